// Stand-in for Minecraft's registries (only blocks).
package net.minecraft;

public final class class_7923 {
	public static final Registry<class_2248> field_41175 = new Registry<>();
}
