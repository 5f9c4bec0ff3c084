// Stand-in for Minecraft's block state component: property names to value texts.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_9275(Map<String, String> properties) {
	public static final class_9275 field_49284 = new class_9275(Map.of());

	public <T> class_9275 method_57420(Property<T> property, T value) {
		Map<String, String> changed = new LinkedHashMap<>(properties);
		changed.put(property.getName(), value.toString());
		return new class_9275(changed);
	}
}
