// Stand-in for Minecraft's potions (only the one the mod names).
package net.minecraft;

public final class class_1847 {
	public static final String field_8991 = "minecraft:potion_8991";
}
