// Stand-in for Brigadier (com.mojang.brigadier): common base of the command tree builders.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

/**
 * Unlike Brigadier's builder, this keeps no requirement, redirect or fork.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private Command<S> command;

	public T then(ArgumentBuilder<S, ?> argument) {
		children.add(argument);
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public Command<S> getCommand() {
		return command;
	}

	protected void buildChildren(CommandNode<S> node) {
		for (ArgumentBuilder<S, ?> child : children) {
			node.addChild(child.build());
		}
	}

	protected abstract T getThis();

	public abstract CommandNode<S> build();
}
