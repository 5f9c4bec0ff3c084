// Stand-in for Minecraft's block whose count property counts its items.
package net.minecraft;

public class class_2542 extends class_2248 {
	public static final IntProperty field_11710 = new IntProperty("property_11710", 1, 4);

	public class_2542(String id) {
		super(id, field_11710);
	}
}
