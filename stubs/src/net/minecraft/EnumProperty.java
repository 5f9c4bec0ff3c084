// Stand-in for Minecraft's enum block state property; a value's text is its toString.
package net.minecraft;

import java.util.List;

public class EnumProperty<E extends Enum<E>> extends Property<E> {
	public EnumProperty(String name, List<E> values) {
		super(name, values);
	}
}
