// Stand-in for Minecraft's world: blocks (air where unset), block entities, entities, players
// and the time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.Server;

public class class_1937 {
	private final Server server;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Map<class_2338, BlockEntity> blockEntities = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final List<class_3222> players = new ArrayList<>();
	private long time;

	public class_1937(Server server) {
		this.server = server;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		return method_8652(pos, state, 3);
	}

	/** Sets the state; a block of another kind drops the old block entity and makes its own. */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		// The flags argument is ignored; unlike Minecraft, no neighbour updates, listeners or
		// client syncs follow a change.
		class_2680 old = method_8320(pos);
		if (old == state) {
			return false;
		}
		if (old.method_26204() != state.method_26204()) {
			blockEntities.remove(pos);
			BlockEntity blockEntity = state.method_26204().createBlockEntity();
			if (blockEntity != null) {
				blockEntities.put(pos, blockEntity);
			}
		}
		if (state.method_26215()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		return true;
	}

	/** Breaks the block to air; the stand-in never drops items. */
	public boolean method_30093(class_2338 pos, boolean drop, class_1297 breaker, int maxUpdateDepth) {
		// Minecraft puts the block's fluid in its place, so a waterlogged block leaves water, and
		// it also shows break particles; this stub always leaves air.
		return !method_22347(pos) && method_8501(pos, class_2246.field_10124.method_9564());
	}

	public boolean method_22347(class_2338 pos) {
		return method_8320(pos).method_26215();
	}

	public BlockEntity method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	public long method_75260() {
		return time;
	}

	public void tick() {
		time++;
	}

	public class_3222 method_18470(UUID uuid) {
		return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
	}

	public List<class_3222> method_18456() {
		return players;
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	void removeEntity(class_1297 entity) {
		entities.remove(entity);
		players.remove(entity);
	}

	@SuppressWarnings("unchecked")
	public <T extends class_1297> List<T> method_18198(class_1299<T> type, Predicate<? super T> predicate) {
		return entities.stream().filter(entity -> entity.getType() == type).map(entity -> (T) entity).filter(predicate).toList();
	}

	public List<class_1297> getEntities() {
		return entities;
	}

	public Server method_8503() {
		return server;
	}
}
