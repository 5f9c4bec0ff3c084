// Stand-in for Fabric API's UseBlockCallback: fired when a player right-clicks a block face; the first result other than
// pass wins, and on fail the host does not carry the action out.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.Hand;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public interface UseBlockCallback {
	Event<UseBlockCallback> EVENT = new Event<>(listeners -> (player, world, hand, hitResult) -> {
		for (UseBlockCallback listener : listeners) {
			class_1269 result = listener.interact(player, world, hand, hitResult);
			if (result != class_1269.field_5811) {
				return result;
			}
		}
		return class_1269.field_5811;
	});

	class_1269 interact(class_3222 player, class_1937 world, Hand hand, class_3965 hitResult);
}
