// Stand-in for Minecraft's block: an id, its properties and one canonical state per combination
// of their values.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 {
	private final String id;
	private final List<Property<?>> properties;
	private final Map<Map<Property<?>, Object>, class_2680> states = new HashMap<>();
	private final class_2680 defaultState;

	public class_2248(String id, Property<?>... properties) {
		this.id = "minecraft:" + id;
		this.properties = List.of(properties);
		List<Map<Property<?>, Object>> combinations = new ArrayList<>(List.of(new LinkedHashMap<>()));
		for (Property<?> property : properties) {
			List<Map<Property<?>, Object>> extended = new ArrayList<>();
			for (Map<Property<?>, Object> combination : combinations) {
				for (Object value : property.getValues()) {
					Map<Property<?>, Object> values = new LinkedHashMap<>(combination);
					values.put(property, value);
					extended.add(values);
				}
			}
			combinations = extended;
		}
		combinations.forEach(values -> states.put(values, new class_2680(this, values)));
		defaultState = states.get(combinations.getFirst());
		class_7923.field_41175.register(this.id, this);
	}

	public class_2680 method_9564() {
		return defaultState;
	}

	public Item method_8389() {
		return Item.of(id);
	}

	public List<Property<?>> getProperties() {
		return properties;
	}

	/** The canonical state with these values. */
	class_2680 getState(Map<Property<?>, Object> values) {
		return states.get(values);
	}

	/** The block entity a new block of this kind gets, or null. */
	public BlockEntity createBlockEntity() {
		return null;
	}

	@Override
	public String toString() {
		return id;
	}
}
