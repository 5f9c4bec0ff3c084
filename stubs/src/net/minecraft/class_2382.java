// Stand-in for Minecraft's integer vector, equal by value.
package net.minecraft;

public class class_2382 {
	public static final class_2382 field_11176 = new class_2382(0, 0, 0);

	private final int x;
	private final int y;
	private final int z;

	public class_2382(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	public class_2382 method_35862(int scale) {
		return new class_2382(x * scale, y * scale, z * scale);
	}

	public class_2382 method_34592(int dx, int dy, int dz) {
		return new class_2382(x + dx, y + dy, z + dz);
	}

	public String method_23854() {
		return x + ", " + y + ", " + z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2382 v && x == v.x && y == v.y && z == v.z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	/**
	 * Gives the same "x, y, z" text as method_23854, unlike Minecraft's vector, whose toString
	 * shows the class name and named x, y and z fields.
	 */
	@Override
	public String toString() {
		return method_23854();
	}
}
