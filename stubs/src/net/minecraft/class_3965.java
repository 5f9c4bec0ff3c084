// Stand-in for Minecraft's block hit result: the block hit and its face.
package net.minecraft;

public record class_3965(class_2338 method_17777, Direction method_17780) {
}
