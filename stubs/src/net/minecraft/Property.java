// Stand-in for Minecraft's block state property: a name and its values, shown and read as text.
package net.minecraft;

import java.util.List;

public class Property<T> {
	private final String name;
	private final List<T> values;

	public Property(String name, List<T> values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public List<T> getValues() {
		return values;
	}

	/** The value whose text is given, or null. */
	public T parse(String text) {
		return values.stream().filter(value -> value.toString().equals(text)).findFirst().orElse(null);
	}

	@Override
	public String toString() {
		return name;
	}
}
