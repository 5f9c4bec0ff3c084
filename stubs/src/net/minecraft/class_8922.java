// Stand-in for Minecraft's block with a boolean that gives its item a state component.
package net.minecraft;

public class class_8922 extends class_2248 {
	public static final class_2746 field_47082 = new class_2746("property_47082");

	public class_8922(String id) {
		super(id, field_47082);
	}
}
