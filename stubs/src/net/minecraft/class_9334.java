// Stand-in for Minecraft's item component types.
package net.minecraft;

/**
 * These types carry just an id, not Minecraft's codecs.
 */
public final class class_9334<T> {
	public static final class_9334<class_3902> field_49630 = new class_9334<>("component_49630");
	public static final class_9334<class_1844> field_49651 = new class_9334<>("component_49651");
	public static final class_9334<class_9275> field_49623 = new class_9334<>("component_49623");

	private final String id;

	private class_9334(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
