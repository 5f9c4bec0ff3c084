// Stand-in for Minecraft's criteria (only the placed-block one the mod names).
package net.minecraft;

public final class class_174 {
	public static final class_4711 field_1191 = new class_4711();
}
