// Stand-in for Minecraft's waterloggable block marker: such a block has class_2741.field_12508.
package net.minecraft;

public interface class_3737 {
}
