// Stand-in for Minecraft's server world: a world with game rules.
package net.minecraft;

import net.minecraft.server.Server;

public class class_3218 extends class_1937 {
	private final class_1928 gameRules = new class_1928();

	public class_3218(Server server) {
		super(server);
	}

	public class_1928 method_64395() {
		return gameRules;
	}
}
