// Stand-in for Minecraft's bed: the foot, and the head one step along its facing.
package net.minecraft;

import java.util.List;

public class class_2244 extends class_2383 {
	public static final EnumProperty<class_2742> field_9967 = new EnumProperty<>("part", List.of(class_2742.values()));

	public class_2244(String id) {
		super(id, field_9967);
	}
}
