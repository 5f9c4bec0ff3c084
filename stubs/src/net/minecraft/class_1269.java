// Stand-in for Minecraft's action result: pass, or fail (the host does not carry the action out).
package net.minecraft;

public enum class_1269 {
	field_5811, field_5814
}
