// Stand-in for Minecraft's block position.
package net.minecraft;

/**
 * Prints as "x, y, z" through the inherited toString, while Minecraft's block position prints its
 * class name with named x, y and z fields.
 */
public class class_2338 extends class_2382 {
	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public class_2338 method_10081(class_2382 vector) {
		return method_10069(vector.method_10263(), vector.method_10264(), vector.method_10260());
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
	}

	public class_2338 method_10084() {
		return method_10069(0, 1, 0);
	}

	public class_2338 method_10074() {
		return method_10069(0, -1, 0);
	}

	public class_2338 method_10093(Direction direction) {
		return method_10079(direction, 1);
	}

	public class_2338 method_10079(Direction direction, int distance) {
		return method_10081(direction.vector.method_35862(distance));
	}
}
