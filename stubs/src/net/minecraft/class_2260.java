// Stand-in for Minecraft's block with one boolean per direction; each true one counts an item.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_2260 extends class_2248 {
	public static final List<class_2746> field_10700 = Arrays.stream(Direction.values()).map(direction -> new class_2746(direction.toString())).toList();

	public class_2260(String id) {
		super(id, field_10700.toArray(Property<?>[]::new));
	}
}
