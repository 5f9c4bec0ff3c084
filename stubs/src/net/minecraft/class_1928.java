// Stand-in for Minecraft's game rules (only randomTickSpeed).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
	public record Key(String name, int defaultValue) {
	}

	public static final Key field_19399 = new Key("randomTickSpeed", 3);

	private final Map<Key, Integer> values = new HashMap<>();

	public int method_76185(Key key) {
		return values.getOrDefault(key, key.defaultValue());
	}

	public void set(Key key, int value) {
		values.put(key, value);
	}
}
