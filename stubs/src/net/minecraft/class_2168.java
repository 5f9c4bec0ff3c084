// Stand-in for Minecraft's command source: the console (no player) or a player, in a world.
package net.minecraft;

public class class_2168 {
	private final class_3218 world;
	private final class_3222 player;

	public class_2168(class_3218 world, class_3222 player) {
		this.world = world;
		this.player = player;
	}

	public class_3218 method_9225() {
		return world;
	}

	public class_3222 method_44023() {
		return player;
	}

	/** Feedback: to the player, or "[console] text" for the console. */
	public void method_45068(class_2561 message) {
		if (player == null) {
			System.out.println("[console] " + message.getString());
		} else {
			player.method_64398(message);
		}
	}
}
