// Stand-in for Minecraft's item stack: an item, a count and components. It has no equals of its
// own; the mod's ItemStackMixin adds one.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
	private final Item item;
	private int count = 1;
	private final Map<class_9334<?>, Object> components = new LinkedHashMap<>();

	public class_1799(Item item) {
		this.item = item;
	}

	public class_1799(class_2248 block) {
		this(block.method_8389());
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9334<T> type, T value) {
		return (T) components.put(type, value);
	}

	public Item method_7909() {
		return item;
	}

	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item);
		copy.count = count;
		copy.components.putAll(components);
		return copy;
	}

	/** Same item, count and components. */
	public static boolean method_7973(class_1799 a, class_1799 b) {
		return a.count == b.count && canStack(a, b);
	}

	/** Same item and components. */
	public static boolean canStack(class_1799 a, class_1799 b) {
		return a.item == b.item && a.components.equals(b.components);
	}

	public boolean isEmpty() {
		return item == Item.AIR || count <= 0;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return count + " " + item + (components.isEmpty() ? "" : " " + components);
	}
}
