// Stand-in for Minecraft's item: one instance per id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class Item {
	private static final Map<String, Item> ITEMS = new HashMap<>();
	public static final Item AIR = of("minecraft:air");

	private final String id;

	private Item(String id) {
		this.id = id;
	}

	/** The item with this id ("minecraft:" is added when no namespace is given). */
	public static Item of(String id) {
		return ITEMS.computeIfAbsent(id.contains(":") ? id : "minecraft:" + id, Item::new);
	}

	@Override
	public String toString() {
		return id;
	}
}
