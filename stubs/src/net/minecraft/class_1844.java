// Stand-in for Minecraft's potion contents component.
package net.minecraft;

public record class_1844(String potion) {
}
