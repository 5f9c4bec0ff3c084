// Stand-in for Minecraft's bed part.
package net.minecraft;

public enum class_2742 {
	field_12557("foot"), field_12560("head");

	private final String text;

	class_2742(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
