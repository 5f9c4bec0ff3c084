// Stand-in for Minecraft's block entity: extra data a block keeps at its position.
package net.minecraft;

public abstract class BlockEntity {
}
