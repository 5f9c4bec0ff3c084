/*
 * Runs scripted sessions on the shared two-player round and checks in-round actions: a numbered
 * player may place, use and break only in their own region, breaking returns items, and builds
 * complete until the last one ends the round. Each test starts its own server process and checks
 * ordered console lines and exact lists of printed blocks.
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

class ActionsTest {
	@TempDir
	Path dir;

	@Test
	void placingIsLimitedToTheOwnRegion() throws Exception {
		// Region 1 spans x 10 to 16, so 10 99 10 up aims into Bob's region and 16 100 0 east aims
		// at 17, 100, 0, one past its edge. Carol has no number and is not confined.
		List<String> output = ServerConsole.run(dir, round("join Carol", "/sb start", "tick",
				"place Alice 10 99 10 up glass", "place Alice 16 100 0 east glass", "place Alice 12 99 0 up glass",
				"use Alice 10 99 10 up", "use Alice 12 99 0 up", "place Carol 30 99 30 up glass", "blocks 10 100 0 17 100 10"));
		assertLines(output, "Alice was refused placing at 10, 100, 10", "Alice's inventory is re-sent",
				"Alice was refused placing at 17, 100, 0", "Alice's inventory is re-sent",
				"Alice placed minecraft:glass at 12, 100, 0",
				"Alice was refused using the held item", "Alice's inventory is re-sent", "Alice used the held item",
				"Carol placed minecraft:glass at 30, 100, 30");
		assertEquals(List.of("12, 100, 0 minecraft:glass"), linesStarting(output, "1"));
	}

	@Test
	void breakingInTheOwnRegionGivesTheItemsBack() throws Exception {
		// Only the door's upper half is attacked. The glass set at 13, 100, 0 is attacked one tick
		// after the slab break and again a tick later.
		List<String> output = ServerConsole.run(dir, round("join Carol", "/sb start", "tick",
				"setblock 12 100 0 door[half=lower]", "setblock 12 101 0 door[half=upper]", "setblock 13 100 0 slab[type=double]",
				"attack Alice 12 101 0", "tick 2", "attack Alice 13 100 0", "attack Alice 10 100 10", "attack Carol 13 100 0",
				"setblock 13 100 0 glass", "tick", "attack Alice 13 100 0", "tick", "attack Alice 13 100 0",
				"blocks 12 100 0 13 101 0", "inventory Alice"));
		// The 2 stone are the example's materials; breaking added one door for two halves, two
		// slabs for the double slab, and one glass.
		assertLines(output, "Alice broke minecraft:door[half=upper] at 12, 101, 0", "Alice broke minecraft:slab[type=double,waterlogged=false] at 13, 100, 0",
				"Alice was refused breaking at 10, 100, 10", "Carol was refused breaking at 13, 100, 0",
				"Alice was refused breaking at 13, 100, 0", "Alice broke minecraft:glass at 13, 100, 0",
				"Alice's inventory: [2 minecraft:stone, 1 minecraft:door, 2 minecraft:slab, 1 minecraft:glass]");
		// both halves of the door are gone
		assertEquals(List.of(), linesStarting(output, "1"));
	}

	@Test
	void aMatchingBuildCompletesAndTheLastOneEndsTheRound() throws Exception {
		List<String> output = ServerConsole.run(dir, round("/sb start", "tick 3", "place Alice 10 99 0 up stone",
				"place Alice 11 99 0 up stone", "tick", "place Bob 11 99 10 up stone", "place Bob 12 99 10 up stone",
				"blocks 0 100 0 6 100 0", "tick 3"));
		// Bob's stones sit one block further along x than the example's, yet his build completes.
		// One tick behind Alice he needs 0.20 seconds, and as the last to finish he ends the
		// round.
		assertLines(output, "Alice placed minecraft:stone at 11, 100, 0", "[Alice] Alice completed in 0.15 seconds",
				"[Bob] Alice completed in 0.15 seconds", "[Alice actionbar] Building: 0.85",
				"Bob placed minecraft:stone at 12, 100, 10", "[Bob] Bob completed in 0.20 seconds",
				"[Bob actionbar] Stop Building!", "[Bob] 1 Alice: 1.0000 in 0.15s", "[Bob] 2 Bob: 1.0000 in 0.20s",
				"0, 100, 0 minecraft:stone", "1, 100, 0 minecraft:stone", "Server stopped");
		assertEquals(List.of("Server stopped"), output.subList(output.indexOf("1, 100, 0 minecraft:stone") + 1, output.size()));
	}
}
