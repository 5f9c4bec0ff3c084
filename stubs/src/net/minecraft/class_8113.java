// Stand-in for Minecraft's display entity and its text display.
package net.minecraft;

import java.util.UUID;

/**
 * Unlike Minecraft's entities, the text display's toString here ends with its plain text.
 */
public abstract class class_8113 extends class_1297 {
	protected class_8113(class_1299<?> type, class_1937 world) {
		super(type, world, UUID.randomUUID());
	}

	public static class class_8123 extends class_8113 {
		private class_2561 text = class_2561.method_43473();

		public class_8123(class_1299<?> type, class_1937 world) {
			super(type, world);
		}

		public void method_48911(class_2561 text) {
			this.text = text;
		}

		@Override
		public String toString() {
			return super.toString() + " text \"" + text.getString() + "\"";
		}
	}
}
