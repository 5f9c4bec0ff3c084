// Stand-in for Minecraft's text style: colour, underline and click event.
package net.minecraft;

/**
 * Minecraft's style also has bold, italic and hover, among others.
 */
public record class_2583(Object color, boolean underlined, class_2558 clickEvent) {
	public static final class_2583 field_24360 = new class_2583(null, false, null);

	public class_2583 method_36139(int rgb) {
		return new class_2583(rgb, underlined, clickEvent);
	}

	public class_2583 method_10977(class_124 color) {
		return new class_2583(color, underlined, clickEvent);
	}

	public class_2583 method_30938(boolean underlined) {
		return new class_2583(color, underlined, clickEvent);
	}

	public class_2583 method_10958(class_2558 clickEvent) {
		return new class_2583(color, underlined, clickEvent);
	}
}
