// Stand-in for Minecraft's half of a two-block-high block.
package net.minecraft;

public enum class_2756 {
	field_12607("lower"), field_12609("upper");

	private final String text;

	class_2756(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
