// Stand-in for Minecraft's server player: a name, an inventory, chat and action bar lines on the
// console, and the block it looks at.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1297 {
	/** The player's open screen: re-sending it shows the client the server's inventory again. */
	public class ScreenHandler {
		public void method_34252() {
			System.out.println(name + "'s inventory is re-sent");
		}
	}

	public final ScreenHandler field_7512 = new ScreenHandler();
	private final String name;
	private final class_1661 inventory = new class_1661();
	private class_3965 lookTarget;

	public class_3222(class_1937 world, String name) {
		super(class_1299.PLAYER, world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43470(name);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public void method_7353(class_2561 message, boolean actionBar) {
		System.out.println("[" + name + (actionBar ? " actionbar] " : "] ") + message.getString());
	}

	public void method_64398(class_2561 message) {
		method_7353(message, false);
	}

	/** The block hit when looking up to maxDistance ahead; the console sets what that is. */
	public class_3965 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
		return lookTarget;
	}

	public void setLookTarget(class_3965 lookTarget) {
		this.lookTarget = lookTarget;
	}
}
