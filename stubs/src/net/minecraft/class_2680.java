// Stand-in for Minecraft's block state: a block with one value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
	private final class_2248 block;
	private final Map<Property<?>, Object> values;

	class_2680(class_2248 block, Map<Property<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	public class_2248 method_26204() {
		return block;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_11654(Property<T> property) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		}
		return (T) values.get(property);
	}

	public <T> class_2680 with(Property<T> property, T value) {
		// An unknown property or value gives null here, where Minecraft throws.
		Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return block.getState(changed);
	}

	/**
	 * Minecraft also counts cave and void air as air.
	 */
	public boolean method_26215() {
		return block == class_2246.field_10124;
	}

	public Map<Property<?>, Object> getValues() {
		return values;
	}

	@Override
	public String toString() {
		return values.isEmpty() ? block.toString() : values.entrySet().stream()
				.map(entry -> entry.getKey() + "=" + entry.getValue())
				.collect(Collectors.joining(",", block + "[", "]"));
	}
}
