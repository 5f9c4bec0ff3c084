// Stand-in for Minecraft's block facing one of the four horizontal directions.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public class class_2383 extends class_2248 {
	public static final EnumProperty<Direction> field_11177 = new EnumProperty<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));

	public class_2383(String id, Property<?>... properties) {
		super(id, Stream.concat(Stream.of(field_11177), Stream.of(properties)).toArray(Property<?>[]::new));
	}
}
