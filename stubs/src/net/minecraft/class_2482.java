// Stand-in for Minecraft's slab: bottom, top or double, and waterloggable.
package net.minecraft;

import java.util.List;

public class class_2482 extends class_2248 implements class_3737 {
	public static final EnumProperty<class_2771> field_11501 = new EnumProperty<>("type", List.of(class_2771.values()));

	public class_2482(String id) {
		super(id, field_11501, class_2741.field_12508);
	}
}
