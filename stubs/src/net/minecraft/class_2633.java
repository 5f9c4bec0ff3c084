// Stand-in for Minecraft's structure block entity: its mode, offset, size and name.
package net.minecraft;

public class class_2633 extends BlockEntity {
	private class_2776 mode = class_2776.LOAD;
	private class_2338 offset = new class_2338(0, 1, 0);
	private class_2382 size = class_2382.field_11176;
	private String name = "";

	public void method_11381(class_2776 mode) {
		this.mode = mode;
	}

	public void method_11378(class_2338 offset) {
		this.offset = offset;
	}

	public void method_11377(class_2382 size) {
		this.size = size;
	}

	public void method_11343(String name) {
		// Kept as given; Minecraft parses it as an identifier.
		this.name = name;
	}

	@Override
	public String toString() {
		return "{mode=" + mode + ", offset=" + offset + ", size=" + size + ", name=" + name + "}";
	}
}
