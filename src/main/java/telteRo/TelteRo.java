/*
 * Runs a timed building game on the server. A tick handler counts down a memorizing phase and then
 * a building phase, shows the remaining time each tick, and hands off to sb when each phase ends.
 * Players claim integer numbers through the /sb number commands. These are kept in NUMBER_MAP as
 * number to UUID, with each player holding at most one, and that number is what sb is given for
 * position checks, completion and analysis. /sb init must run first, because it creates sb for the
 * sender's world, and start, reset and analyze refuse to work without it. While a game runs, the
 * attack, use-block and use-item callbacks check each registered player's target position against
 * sb.isValidPosition for their number, and attacking a block puts items into the attacker's
 * inventory.
 */
package telteRo;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectRBTreeMap;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2383;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelteRo implements ModInitializer {
	public static final String MOD_ID = "speed-build";
	public static final Logger LOGGER = LoggerFactory.getLogger("Speed Build");
	public static final Path CONFIG_PATH = Paths.get("config/speed-build.json");

	/**
	 * Maps each claimed number to the claiming player's UUID. The red-black tree keeps keys in
	 * ascending order, so the list command and every scan below visit numbers from lowest to
	 * highest. Its key set is what sb receives at start and at reset.
	 */
	private static final Int2ObjectRBTreeMap<UUID> NUMBER_MAP = new Int2ObjectRBTreeMap<>();
	/**
	 * Game tick of each player's last handled block attack, read by the attack callback to skip an
	 * attack that lands exactly one tick after the previous handled one.
	 */
	private static final Object2LongMap<UUID> ATTACK_BLOCK_TICK = new Object2LongOpenHashMap<>();
	/**
	 * Null until /sb init runs, and replaced by a new instance on each later init.
	 */
	private static SB sb;
	/**
	 * Ticks left in the memorizing phase, with 0 meaning the phase is not running. Set by /sb
	 * start and counted down once per server tick.
	 */
	private static int memorizeCountdown;
	/**
	 * Ticks left in the building phase, set when memorizing ends. 0 means inactive, and counting
	 * down to 0 triggers sb.reset.
	 */
	private static int buildCountdown;

	@Override
	public void onInitialize() {
		Config.load();
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> Config.save());
		// Runs at the end of each server tick. The memorize branch is checked first, so on the
		// tick memorizing reaches 0 the build counter is already set, and the build branch shows
		// its first time in that same tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			List<class_3222> playerList = server.method_3760().method_14571();
			if (memorizeCountdown > 0) {
				// The message uses the value before the decrement. A countdown of 3 shows 0.15,
				// 0.10 and 0.05 over three ticks, and the phase ends on the tick that shows 0.05.
				class_2561 message = class_2561.method_43473().method_10852(class_2561.method_43470("Memorizing: ").method_27692(class_124.field_1065)).method_27693(getCountdownStr(memorizeCountdown));
				memorizeCountdown--;
				playerList.forEach(player -> player.method_7353(message, true));
				// Only this transition calls sb.startBuilding, so setting memorizeCountdown to 0
				// elsewhere skips the building phase entirely.
				if (memorizeCountdown == 0) {
					sb.startBuilding();
					buildCountdown = Config.getBuildTime();
				}
			}
			if (buildCountdown > 0) {
				class_2561 message = class_2561.method_43473().method_10852(class_2561.method_43470("Building: ").method_27692(class_124.field_1061)).method_27693(getCountdownStr(buildCountdown));
				buildCountdown--;
				playerList.forEach(player -> player.method_7353(message, true));
				if (buildCountdown == 0) {
					sb.reset(NUMBER_MAP.keySet());
				}
			}
		});
		// register the '/sb' command
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// The config node gets one child per COMMON_ENTRIES entry, and the analysis entries
			// are nested beneath it, giving /sb config analysis followed by an entry.
			LiteralArgumentBuilder<class_2168> configNode = class_2170.method_9247("config");
			for (Config.Entry<?> configEntry : Config.COMMON_ENTRIES) {
				configNode.then(configEntry.genArgBuilder(registryAccess));
			}
			LiteralArgumentBuilder<class_2168> analysisNode = class_2170.method_9247("analysis");
			for (Config.Entry<?> analysisEntry : Config.ANALYSIS_ENTRIES) {
				analysisNode.then(analysisEntry.genArgBuilder(registryAccess));
			}
			configNode.then(analysisNode);
			dispatcher.register(class_2170.method_9247("sb")
					// /sb init
					.then(class_2170.method_9247("init").executes(context -> {
						// Any previous instance resets its regions and both counters before being
						// replaced, so an earlier game's state is not left behind.
						if (sb != null) {
							sb.reset(NUMBER_MAP.keySet());
							buildCountdown = 0;
							memorizeCountdown = 0;
						}
						sb = new SB(context.getSource().method_9225());
						// When the game rule read here is above zero, the random-tick hint is sent
						// to the sender. The same check repeats before start, reset and analyze.
						if (context.getSource().method_9225().method_64395().method_76185(class_1928.field_19399) > 0) {
							sendRandomTickHintMsg(context.getSource());
						}
						context.getSource().method_45068(class_2561.method_43470("Speed Build has successfully initialized!").method_27692(class_124.field_1060));
						return 1;
					}))
					// /sb start
					.then(class_2170.method_9247("start").executes(context -> {
						// The checks run in this order, and each failure returns 0 without
						// changing state: an instance must exist, no game may be running, at least
						// one number must be claimed, and sb.validBuild must pass.
						if (sb == null) {
							sendUninitializedMsg(context.getSource());
							return 0;
						}
						if (sb.running) {
							context.getSource().method_45068(class_2561.method_43470("A game is already running.").method_27692(class_124.field_1061));
							return 0;
						}
						if (NUMBER_MAP.isEmpty()) {
							sendNoPlayersMsg(context.getSource());
							return 0;
						}
						if (!sb.validBuild()) {
							context.getSource().method_45068(class_2561.method_43470("The example build is invalid.").method_27692(class_124.field_1061));
							return 0;
						}
						if (context.getSource().method_9225().method_64395().method_76185(class_1928.field_19399) > 0) {
							sendRandomTickHintMsg(context.getSource());
						}
						// Starting hands the claimed numbers to sb and arms the memorize counter.
						// From here the tick handler drives the rest of the game.
						sb.startMemorizing(NUMBER_MAP.keySet());
						memorizeCountdown = Config.getMemorizeTime();
						return 1;
					}))
					// /sb reset
					.then(class_2170.method_9247("reset").executes(context -> {
						if (sb == null) {
							sendUninitializedMsg(context.getSource());
							return 0;
						}
						if (NUMBER_MAP.isEmpty()) {
							sendNoPlayersMsg(context.getSource());
							return 0;
						}
						if (context.getSource().method_9225().method_64395().method_76185(class_1928.field_19399) > 0) {
							sendRandomTickHintMsg(context.getSource());
						}
						// Clearing both counters afterwards stops the tick handler, so neither
						// startBuilding nor the end-of-build reset fires later for this game.
						sb.reset(NUMBER_MAP.keySet());
						buildCountdown = 0;
						memorizeCountdown = 0;
						sb.world.method_18456().forEach(player -> player.method_7353(class_2561.method_43470("Speed Build has reset").method_27692(class_124.field_1060), false));
						return 1;
					}))
					// /sb analyze <number: int>
					.then(class_2170.method_9247("analyze").then(class_2170.method_9244("number", IntegerArgumentType.integer()).executes(context -> {
						if (sb == null) {
							sendUninitializedMsg(context.getSource());
							return 0;
						}
						if (sb.running) {
							context.getSource().method_45068(class_2561.method_43470("A game is now running. Please wait for the game to end.").method_27692(class_124.field_1061));
							return 0;
						}
						// Analysis is refused during a game, and the number must also pass
						// sb.hasNumber. Otherwise the error text points the sender to /sb reset.
						int number = IntegerArgumentType.getInteger(context, "number");
						if (!sb.hasNumber(number)) {
							context.getSource().method_45068(class_2561.method_43473()
									.method_10852(class_2561.method_43470("The number " + number + " doesn't have a building region. Use ").method_27692(class_124.field_1061))
									.method_10852(class_2561.method_43470("/sb reset").method_27694(style -> style.method_10977(class_124.field_1075).method_30938(true).method_10958(new class_2558.class_10610("/sb reset"))))
									.method_10852(class_2561.method_43470(" to reset the building regions.").method_27692(class_124.field_1061))
							);
							return 0;
						}
						if (context.getSource().method_9225().method_64395().method_76185(class_1928.field_19399) > 0) {
							sendRandomTickHintMsg(context.getSource());
						}
						sb.analyze(number);
						sb.world.method_18456().forEach(player -> player.method_7353(class_2561.method_43470("Analysis has been performed for number " + number).method_27692(class_124.field_1060), false));
						return 1;
					}))

					)
					// /sb number
					.then(class_2170.method_9247("number")
							// /sb number list
							.then(class_2170.method_9247("list").executes(context -> {
								// Runs first so that every UUID left in the map resolves in
								// sb.world, which the name lookup below depends on.
								cleanNumberMap();
								if (NUMBER_MAP.isEmpty()) {
									sendNoPlayersMsg(context.getSource());
									return 0;
								} else {
									// peek sends one line per entry, the player's name then ": "
									// and the number. Summing a 1 per entry makes the command
									// result the count of listed entries, for example 3 for three
									// claims.
									return NUMBER_MAP.int2ObjectEntrySet().stream().peek(entry ->
											context.getSource().method_45068(sb.world.method_18470(entry.getValue()).method_5476().method_27661().method_27693(": " + entry.getIntKey()))
									).mapToInt(entry -> 1).sum();
								}
							}))
							// /sb number request <number: int>
							.then(class_2170.method_9247("request").then(class_2170.method_9244("number", IntegerArgumentType.integer()).executes(context -> {
								if (sb == null) {
									sendUninitializedMsg(context.getSource());
									return 0;
								}
								// Stale claims are dropped before the occupied check, so a number
								// held by a player who has left the world can be claimed again.
								cleanNumberMap();
								if (sb.running) {
									context.getSource().method_45068(class_2561.method_43470("A game has is now running. Please wait for the game to end.").method_27692(class_124.field_1061));
									return 0;
								}
								int number = IntegerArgumentType.getInteger(context, "number");
								// A number that is already held is refused here, even when the
								// sender holds it, before the sender's old claim is touched.
								if (NUMBER_MAP.containsKey(number)) {
									context.getSource().method_45068(class_2561.method_43470("The number " + number + " has been occupied by ")
											.method_10852(sb.world.method_18470(NUMBER_MAP.get(number)).method_5476())
											.method_27692(class_124.field_1061));
									return 0;
								}
								class_3222 targetPlayer = context.getSource().method_44023();
								if (targetPlayer == null) {
									return 0;
								}
								// a player holds at most one number, so drop the previous one
								for (Int2ObjectMap.Entry<UUID> entry : NUMBER_MAP.int2ObjectEntrySet()) {
									if (entry.getValue().equals(targetPlayer.method_5667())) {
										NUMBER_MAP.remove(entry.getIntKey());
										// Breaking right after the removal stops the loop from
										// iterating the entry set once it has been changed.
										break;
									}
								}
								NUMBER_MAP.put(number, targetPlayer.method_5667());
								context.getSource().method_9225().method_18456().forEach(player -> player.method_64398(targetPlayer.method_5476().method_27661().method_27693(" has registered number " + number)));
								return 1;
							})))
							// /sb number release
							.then(class_2170.method_9247("release").executes(context -> {
								class_3222 targetPlayer = context.getSource().method_44023();
								if (targetPlayer == null) {
									return 0;
								}
								// Returning straight after the removal keeps the loop from going
								// on over the changed map. The message names the number just
								// released.
								for (Int2ObjectMap.Entry<UUID> entry : NUMBER_MAP.int2ObjectEntrySet()) {
									if (entry.getValue().equals(targetPlayer.method_5667())) {
										NUMBER_MAP.remove(entry.getIntKey());
										sb.world.method_18456().forEach(player -> player.method_7353(targetPlayer.method_5476().method_27661().method_27693(" has released number " + entry.getIntKey()), false));
										return 1;
									}
								}
								// Reached only when no entry holds the sender's UUID. The styled
								// part carries /sb number request with a trailing space, ready for
								// a number.
								context.getSource().method_45068(class_2561.method_43473()
												.method_10852(class_2561.method_43470("You have not registered any number. Use ").method_27692(class_124.field_1061))
												.method_10852(class_2561.method_43470("/sb number request <number: int>").method_27694(style -> style.method_10977(class_124.field_1075).method_30938(true).method_10958(new class_2558.class_10610("/sb number request "))))
												.method_10852(class_2561.method_43470(" to get a number.").method_27692(class_124.field_1061)));
								return 0;
							}))
					).then(configNode)
			);
		});
		// events
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			// Handled only while a game runs in sb's world. Any other attack falls through to
			// field_5811 at the end.
			if (sb != null && sb.running && sb.world == world) {
				OptionalInt optionalNumber = findNumber(player.method_5667());
				// A player without a number, or one targeting a position sb.isValidPosition
				// rejects for that number, gets field_5814, and nothing below runs.
				if (optionalNumber.isEmpty()) {
					return class_1269.field_5814;
				}
				int number = optionalNumber.getAsInt();
				if (!sb.isValidPosition(number, pos)) {
					return class_1269.field_5814;
				}
				// -1 is the default for a player with no recorded attack. Only a handled attack
				// updates the entry, so attacks at ticks 100, 101 and 102 are handled, ignored and
				// handled, since 102 - 100 is 2.
				long attackBlockTick = ATTACK_BLOCK_TICK.getOrDefault(player.method_5667(), -1L);
				long tick = world.method_75260();
				// ignore an attack in the tick right after the previous one
				if (tick - attackBlockTick == 1) {
					return class_1269.field_5814;
				}
				ATTACK_BLOCK_TICK.put(player.method_5667(), tick);
				// The state is read before method_30093 acts on pos, so the switch and the item
				// lookup below use what stood there beforehand.
				class_2680 blockState = world.method_8320(pos);
				class_2248 block = blockState.method_26204();
				world.method_30093(pos, false, player, 0);
				// A pattern switch on the block's type. The two special types also apply
				// method_30093 to one neighbour chosen by a property of the old state, then give
				// one stack of the block's item. All other blocks take the default branch.
				switch (block) {
					case class_2323 ignored -> {
						// field_12607 also affects pos.method_10084() and field_12609 affects
						// pos.method_10074(). Any other value touches only pos.
						switch (blockState.method_11654(class_2323.field_10946)) {
							case field_12607 ->
								world.method_30093(pos.method_10084(), false, player, 0);
							case field_12609 ->
								world.method_30093(pos.method_10074(), false, player, 0);
						}
						player.method_31548().method_7394(new class_1799(block.method_8389()));
						return class_1269.field_5811;
					}
					case class_2244 ignored -> {
						switch (blockState.method_11654(class_2244.field_9967)) {
							case field_12557 ->
								world.method_30093(pos.method_10093(blockState.method_11654(class_2383.field_11177)), false, player, 0);
							case field_12560 ->
								world.method_30093(pos.method_10079(blockState.method_11654(class_2383.field_11177), -1), false, player, 0);
						}
						player.method_31548().method_7394(new class_1799(block.method_8389()));
						return class_1269.field_5811;
					}
					default -> {
						// These three blocks always yield exactly one of their own item. Every
						// other state goes through Build.ITEM_MAPPER, and a copy of each mapped
						// stack is inserted count times, since inserting a stack uses it up.
						if (block == class_2246.field_10316 || block == class_2246.field_10362 || block == class_2246.field_10194) {
							player.method_31548().method_7394(new class_1799(block.method_8389()));
						} else {
							Object2IntMap<class_1799> itemMap = new Object2IntArrayMap<>();
							Build.ITEM_MAPPER.accept(blockState, itemMap);
							class_1661 inventory = player.method_31548();
							// A count of 0 inserts nothing, and a count of 2 inserts two separate
							// copies of the same mapped stack.
							itemMap.forEach((stack, count) -> {
								for (int i = 0; i < count; i++) {
									inventory.method_7394(stack.method_7972());
								}
							});
						}
						return class_1269.field_5811;
					}
				}
			}
			// Reached when sb is null, no game is running, or the attack happens in a different
			// world.
			return class_1269.field_5811;
		});
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			// As for attacks, only sb's world is handled; another world may have no server.
			if (sb != null && sb.running && sb.world == world) {
				OptionalInt optionalNumber = findNumber(player.method_5667());
				// The checked position is the hit block offset toward the hit side. A player
				// without a number passes with field_5811, unlike the attack callback, which
				// returns field_5814 for them.
				if (!optionalNumber.isEmpty() && !sb.isValidPosition(optionalNumber.getAsInt(), hitResult.method_17777().method_10093(hitResult.method_17780()))) {
					// method_34252 is queued on the server's executor rather than run inside the
					// callback, and field_5814 is returned at once.
					player.method_73183().method_8503().execute(() -> player.field_7512.method_34252());
					return class_1269.field_5814;
				}
				return class_1269.field_5811;
			} else {
				return class_1269.field_5811;
			}
		});
		UseItemCallback.EVENT.register((player, world, hand) -> {
			if (sb != null && sb.running && sb.world == world) {
				OptionalInt optionalNumber = findNumber(player.method_5667());
				if (optionalNumber.isEmpty()) {
					return class_1269.field_5811;
				} else {
					int number = optionalNumber.getAsInt();
					// The method_5745 result for reach 5 is cast to a block hit. Its position,
					// offset toward the hit side, is checked the same way as in the use-block
					// callback.
					class_3965 blockHitResult = (class_3965) player.method_5745(5, 0, false);
					if (sb.isValidPosition(number, blockHitResult.method_17777().method_10093(blockHitResult.method_17780()))) {
						return class_1269.field_5811;
					} else {
						player.method_73183().method_8503().execute(() -> player.field_7512.method_34252());
						return class_1269.field_5814;
					}
				}
			} else {
				return class_1269.field_5811;
			}
		});
	}

	/**
	 * Hook for a placed block. It does nothing without a running game, and otherwise gives
	 * sb.checkCompletion the placing player's number.
	 */
	public static void onBlockPlaced(class_3222 player) {
		if (sb != null && sb.running) {
			// null marks "no number found", since any int can be registered. Only a registered
			// player's number is passed to checkCompletion.
			Integer number = null;
			for (Int2ObjectMap.Entry<UUID> entry : NUMBER_MAP.int2ObjectEntrySet()) {
				if (entry.getValue().equals(player.method_5667())) {
					number = entry.getIntKey();
					break;
				}
			}
			if (number == null) {
				return;
			}
			sb.checkCompletion(number);
		}
	}

	/**
	 * Treats 20 counts as one second and prints two decimals. For 47, sec is 2 and tenMilli is 7 *
	 * 5 = 35, giving "2.35"; 20 gives "1.00". tenMilli stays between 0 and 95, so both decimal
	 * digits are always filled.
	 */
	public static String getCountdownStr(int countdown) {
		int sec = countdown / 20;
		int tenMilli = countdown % 20 * 5;
		int tenth = tenMilli / 10;
		int hundredth = tenMilli % 10;
		return sec + "." + tenth + hundredth;
	}

	private static void sendUninitializedMsg(class_2168 source) {
		source.method_45068(class_2561.method_43470("Speed Build hasn't been initialized. Initialize it in the world you are going to build in.").method_27692(class_124.field_1061));
	}

	/**
	 * Shared by start, reset and list. The styled part carries /sb number request with a trailing
	 * space, ready for a number.
	 */
	private static void sendNoPlayersMsg(class_2168 source) {
		source.method_45068(class_2561.method_43473()
				.method_10852(class_2561.method_43470("No players have registered. Use ").method_27692(class_124.field_1061))
				.method_10852(class_2561.method_43470("/sb number request <number: int>").method_27694(style -> style.method_10977(class_124.field_1075).method_30938(true).method_10958(new class_2558.class_10610("/sb number request "))))
				.method_10852(class_2561.method_43470(" to get a number.").method_27692(class_124.field_1061))
		);
	}

	/**
	 * Only informs the sender. Nothing here changes the game rule; the styled part just carries
	 * the gamerule command string.
	 */
	private static void sendRandomTickHintMsg(class_2168 source) {
		source.method_45068(class_2561.method_43473()
				.method_10852(class_2561.method_43470("Random ticks are enabled. If random ticks are enabled, random tick events such dry farmland wetting and copper oxidizing would alter the build. You can disable random ticks by ").method_27692(class_124.field_1065))
				.method_10852(class_2561.method_43470("/gamerule random_tick_speed 0").method_27694(style -> style.method_10977(class_124.field_1075).method_30938(true).method_10958(new class_2558.class_10610("/gamerule random_tick_speed 0"))))
		);
	}

	// drops numbers whose players are no longer in the world
	private static void cleanNumberMap() {
		// Numbers are collected first and removed afterwards, since removing keys inside forEach
		// would change the map while it is being walked.
		IntList removedNumbers = new IntArrayList(NUMBER_MAP.size());
		NUMBER_MAP.forEach((number, uuid) -> {
			if (sb.world.method_18470(uuid) == null) {
				removedNumbers.add(number.intValue());
			}
		});
		removedNumbers.forEach(NUMBER_MAP::remove);
	}

	/**
	 * Linear scan in ascending key order. Returns the first number held by the UUID, or empty when
	 * it holds none.
	 */
	private static OptionalInt findNumber(UUID uuid) {
		for (Int2ObjectMap.Entry<UUID> entry : NUMBER_MAP.int2ObjectEntrySet()) {
			if (entry.getValue().equals(uuid)) {
				return OptionalInt.of(entry.getIntKey());
			}
		}
		return OptionalInt.empty();
	}

	/**
	 * Remaining ticks of the building phase, 0 when the phase is not running.
	 */
	public static int getBuildCountdown() {
		return buildCountdown;
	}

	/**
	 * Zeroing the counter stops the tick handler's build branch without ever reaching its sb.reset
	 * call, which only fires when the decrement lands on 0.
	 */
	public static void resetBuildCountdown() {
		buildCountdown = 0;
	}

	/**
	 * Returns null for a number nobody holds, since the map's default return value is never
	 * changed.
	 */
	public static UUID getUuid(int number) {
		return NUMBER_MAP.get(number);
	}
}
