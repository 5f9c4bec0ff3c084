// Stand-in for Minecraft's block with a boolean that adds an item.
package net.minecraft;

public class class_2333 extends class_2248 {
	public static final class_2746 field_10958 = new class_2746("property_10958");

	public class_2333(String id) {
		super(id, field_10958);
	}
}
