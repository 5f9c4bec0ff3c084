// Stand-in for Minecraft's entity types (only the text display the mod names, and players).
package net.minecraft;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_8113.class_8123> field_42457 = new class_1299<>("text_display");
	public static final class_1299<class_3222> PLAYER = new class_1299<>("player");

	private final String id;

	private class_1299(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
