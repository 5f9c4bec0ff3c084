// Stand-in for Brigadier (com.mojang.brigadier): a tree node matching a fixed word.
package com.mojang.brigadier.tree;

import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command) {
		super(command);
		this.literal = literal;
	}

	@Override
	public String getName() {
		return literal;
	}

	@Override
	public boolean parse(StringReader reader, Map<String, Object> arguments) {
		// Unlike Brigadier, no space or end must follow, so "tp" matches "tpx".
		if (!reader.getRemaining().startsWith(literal)) {
			return false;
		}
		reader.setCursor(reader.getCursor() + literal.length());
		return true;
	}
}
