// Stand-in for the dedicated server's console: one line at a time from standard input, as the
// console, a player, or the world's own actions (see the README).
package net.minecraft.server;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.Direction;
import net.minecraft.Hand;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_174;
import net.minecraft.class_1928;
import net.minecraft.class_2257;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class Console {
	private final Server server;
	private final class_3218 world;

	public Console(Server server) {
		this.server = server;
		this.world = server.getWorld();
	}

	/** Runs lines until "stop" or the end of input. */
	public void run(BufferedReader input) throws IOException {
		for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			try {
				handle(line.trim());
			} catch (CommandSyntaxException | RuntimeException e) {
				System.out.println("Bad console line '" + line + "': " + e.getMessage());
			}
		}
	}

	private void handle(String line) throws CommandSyntaxException {
		if (line.isEmpty()) {
			return;
		}
		if (line.startsWith("/")) {
			server.runCommand(line.substring(1), null);
			return;
		}
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch (words[0]) {
			case "join" -> {
				world.method_18456().add(new class_3222(world, rest));
				System.out.println(rest + " joined the game");
			}
			case "leave" -> {
				player(rest).method_31472();
				System.out.println(rest + " left the game");
			}
			case "setblock" -> {
				StringReader reader = new StringReader(rest);
				class_2338 pos = readPos(reader);
				reader.expect(' ');
				world.method_8501(pos, class_2257.parseState(reader));
			}
			case "place" -> place(new StringReader(rest));
			case "use" -> use(new StringReader(rest));
			case "attack" -> attack(new StringReader(rest));
			case "tick" -> {
				int ticks = rest.isEmpty() ? 1 : Integer.parseInt(rest);
				for (int i = 0; i < ticks; i++) {
					server.tick();
				}
			}
			case "gamerule" -> {
				String[] rule = rest.split(" ");
				if (!rule[0].equals(class_1928.field_19399.name())) {
					throw new IllegalArgumentException("Unknown game rule " + rule[0]);
				}
				world.method_64395().set(class_1928.field_19399, Integer.parseInt(rule[1]));
				System.out.println("Game rule " + rule[0] + " is now set to: " + rule[1]);
			}
			case "blocks" -> blocks(new StringReader(rest));
			case "entities" -> world.getEntities().forEach(System.out::println);
			case "inventory" -> {
				var stacks = player(rest).method_31548().getStacks();
				System.out.println(rest + "'s inventory: " + (stacks.isEmpty() ? "empty" : stacks));
			}
			default -> {
				if (rest.startsWith("/")) {
					server.runCommand(rest.substring(1), player(words[0]));
				} else {
					throw new IllegalArgumentException("Unknown console line");
				}
			}
		}
	}

	private void place(StringReader reader) throws CommandSyntaxException {
		class_3222 player = player(reader.readUnquotedString());
		reader.expect(' ');
		class_3965 hit = readHit(reader);
		reader.expect(' ');
		class_2680 state = class_2257.parseState(reader);
		// The block always goes on the far side of the hit face, even where vanilla would replace
		// a replaceable block that was clicked, and the held item is neither checked nor used up.
		class_2338 target = hit.method_17777().method_10093(hit.method_17780());
		// Only class_1269.field_5814 refuses here and any other result places the block, whereas
		// Fabric's UseBlockCallback lets vanilla placement go on only on a pass.
		if (UseBlockCallback.EVENT.invoker().interact(player, world, Hand.MAIN_HAND, hit) == class_1269.field_5814) {
			System.out.println(player.getName() + " was refused placing at " + target);
		} else {
			world.method_8501(target, state);
			System.out.println(player.getName() + " placed " + state + " at " + target);
			class_174.field_1191.method_23889(player, target, new class_1799(state.method_26204()));
		}
		server.runTasks();
	}

	private void use(StringReader reader) throws CommandSyntaxException {
		class_3222 player = player(reader.readUnquotedString());
		reader.expect(' ');
		player.setLookTarget(readHit(reader));
		// Only the callback runs: unlike Fabric, where a pass lets vanilla use the held item,
		// nothing follows here whatever the result.
		boolean refused = UseItemCallback.EVENT.invoker().interact(player, world, Hand.MAIN_HAND) == class_1269.field_5814;
		System.out.println(player.getName() + (refused ? " was refused using the held item" : " used the held item"));
		server.runTasks();
	}

	private void attack(StringReader reader) throws CommandSyntaxException {
		class_3222 player = player(reader.readUnquotedString());
		reader.expect(' ');
		class_2338 pos = readPos(reader);
		class_2680 state = world.method_8320(pos);
		// Only class_1269.field_5814 refuses, where in Fabric any result but a pass cancels the
		// break; the face is always Direction.UP, not the one struck.
		if (AttackBlockCallback.EVENT.invoker().interact(player, world, Hand.MAIN_HAND, pos, Direction.UP) == class_1269.field_5814) {
			System.out.println(player.getName() + " was refused breaking at " + pos);
		} else {
			world.method_30093(pos, false, player, 0);
			System.out.println(player.getName() + " broke " + state + " at " + pos);
		}
		server.runTasks();
	}

	private void blocks(StringReader reader) throws CommandSyntaxException {
		class_2338 from = readPos(reader);
		reader.expect(' ');
		class_2338 to = readPos(reader);
		for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++) {
			for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++) {
				for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++) {
					class_2338 pos = new class_2338(x, y, z);
					if (!world.method_22347(pos)) {
						var blockEntity = world.method_8321(pos);
						System.out.println(pos + " " + world.method_8320(pos) + (blockEntity == null ? "" : " " + blockEntity));
					}
				}
			}
		}
	}

	private class_3222 player(String name) {
		return world.method_18456().stream().filter(player -> player.getName().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("No player named " + name));
	}

	private static class_2338 readPos(StringReader reader) throws CommandSyntaxException {
		return class_2262.method_9698().parse(reader);
	}

	private static class_3965 readHit(StringReader reader) throws CommandSyntaxException {
		class_2338 pos = readPos(reader);
		reader.expect(' ');
		String face = reader.readUnquotedString();
		for (Direction direction : Direction.values()) {
			if (direction.toString().equals(face)) {
				return new class_3965(pos, direction);
			}
		}
		throw new CommandSyntaxException("Unknown face '" + face + "'", reader);
	}
}
