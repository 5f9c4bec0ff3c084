// Stand-in for Minecraft's block face direction.
package net.minecraft;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	final class_2382 vector;

	Direction(int x, int y, int z) {
		vector = new class_2382(x, y, z);
	}

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}
