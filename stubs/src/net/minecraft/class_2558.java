// Stand-in for Minecraft's click event of a text.
package net.minecraft;

public interface class_2558 {
	/** Runs a command when clicked. */
	record class_10610(String command) implements class_2558 {
	}
}
