// Stand-in for Minecraft's item criterion: triggered with a player, a position and a stack. The
// stand-in has no advancements to grant, so a trigger does nothing further.
package net.minecraft;

public class class_4711 {
	public void method_23889(class_3222 player, class_2338 pos, class_1799 stack) {
	}
}
