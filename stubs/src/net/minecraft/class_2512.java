// Stand-in for Minecraft's NBT helper: block states to compounds and back, and compound text
// parsing.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

/**
 * Converts block states to compounds and back; unlike Minecraft, which writes each property value
 * as its name in a string tag, this stub puts the value object itself.
 */
public final class class_2512 {
	public static NbtCompound method_10686(class_2680 state) {
		NbtCompound compound = new NbtCompound();
		compound.put("Name", class_7923.field_41175.method_10221(state.method_26204()));
		if (!state.getValues().isEmpty()) {
			NbtCompound properties = new NbtCompound();
			state.getValues().forEach((property, value) -> properties.put(property.getName(), value));
			compound.put("Properties", properties);
		}
		return compound;
	}

	public static NbtCompound method_32260(String text) throws CommandSyntaxException {
		StringReader reader = new StringReader(text);
		NbtCompound compound = NbtCompound.parse(reader);
		if (reader.canRead()) {
			throw new CommandSyntaxException("Unexpected trailing data", reader);
		}
		return compound;
	}

	/** The state the compound names; air for an unknown block, the default for unknown values. */
	public static class_2680 method_10681(Registry<class_2248> registry, NbtCompound compound) {
		class_2248 block = registry.get(String.valueOf(compound.get("Name")));
		if (block == null) {
			return class_2246.field_10124.method_9564();
		}
		class_2680 state = block.method_9564();
		if (compound.get("Properties") instanceof NbtCompound properties) {
			for (Property<?> property : block.getProperties()) {
				state = with(state, property, properties.getEntries());
			}
		}
		return state;
	}

	private static <T> class_2680 with(class_2680 state, Property<T> property, Map<String, Object> values) {
		T value = property.parse(String.valueOf(values.get(property.getName())));
		return value == null ? state : state.with(property, value);
	}
}
