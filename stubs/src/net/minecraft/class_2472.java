// Stand-in for Minecraft's block whose count property counts its items.
package net.minecraft;

public class class_2472 extends class_2248 {
	public static final IntProperty field_11472 = new IntProperty("property_11472", 1, 4);

	public class_2472(String id) {
		super(id, field_11472);
	}
}
