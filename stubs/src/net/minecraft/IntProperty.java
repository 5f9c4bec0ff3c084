// Stand-in for Minecraft's integer block state property over min..max.
package net.minecraft;

import java.util.stream.IntStream;

public class IntProperty extends Property<Integer> {
	public IntProperty(String name, int min, int max) {
		super(name, IntStream.rangeClosed(min, max).boxed().toList());
	}
}
