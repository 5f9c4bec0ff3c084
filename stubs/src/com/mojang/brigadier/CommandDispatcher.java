// Stand-in for Brigadier (com.mojang.brigadier): holds the command tree and executes input against it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public CommandDispatcher() {
	}

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		// Gives back the literal node the root holds under that name after adding, while Brigadier
		// returns the node just built.
		return root.getChild(node.getName()) instanceof LiteralCommandNode<S> merged ? merged : node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Search search = new Search(new StringReader(input));
		CommandNode<S> node = search.walk(root, new LinkedHashMap<>());
		if (node == null) {
			if (search.argumentError != null) {
				// Any argument error met during the search is thrown here. Brigadier rethrows a
				// parse exception only when exactly one was collected, and otherwise throws a
				// generic unknown-command error.
				throw search.argumentError;
			}
			search.reader.setCursor(search.failureCursor);
			throw new CommandSyntaxException(search.failure, search.reader);
		}
		return node.getCommand().run(new CommandContext<>(source, search.arguments));
	}

	// One depth-first, backtracking match of the input against the tree.
	private final class Search {
		final StringReader reader;
		Map<String, Object> arguments;
		CommandSyntaxException argumentError;
		String failure;
		int failureCursor = -1;

		Search(StringReader reader) {
			this.reader = reader;
		}

		CommandNode<S> walk(CommandNode<S> node, Map<String, Object> parsed) {
			if (!reader.canRead()) {
				if (node.getCommand() != null) {
					arguments = parsed;
					return node;
				}
				fail("Unknown or incomplete command");
				return null;
			}
			if (node.getChildren().isEmpty() && node != root) {
				fail("Incorrect argument for command");
				return null;
			}
			int start = reader.getCursor();
			for (CommandNode<S> child : literalsFirst(node)) {
				Map<String, Object> childParsed = new LinkedHashMap<>(parsed);
				try {
					if (child.parse(reader, childParsed) && (!reader.canRead() || reader.peek() == ' ')) {
						if (reader.canRead()) {
							reader.skip();
						}
						CommandNode<S> found = walk(child, childParsed);
						if (found != null) {
							return found;
						}
					}
				} catch (CommandSyntaxException e) {
					if (argumentError == null) {
						argumentError = e;
					}
				}
				reader.setCursor(start);
			}
			fail("Unknown or incomplete command");
			return null;
		}

		private void fail(String message) {
			if (reader.getCursor() > failureCursor) {
				failure = message;
				failureCursor = reader.getCursor();
			}
		}

		private List<CommandNode<S>> literalsFirst(CommandNode<S> node) {
			List<CommandNode<S>> ordered = new ArrayList<>();
			for (CommandNode<S> child : node.getChildren()) {
				if (child instanceof LiteralCommandNode) {
					ordered.add(child);
				}
			}
			for (CommandNode<S> child : node.getChildren()) {
				if (!(child instanceof LiteralCommandNode)) {
					ordered.add(child);
				}
			}
			return ordered;
		}
	}
}
