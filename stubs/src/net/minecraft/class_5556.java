// Stand-in for Minecraft's leveled block whose level counts its items.
package net.minecraft;

public class class_5556 extends class_2248 {
	public static final IntProperty field_27206 = new IntProperty("property_27206", 1, 3);

	public class_5556(String id) {
		super(id, field_27206);
	}
}
