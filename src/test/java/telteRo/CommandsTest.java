/*
 * Checks the setup commands given from the console and by players: init with its random-tick hint,
 * requesting, releasing and listing numbers, and config get and set with the values kept across
 * server runs. Lines starting with a player's name are that player's commands and bare lines are
 * the console's, and each test checks the ordered replies.
 */
package telteRo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telteRo.ServerConsole.assertLines;
import static telteRo.ServerConsole.linesStarting;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
	/**
	 * Expected once, for the console's init, which runs before the gamerule turns random ticks
	 * off, and never for Alice's later init.
	 */
	private static final String HINT = "Random ticks are enabled. If random ticks are enabled, random tick events such dry farmland wetting and copper oxidizing would alter the build. You can disable random ticks by /gamerule random_tick_speed 0";

	/**
	 * Each test gets a new directory as the server's working directory; config/speed-build.json is
	 * written there, and the last test reuses it across three runs.
	 */
	@TempDir
	Path dir;

	@Test
	void initHintsAtRandomTicksAndASecondInitResetsTheFirst() throws Exception {
		// Alice's init, made after she holds number 1, is expected to lay her region's structure
		// block at 10, 99, 0. memorizeTime 2 shows as 0.10 seconds, and the final init comes one
		// tick into memorizing.
		List<String> output = ServerConsole.run(dir, "join Alice", "/sb init", "Alice /sb number request 1",
				"gamerule randomTickSpeed 0", "Alice /sb init", "blocks 10 99 0 10 99 0", "/sb config memorizeTime set 2",
				"setblock 0 100 0 stone", "/sb start", "tick", "/sb init", "tick 2");
		assertLines(output, "[console] " + HINT, "[console] Speed Build has successfully initialized!",
				"[Alice] Speed Build has successfully initialized!",
				"10, 99, 0 minecraft:structure_block {mode=save, offset=0, 1, 0, size=7, 7, 7, name=1}",
				"[Alice actionbar] Memorizing: 0.10", "[Alice actionbar] Stop Building!", "[console] Speed Build has successfully initialized!");
		assertFalse(output.contains("[Alice] " + HINT));
		// an init during a round stops its clocks too
		assertEquals("Server stopped", output.get(output.lastIndexOf("[console] Speed Build has successfully initialized!") + 1));
	}

	@Test
	void requestRegistersOneNumberPerPlayerAndRefusesTakenOnes() throws Exception {
		// Alice's second request moves her from 1 to 2, freeing 1 for Bob. The console's request
		// for 3 registers nobody, and a request made once the round runs is refused.
		List<String> output = ServerConsole.run(dir, "join Alice", "join Bob", "/sb init", "Alice /sb number request 1",
				"Alice /sb number request 2", "Bob /sb number request 2", "Bob /sb number request 1", "/sb number request 3",
				"/sb number list", "setblock 0 100 0 stone", "/sb start", "Alice /sb number request 4");
		assertLines(output, "[Alice] Alice has registered number 1", "[Bob] Alice has registered number 1",
				"[Bob] Alice has registered number 2", "[Bob] The number 2 has been occupied by Alice",
				"[Alice] Bob has registered number 1", "[console] Bob: 1", "[console] Alice: 2",
				"[Alice] A game has is now running. Please wait for the game to end.");
		assertTrue(linesStarting(output, "[console] ").stream().noneMatch(line -> line.contains(": 3")));
	}

	@Test
	void releaseFreesTheNumberOnce() throws Exception {
		// The second release finds no number and answers with the request hint, and the list is
		// then empty.
		List<String> output = ServerConsole.run(dir, "join Alice", "join Bob", "/sb init", "Alice /sb number request 1",
				"Alice /sb number release", "Alice /sb number release", "/sb number list");
		assertLines(output, "[Alice] Alice has released number 1", "[Bob] Alice has released number 1",
				"[Alice] You have not registered any number. Use /sb number request <number: int> to get a number.",
				"[console] No players have registered. Use /sb number request <number: int> to get a number.");
	}

	@Test
	void listIsInNumberOrderWithoutPlayersWhoLeft() throws Exception {
		// The list is ordered by number, so Bob's 3 comes before Alice's 7; after Bob leaves only
		// Alice remains.
		List<String> output = ServerConsole.run(dir, "join Alice", "join Bob", "/sb init", "/sb number list",
				"Alice /sb number request 7", "Bob /sb number request 3", "/sb number list", "leave Bob", "/sb number list");
		assertLines(output, "[console] No players have registered. Use /sb number request <number: int> to get a number.",
				"[console] Bob: 3", "[console] Alice: 7", "Bob left the game", "[console] Alice: 7");
		assertEquals(1, output.stream().filter(line -> line.equals("[console] Bob: 3")).count());
	}

	@Test
	void configGetsAndSetsEveryEntry() throws Exception {
		// Each row holds the config key, its name in replies, the value entered and the value
		// echoed. floorBlock echoes only the block type and drops the top state.
		String[][] entries = {{"examplePos", "example position", "1 2 3", "1, 2, 3"}, {"buildPos", "build position", "4 5 6", "4, 5, 6"},
				{"dimensions", "dimensions", "4 4 4", "4, 4, 4"}, {"buildOffset", "building region offset", "0 0 8", "0, 0, 8"},
				{"analyzeOffset", "analysis region offset", "9 0 0", "9, 0, 0"}, {"memorizeTime", "memorize time", "0", "0"},
				{"buildTime", "build time", "60", "60"}, {"floorBlock", "floor block", "slab[type=top]", "minecraft:slab"},
				{"analysis correct", "[correct] block", "stone", "minecraft:stone"}, {"analysis missing", "[missing] block", "dirt", "minecraft:dirt"},
				{"analysis redundant", "[redundant] block", "glass", "minecraft:glass"}, {"analysis wrongBlock", "[wrong block] block", "planks", "minecraft:planks"},
				{"analysis wrongState", "[wrong state] block", "minecraft:flower", "minecraft:flower"}};
		List<String> lines = new ArrayList<>();
		List<String> expected = new ArrayList<>();
		for (String[] entry : entries) {
			lines.add("/sb config " + entry[0] + " set " + entry[2]);
			lines.add("/sb config " + entry[0] + " get");
			expected.add("[console] The " + entry[1] + " has been set to: " + entry[3]);
			expected.add("[console] The current " + entry[1] + " is: " + entry[3]);
		}
		lines.addAll(List.of("/sb config buildTime set -1", "/sb config floorBlock set nothing", "/sb config buildTime get", "stop"));
		// Positions count from the command without its leading slash: "sb config buildTime set "
		// is 24 characters, so -1 starts at 24, and "nothing" starts at 25 after the
		// one-letter-longer floorBlock. The build time keeps its 60 after the refused set.
		expected.addAll(List.of("[console] Integer must not be less than 0, found -1 at position 24: dTime set <--[HERE]",
				"[console] Unknown block type 'nothing' at position 25: Block set <--[HERE]", "[console] The current build time is: 60"));
		List<String> output = ServerConsole.run(dir, lines.toArray(String[]::new));
		assertLines(output, expected.toArray(String[]::new));
		// dimensions are entered as the inclusive corner and stored as the size
		assertTrue(Files.readString(dir.resolve("config/speed-build.json")).replaceAll("\\s", "").contains("\"dimensions\":[5,5,5]"));
	}

	@Test
	void stopSavesTheValuesAndTheNextStartLoadsThem() throws Exception {
		ServerConsole.run(dir, "/sb config memorizeTime set 60", "/sb config floorBlock set slab[type=top,waterlogged=true]", "stop");
		// This second run sets nothing, yet it reads memorize time 60 and lays region 1's floor at
		// 11, 99, 0 with the saved top, waterlogged slab.
		List<String> output = ServerConsole.run(dir, "join Alice", "/sb init", "Alice /sb number request 1", "/sb reset",
				"/sb config memorizeTime get", "blocks 11 99 0 11 99 0");
		assertLines(output, "[console] The current memorize time is: 60", "11, 99, 0 minecraft:slab[type=top,waterlogged=true]");

		Path config = dir.resolve("config/speed-build.json");
		// Removes the closing brace of one stored block entry. The next run is expected to log an
		// error and still report the saved memorize time and floor block.
		Files.writeString(config, Files.readString(config).replace("{Name:\\\"minecraft:block_10049\\\"}", "{Name:\\\"minecraft:block_10049\\\""));
		output = ServerConsole.run(dir, "/sb config memorizeTime get", "/sb config floorBlock get");
		assertTrue(output.stream().anyMatch(line -> line.contains("ERROR Speed Build - error")), output::toString);
		assertLines(output, "[console] The current memorize time is: 60", "[console] The current floor block is: minecraft:slab");
	}
}
