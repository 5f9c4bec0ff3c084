// Stand-in for Minecraft's structure block mode.
package net.minecraft;

public enum class_2776 {
	field_12695("save"), LOAD("load");

	private final String text;

	class_2776(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
