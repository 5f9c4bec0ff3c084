// Stand-in for Minecraft's slab type.
package net.minecraft;

/**
 * Lists bottom before top, while Minecraft's slab type lists top first, so ordinals and values()
 * order differ.
 */
public enum class_2771 {
	BOTTOM("bottom"), TOP("top"), field_12682("double");

	private final String text;

	class_2771(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
