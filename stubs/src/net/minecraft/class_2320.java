// Stand-in for Minecraft's tall plant: two blocks high, lower and upper half.
package net.minecraft;

import java.util.List;

public class class_2320 extends class_2248 {
	public static final EnumProperty<class_2756> field_10929 = new EnumProperty<>("half", List.of(class_2756.values()));

	public class_2320(String id) {
		super(id, field_10929);
	}
}
