// Stand-in for Minecraft's door: two blocks high, lower and upper half.
package net.minecraft;

import java.util.List;

public class class_2323 extends class_2248 {
	public static final EnumProperty<class_2756> field_10946 = new EnumProperty<>("half", List.of(class_2756.values()));

	public class_2323(String id) {
		super(id, field_10946);
	}
}
