/*
 * Checks a round from start to end through scripted sessions: the conditions for starting, and how
 * start copies the example into each region, labels it and hands out materials. It also covers the
 * memorize and build clocks, completion and ranking, and how reset ends a round. Clock lengths are
 * set in units that print as 0.05 seconds each, so memorizeTime 2 reads 0.10 seconds.
 */
package telteRo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static telteRo.ServerConsole.assertLines;
import static telteRo.ServerConsole.linesStarting;
import static telteRo.ServerConsole.round;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RoundTest {
	@TempDir
	Path dir;

	@Test
	void startIsRefusedUntilReadyThenLaysTheRegionsAndGivesMaterials() throws Exception {
		// Start is refused without init, then without registered players, then with an empty
		// example. The fourth start succeeds and the fifth finds the round running.
		List<String> output = ServerConsole.run(dir, "/sb start", "join Alice", "join Bob", "/sb init", "/sb start",
				"Alice /sb number request 1", "Bob /sb number request 2", "/sb start", "setblock 0 100 0 stone",
				"setblock 1 101 0 glass", "/sb start", "/sb start", "blocks 0 99 0 0 101 1", "blocks 10 99 0 11 101 1",
				"blocks 10 99 10 11 101 10", "entities", "inventory Alice", "inventory Bob",
				"/sb reset", "/sb start", "inventory Alice");
		// Each label sits half a block in from its structure block's corner and 1.5 above it: the
		// block at 10, 99, 10 gives 10.5, 100.5, 10.5.
		assertLines(output,
				"[console] Speed Build hasn't been initialized. Initialize it in the world you are going to build in.",
				"[console] No players have registered. Use /sb number request <number: int> to get a number.",
				"[console] The example build is invalid.",
				"[Alice] You have 20.00 seconds to memorize", "[Bob] You have 20.00 seconds to memorize",
				"[console] A game is already running.",
				// the example is copied and cleared: only its floor is left
				"0, 99, 0 minecraft:structure_block {mode=save, offset=0, 1, 0, size=7, 7, 7, name=example}",
				"0, 99, 1 minecraft:block_10205",
				"10, 99, 0 minecraft:structure_block {mode=save, offset=0, 1, 0, size=7, 7, 7, name=1}",
				"10, 99, 1 minecraft:block_10205", "10, 100, 0 minecraft:stone", "11, 101, 0 minecraft:glass",
				"10, 99, 10 minecraft:structure_block {mode=save, offset=0, 1, 0, size=7, 7, 7, name=2}",
				"10, 100, 10 minecraft:stone", "11, 101, 10 minecraft:glass",
				"minecraft:text_display at 0.5, 100.5, 0.5 tags [speed_build:region_name] text \"example\"",
				"minecraft:text_display at 10.5, 100.5, 0.5 tags [speed_build:region_name] text \"1\"",
				"minecraft:text_display at 10.5, 100.5, 10.5 tags [speed_build:region_name] text \"2\"",
				"Alice's inventory: [1 minecraft:stone, 1 minecraft:glass]",
				"Bob's inventory: [1 minecraft:stone, 1 minecraft:glass]",
				// the inventory is cleared before it is filled again
				"Alice's inventory: [1 minecraft:stone, 1 minecraft:glass]");
		assertEquals(List.of(), linesStarting(output, "1, 10"));
	}

	@Test
	void materialsComeFromTheItemMapperWithEqualStacksMerged() throws Exception {
		// The inventory must match exactly. The two flower pots come from the pot at 6, 100, 0 and
		// the potted flower at 0, 101, 0, and the three slabs are two from the double slab and one
		// from the waterlogged single. The door halves and the bed parts give one item each.
		List<String> output = ServerConsole.run(dir, "join Alice", "/sb init", "Alice /sb number request 1",
				"setblock 0 100 0 stone", "setblock 1 100 0 stone", "setblock 2 100 0 door[half=lower]",
				"setblock 2 101 0 door[half=upper]", "setblock 3 100 0 bed[part=foot,facing=east]",
				"setblock 4 100 0 bed[part=head,facing=east]", "setblock 5 100 0 slab[type=double]",
				"setblock 6 100 0 flower_pot", "setblock 0 101 0 potted_flower", "setblock 1 101 0 candle_cake",
				"setblock 3 101 0 block_10316", "setblock 4 101 0 block_10316", "setblock 5 101 0 slab[waterlogged=true]",
				"setblock 2 102 0 block_10362", "setblock 3 102 0 block_10362",
				"/sb start", "inventory Alice");
		// the two block_10316 give one stack: ITEM_MAPPER puts 1 for a key equal to the first; the two
		// block_10362 give one component-tagged stack but two of the other item
		assertLines(output, "Alice's inventory: [2 minecraft:stone, 2 minecraft:flower_pot, 1 minecraft:flower, "
				+ "1 minecraft:cake, 1 minecraft:candle, 1 minecraft:door, 2 minecraft:item_8365, "
				+ "1 minecraft:item_22026 {component_49630=field_17274}, 1 minecraft:bed, "
				+ "1 minecraft:item_8884 {component_49630=field_17274}, 3 minecraft:slab, 1 minecraft:item_8705]");
	}

	@Test
	void clockMemorizesThenBuildsThenScores() throws Exception {
		// Each phase lasts two units. Memorizing shows 0.10 and then 0.05, and the second tick
		// also starts building, shown as 0.10 before Alice places. The third tick shows 0.05 and
		// stops.
		List<String> output = ServerConsole.run(dir, round("/sb config memorizeTime set 2", "/sb config buildTime set 2",
				"/sb start", "tick", "tick", "blocks 10 100 0 16 106 6", "place Alice 10 99 0 up stone", "tick",
				"blocks 0 100 0 6 106 6", "tick 5"));
		// Alice placed one of the example's two stones, which scores 0.5000; Bob placed none.
		assertLines(output, "[Alice] You have 0.10 seconds to memorize",
				"[Alice actionbar] Memorizing: 0.10", "[Bob actionbar] Memorizing: 0.10",
				"[Alice actionbar] Memorizing: 0.05", "[Bob actionbar] Memorizing: 0.05",
				"[Alice] You have 0.10 seconds to build", "[Bob] You have 0.10 seconds to build",
				"[Alice actionbar] Building: 0.10", "[Bob actionbar] Building: 0.10",
				"Alice placed minecraft:stone at 10, 100, 0",
				"[Alice actionbar] Building: 0.05", "[Alice actionbar] Stop Building!", "[Bob actionbar] Stop Building!",
				// only a completed build shows a time
				"[Alice] ----------------", "[Alice] 1 Alice: 0.5000", "[Alice] 2 Bob: 0.0000",
				"[Alice] ----------------",
				"0, 100, 0 minecraft:stone", "1, 100, 0 minecraft:stone", "Server stopped");
		// the regions were cleared when building began
		assertEquals("[Bob actionbar] Building: 0.10", output.get(output.indexOf("Alice placed minecraft:stone at 10, 100, 0") - 1));
		// The five ticks after the stop add no building line.
		assertEquals(2, linesStarting(output, "[Alice actionbar] Building").size());
	}

	@Test
	void tiedBuildsRankInTheOrderTheyCompleted() throws Exception {
		// Both builds match, so rank follows completion time: Bob finishes after one tick at 0.05
		// seconds and Alice after two at 0.10.
		List<String> output = ServerConsole.run(dir, round("/sb start", "tick", "place Bob 10 99 10 up stone",
				"place Bob 11 99 10 up stone", "tick", "place Alice 10 99 0 up stone", "place Alice 11 99 0 up stone"));
		assertLines(output, "[Alice] Bob completed in 0.05 seconds", "[Alice] Alice completed in 0.10 seconds",
				"[Alice] 1 Bob: 1.0000 in 0.05s", "[Alice] 2 Alice: 1.0000 in 0.10s");
	}

	@Test
	void playersWhoLeaveOrReleaseKeepTheirBuildsAndScoresInTheRound() throws Exception {
		// Carol leaves before the start, Alice releases her number after completing and Bob leaves
		// mid-build. buildTime 20 gives 1.00 second of building, which the 20 ticks use up, and
		// the two unfinished builds tie at 0.0000 and share rank 2.
		List<String> output = ServerConsole.run(dir, round("join Carol", "Carol /sb number request 3", "leave Carol",
				"/sb start", "tick", "inventory Alice", "place Alice 10 99 0 up stone", "place Alice 11 99 0 up stone",
				"Alice /sb number release", "leave Bob", "tick 20", "blocks 0 100 0 1 100 0"));
		// each build keeps its number; a build whose player is gone is named by it
		assertLines(output, "[Alice] You have 1.00 seconds to build", "Alice's inventory: [2 minecraft:stone]",
				"[Alice] Alice completed in 0.05 seconds", "[Alice actionbar] Stop Building!", "[Alice] 1 1: 1.0000 in 0.05s",
				"[Alice] 2 2: 0.0000", "[Alice] 2 3: 0.0000", "0, 100, 0 minecraft:stone", "1, 100, 0 minecraft:stone");
	}

	@Test
	void resetStopsTheRoundAndBothClocks() throws Exception {
		// The reset during building ends the round early: the clock stops, Alice's wrong glass and
		// Bob's empty region both score 0.0000 and share rank 1, and the example is back at 0,
		// 100, 0.
		List<String> output = ServerConsole.run(dir, "join Alice", "join Bob", "gamerule randomTickSpeed 0", "/sb reset",
				"/sb init", "/sb reset", "Alice /sb number request 1", "Bob /sb number request 2", "/sb config memorizeTime set 1",
				"setblock 0 100 0 stone", "/sb start", "tick 2", "place Alice 10 99 0 up glass", "/sb reset",
				"blocks 0 100 0 0 100 0", "tick 3", "/sb reset", "entities");
		assertLines(output,
				"[console] Speed Build hasn't been initialized. Initialize it in the world you are going to build in.",
				"[console] No players have registered. Use /sb number request <number: int> to get a number.",
				"[Alice actionbar] Building: 89.95", "Alice placed minecraft:glass at 10, 100, 0",
				"[Alice actionbar] Stop Building!", "[Alice] 1 Alice: 0.0000", "[Alice] 1 Bob: 0.0000",
				"[Alice] Speed Build has reset", "[Bob] Speed Build has reset", "0, 100, 0 minecraft:stone",
				// the ticks after the reset show nothing
				"[Alice] Speed Build has reset");
		assertEquals(output.indexOf("0, 100, 0 minecraft:stone") + 1, output.lastIndexOf("[Alice] Speed Build has reset"));
		// repeated resets replace the labels
		assertEquals(3, linesStarting(output, "minecraft:text_display").size());
	}
}
