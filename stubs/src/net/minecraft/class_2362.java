// Stand-in for Minecraft's flower pot, empty (holding air) or holding a plant.
package net.minecraft;

public class class_2362 extends class_2248 {
	private final class_2248 content;

	public class_2362(String id, class_2248 content) {
		super(id);
		this.content = content;
	}

	public class_2248 method_16231() {
		return content;
	}
}
