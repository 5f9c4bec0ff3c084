// Stand-in for Minecraft's dedicated server: one world, the command dispatcher, the tick, tasks
// run after the current action, and the console that drives it all.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class Server implements Executor {
	/** The server's list of players: those of its one world. */
	public class PlayerManager {
		public List<class_3222> method_14571() {
			return world.method_18456();
		}
	}

	private final class_3218 world = new class_3218(this);
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	private final PlayerManager playerManager = new PlayerManager();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public static void run(List<String> entrypoints) throws ReflectiveOperationException, IOException {
		// The game's own classes load before any mod, so a mixin into them that fails stops the start.
		for (String bootstrap : List.of("class_2246", "class_1802", "class_1799", "class_174")) {
			Class.forName("net.minecraft." + bootstrap);
		}
		Server server = new Server();
		for (String entrypoint : entrypoints) {
			((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
		}
		CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, new class_7157(), class_2170.RegistrationEnvironment.DEDICATED);
		System.out.println("Server started");
		new Console(server).run(new BufferedReader(new InputStreamReader(System.in)));
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
		System.out.println("Server stopped");
	}

	public class_3218 getWorld() {
		return world;
	}

	public PlayerManager method_3760() {
		return playerManager;
	}

	/** Runs a command (without its '/') as the player, or as the console when player is null. */
	public void runCommand(String command, class_3222 player) {
		class_2168 source = new class_2168(world, player);
		try {
			dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.method_45068(class_2561.method_43470(e.getMessage()));
		} catch (RuntimeException e) {
			source.method_45068(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
		}
		runTasks();
	}

	public void tick() {
		world.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
		runTasks();
	}

	@Override
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void runTasks() {
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
	}
}
