// Stand-in for Minecraft's registry access handed to command registration; the stand-in's
// block state argument reads the one block registry directly.
package net.minecraft;

public final class class_7157 {
}
