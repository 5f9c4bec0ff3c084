// Stand-in for Fabric API's AttackBlockCallback: fired when a player left-clicks a block; the first result other than
// pass wins, and on fail the host does not carry the action out.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.Direction;
import net.minecraft.Hand;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public interface AttackBlockCallback {
	Event<AttackBlockCallback> EVENT = new Event<>(listeners -> (player, world, hand, pos, direction) -> {
		for (AttackBlockCallback listener : listeners) {
			class_1269 result = listener.interact(player, world, hand, pos, direction);
			if (result != class_1269.field_5811) {
				return result;
			}
		}
		return class_1269.field_5811;
	});

	class_1269 interact(class_3222 player, class_1937 world, Hand hand, class_2338 pos, Direction direction);
}
