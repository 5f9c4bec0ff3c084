// Stand-in for Minecraft's shared block state properties (only the one the mod names).
package net.minecraft;

public final class class_2741 {
	public static final class_2746 field_12508 = new class_2746("waterlogged");
}
