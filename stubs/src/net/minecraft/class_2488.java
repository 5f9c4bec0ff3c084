// Stand-in for Minecraft's block whose count property counts its items.
package net.minecraft;

public class class_2488 extends class_2248 {
	public static final IntProperty field_11518 = new IntProperty("property_11518", 1, 8);

	public class_2488(String id) {
		super(id, field_11518);
	}
}
