/*
 * Checks the analysis command: it is refused for a number without a region and while a round runs,
 * and after a round it sets marker blocks for region 1's build in two areas, at x 20 and x 30, the
 * second with its layers spread apart.
 */
package telteRo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static telteRo.ServerConsole.assertLines;
import static telteRo.ServerConsole.linesStarting;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalyzeTest {
	@TempDir
	Path dir;

	@Test
	void analyzeMarksEachBlockBesideTheBuildAndLayerByLayer() throws Exception {
		// Against the example, region 1 ends with these blocks at y 100: x 10 and 14 match, x 11
		// is empty, x 12 has dirt for planks and x 13 a plainly placed slab where the example has
		// a top slab. At y 101, x 10 matches and x 11 holds dirt the example lacks.
		List<String> output = ServerConsole.run(dir, "join Alice", "gamerule randomTickSpeed 0", "/sb init",
				"Alice /sb number request 1", "/sb analyze 1", "/sb reset", "/sb analyze 1", "/sb config memorizeTime set 1", "setblock 0 100 0 stone",
				"setblock 1 100 0 stone", "setblock 2 100 0 planks", "setblock 3 100 0 slab[type=top]", "setblock 4 100 0 glass",
				"setblock 0 101 0 stone", "/sb start", "tick", "/sb analyze 1",
				"place Alice 10 99 0 up stone", "place Alice 12 99 0 up dirt", "place Alice 13 99 0 up slab",
				"place Alice 14 99 0 up glass", "place Alice 10 100 0 up stone", "place Alice 11 100 0 up dirt",
				"/sb reset", "/sb analyze 2", "setblock 25 100 0 stone", "/sb analyze 1",
				"blocks 20 100 0 26 106 6", "blocks 30 100 0 36 106 6");
		// Each marker lies 10 along x from its block, and in the area at x 30 the y 101 layer
		// moves up to 102.
		assertLines(output,
				"[console] The number 1 doesn't have a building region. Use /sb reset to reset the building regions.",
				// before any round there is nothing to analyze
				"[Alice] Speed Build has reset", "[Alice] Analysis has been performed for number 1",
				"[console] A game is now running. Please wait for the game to end.",
				"[console] The number 2 doesn't have a building region. Use /sb reset to reset the building regions.",
				"[Alice] Analysis has been performed for number 1",
				"20, 100, 0 minecraft:block_10087", "20, 101, 0 minecraft:block_10087", "21, 100, 0 minecraft:block_10271",
				"21, 101, 0 minecraft:block_10574", "22, 100, 0 minecraft:block_10272", "23, 100, 0 minecraft:block_10049",
				"24, 100, 0 minecraft:block_10087",
				"30, 100, 0 minecraft:block_10087", "30, 102, 0 minecraft:block_10087", "31, 100, 0 minecraft:block_10271",
				"31, 102, 0 minecraft:block_10574", "32, 100, 0 minecraft:block_10272", "33, 100, 0 minecraft:block_10049",
				"34, 100, 0 minecraft:block_10087");
		// the areas are cleared first, and nothing but the markers is printed
		assertEquals(14, linesStarting(output, "2").size() + linesStarting(output, "3").size());
	}
}
