// Stand-in for Minecraft's hand.
package net.minecraft;

public enum Hand {
	MAIN_HAND
}
