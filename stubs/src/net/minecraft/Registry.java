// Stand-in for Minecraft's registry: values by id and ids by value.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {
	private final Map<String, T> byId = new LinkedHashMap<>();
	private final Map<T, String> ids = new HashMap<>();

	public void register(String id, T value) {
		byId.put(id, value);
		ids.put(value, id);
	}

	public String method_10221(T value) {
		return ids.get(value);
	}

	/** The value with this id ("minecraft:" is added when no namespace is given), or null. */
	public T get(String id) {
		return byId.get(id.contains(":") ? id : "minecraft:" + id);
	}
}
