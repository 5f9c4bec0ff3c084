// Stand-in for Minecraft's fluid block.
package net.minecraft;

public class class_2404 extends class_2248 {
	public static final IntProperty field_11278 = new IntProperty("property_11278", 0, 15);

	public class_2404(String id) {
		super(id, field_11278);
	}
}
