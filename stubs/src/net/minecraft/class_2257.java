// Stand-in for Minecraft's block state argument: "id" or "namespace:id", optionally followed by
// "[property=value,...]".
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2257 implements ArgumentType<class_2257.BlockStateArgument> {
	public record BlockStateArgument(class_2680 method_9494) {
	}

	public static class_2257 method_9653(class_7157 registryAccess) {
		return new class_2257();
	}

	public static BlockStateArgument method_9655(CommandContext<class_2168> context, String name) {
		return context.getArgument(name, BlockStateArgument.class);
	}

	@Override
	public BlockStateArgument parse(StringReader reader) throws CommandSyntaxException {
		return new BlockStateArgument(parseState(reader));
	}

	public static class_2680 parseState(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':')) {
			reader.skip();
		}
		String id = reader.getString().substring(start, reader.getCursor());
		class_2248 block = class_7923.field_41175.get(id);
		if (block == null) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Unknown block type '" + id + "'", reader);
		}
		class_2680 state = block.method_9564();
		// Unlike Minecraft, no NBT in braces may follow, and a property given twice is not
		// rejected: the last value wins.
		if (reader.canRead() && reader.peek() == '[') {
			reader.skip();
			while (reader.canRead() && reader.peek() != ']') {
				state = withProperty(state, reader.readUnquotedString(), reader);
				if (reader.canRead() && reader.peek() == ',') {
					reader.skip();
				}
			}
			reader.expect(']');
		}
		return state;
	}

	private static class_2680 withProperty(class_2680 state, String name, StringReader reader) throws CommandSyntaxException {
		Property<?> property = state.method_26204().getProperties().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
		if (property == null) {
			throw new CommandSyntaxException("Block " + state.method_26204() + " does not have property '" + name + "'", reader);
		}
		reader.expect('=');
		return with(state, property, reader.readUnquotedString(), reader);
	}

	private static <T> class_2680 with(class_2680 state, Property<T> property, String text, StringReader reader) throws CommandSyntaxException {
		T value = property.parse(text);
		if (value == null) {
			throw new CommandSyntaxException("Block " + state.method_26204() + " does not accept '" + text + "' for " + property + " property", reader);
		}
		return state.with(property, value);
	}
}
