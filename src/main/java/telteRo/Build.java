/*
 * Keeps an example region and a series of numbered build regions in one world, all placed by
 * Config values and sized by Config.getBounds(). copyExample reads the example into a clipboard
 * trimmed to its non-air blocks and records their count in blockCount. It must run before any
 * other clipboard user, because the clipboard starts null. The paste, match, evaluate, analyze and
 * material methods then read that clipboard. Evaluation and analysis slide the trimmed clipboard
 * over every offset that fits inside a build's bounds and use the best-scoring one. ITEM_MAPPER
 * turns each clipboard state into item counts for getClipboardMaterial.
 */
package telteRo;

import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.function.BiConsumer;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2260;
import net.minecraft.class_2320;
import net.minecraft.class_2323;
import net.minecraft.class_2333;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2382;
import net.minecraft.class_2404;
import net.minecraft.class_2472;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2542;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2742;
import net.minecraft.class_2746;
import net.minecraft.class_2756;
import net.minecraft.class_2771;
import net.minecraft.class_3737;
import net.minecraft.class_3902;
import net.minecraft.class_3922;
import net.minecraft.class_5544;
import net.minecraft.class_5545;
import net.minecraft.class_5556;
import net.minecraft.class_8922;
import net.minecraft.class_9275;
import net.minecraft.class_9334;

public class Build { 
    /**
     * Adds to stacks the items that one state stands for. mergeInt sums into the count of an equal
     * key, but the put branches set their component-tagged stack's count to 1, however many states
     * add it.
     */
    public static final BiConsumer<class_2680, Object2IntMap<class_1799>> ITEM_MAPPER = (state, stacks) -> {
        final var block = state.method_26204();
        // This check stands apart from the if-else chain below, so one state can add a field_8705
        // stack here and also whatever its branch adds.
        if (block instanceof class_3737) {
            if (state.method_11654(class_2741.field_12508)) {
                stacks.mergeInt(new class_1799(class_1802.field_8705), 1, Integer::sum);
            }
        }
        // Branches are tested in order and only the first match adds anything; identity checks
        // come before the instanceof checks, and the final else maps any other block to the item
        // from its method_8389.
        if (
            block == class_2246.field_10379
            || block == class_2246.field_10008
            || block == class_2246.field_10027
            || block == class_2246.field_10613
        ) {
            // these blocks need no material
        } else if (block == class_2246.field_10316) {
            var stack = new class_1799(class_1802.field_8884);
            stack.method_57379(class_9334.field_49630, class_3902.field_17274);
            stacks.put(stack, 1);
        } else if (block == class_2246.field_10362) {
            stacks.mergeInt(new class_1799(class_1802.field_8365), 1, Integer::sum);
            var stack = new class_1799(class_1802.field_22026);
            stack.method_57379(class_9334.field_49630, class_3902.field_17274);
            stacks.put(stack, 1);
        } else if (block == class_2246.field_10194) {
            stacks.mergeInt(new class_1799(class_1802.field_8831), 1, Integer::sum);
            var stack = new class_1799(class_1802.field_22023);
            stack.method_57379(class_9334.field_49630, class_3902.field_17274);
            stacks.put(stack, 1);
        } else if (block == class_2246.field_17350 && !state.method_11654(class_3922.field_17352)) {
            stacks.mergeInt(new class_1799(class_1802.field_17346), 1, Integer::sum);
            var stack = new class_1799(class_1802.field_22023);
            stack.method_57379(class_9334.field_49630, class_3902.field_17274);
            stacks.put(stack, 1);
        } else if (block == class_2246.field_10382) {
            // Only a state whose field_11278 value is 0 adds a stack; any other value adds
            // nothing, not even through the final else.
            if (state.method_11654(class_2404.field_11278) == 0) {
                stacks.mergeInt(new class_1799(class_1802.field_8705), 1, Integer::sum);
            }
        } else if (block == class_2246.field_10164) {
            if (state.method_11654(class_2404.field_11278) == 0) {
                stacks.mergeInt(new class_1799(class_1802.field_8187), 1, Integer::sum);
            }
        } else if (block == class_2246.field_27097) {
            var stack = new class_1799(class_1802.field_8574);
            stack.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8991));
            // The count is the state's field_27206 value, so a value of 3 merges 3 into the
            // component-tagged stack.
            stacks.mergeInt(stack, state.method_11654(class_5556.field_27206), Integer::sum);
        } else if (block == class_2246.field_27098) {
            stacks.mergeInt(new class_1799(class_1802.field_8187), 1, Integer::sum);
        } else if (block == class_2246.field_27878) {
            stacks.mergeInt(new class_1799(class_1802.field_27876), 1, Integer::sum);
        } else if (block == class_2246.field_10333) {
            // Counts the properties in class_2260.field_10700 that are true on this state; with
            // three of them true, 3 is merged into one field_8469 stack, and with none true 0 is
            // merged.
            int num = 0;
            for (var entry : class_2260.field_10700) {
                if (state.method_11654(entry)) {
                    num++;
                }
            }
            stacks.mergeInt(new class_1799(class_1802.field_8469), num, Integer::sum);
        } else if (block == class_2246.field_10398) {
            stacks.mergeInt(new class_1799(class_1802.field_8827), 1, Integer::sum);
            // The field_8827 item is always added, and a field_8449 item is added as well when
            // field_10958 is true.
            if (state.method_11654(class_2333.field_10958)) {
                stacks.mergeInt(new class_1799(class_1802.field_8449), 1, Integer::sum);
            }
        } else if (block == class_2246.field_10477) {
            // The count comes from the state's own property, so a field_11518 value of 4 merges 4
            // items in one call.
            stacks.mergeInt(new class_1799(class_1802.field_8749), state.method_11654(class_2488.field_11518), Integer::sum);
        } else if (block == class_2246.field_10195) {
            stacks.mergeInt(new class_1799(class_1802.field_8618), state.method_11654(class_2542.field_11710), Integer::sum);
        } else if (block == class_2246.field_10476) {
            stacks.mergeInt(new class_1799(class_1802.field_17498), state.method_11654(class_2472.field_11472), Integer::sum);
        } else if (block == class_2246.field_27099) {
            stacks.mergeInt(new class_1799(class_1802.field_27024), state.method_11654(class_5544.field_27174), Integer::sum);
        } else if (block == class_2246.field_47072 && state.method_11654(class_8922.field_47082)) {
            var stack = new class_1799(class_1802.field_47018);
            stack.method_57379(class_9334.field_49623, class_9275.field_49284.method_57420(class_8922.field_47082, true));
            stacks.mergeInt(stack, 1, Integer::sum);
        } else if (block instanceof class_2323 doorBlock) {
            // Only states whose field_10946 equals field_12607 add the item, so the other states
            // of the same door add nothing and the door is counted once.
            if (state.method_11654(class_2323.field_10946) == class_2756.field_12607) {
                stacks.mergeInt(new class_1799(doorBlock.method_8389()), 1, Integer::sum);
            }
        } else if (block instanceof class_2244 bedBlock) {
            // Same rule as doors: only the field_12557 state adds the bed's item, so a bed is
            // counted once.
            if (state.method_11654(class_2244.field_9967) == class_2742.field_12557) {
                stacks.mergeInt(new class_1799(bedBlock.method_8389()), 1, Integer::sum);
            }
        } else if (block instanceof class_2320 tallPlantBlock) {
            if (state.method_11654(class_2320.field_10929) == class_2756.field_12607) {
                stacks.mergeInt(new class_1799(tallPlantBlock.method_8389()), 1, Integer::sum);
            }
        } else if (block instanceof class_2362 pottedBlock) {
            // The pot item is added for every class_2362, whatever it holds.
            stacks.mergeInt(new class_1799(class_1802.field_8074), 1, Integer::sum);
            class_2248 plantBlock = pottedBlock.method_16231();
            // A pot whose method_16231 returns field_10124 adds only the pot item; any other plant
            // adds its own item too.
            if (plantBlock != class_2246.field_10124) {
                stacks.mergeInt(new class_1799(plantBlock.method_8389()), 1, Integer::sum);
            }
        } else if (block instanceof class_5545 cakeBlock) {
            stacks.mergeInt(new class_1799(class_1802.field_17534), 1, Integer::sum);
            // The candle item comes through the ICandleCakeBlock cast rather than from the block's
            // own method_8389.
            stacks.mergeInt(new class_1799(((ICandleCakeBlock) cakeBlock).getCandle()), 1, Integer::sum);
            if (state.method_11654(class_5545.field_27183)) {
                var stack = new class_1799(class_1802.field_8884);
                stack.method_57379(class_9334.field_49630, class_3902.field_17274);
                stacks.mergeInt(stack, 1, Integer::sum);
            }
        } else if (
            block instanceof class_2482 slabBlock
        ) {
            stacks.mergeInt(new class_1799(slabBlock.method_8389()), 1, Integer::sum);
            // A state whose field_11501 equals field_12682 merges the slab item twice, giving 2;
            // any other value gives 1.
            if (state.method_11654(class_2482.field_11501) == class_2771.field_12682) {
                stacks.mergeInt(new class_1799(slabBlock.method_8389()), 1, Integer::sum);
            }
        } else {
            stacks.mergeInt(new class_1799(block.method_8389()), 1, Integer::sum);
        }
    };
    /**
     * The flag value passed to both sets in OffsettedRegion.print.
     */
    private static final int PASTE_BLOCK_FLAG = 930;

    /**
     * Every read, write and break in this class goes through this world.
     */
    private final class_1937 world;
    /**
     * Null until copyExample runs; only matchesClipboard and analyzeBuild check for that, and the
     * other clipboard users dereference it.
     */
    private OffsettedRegion clipboard;
    private int blockCount; // non-air blocks in the clipboard

    public Build(class_1937 world) {
        this.world = world;
    }

    public void clearExample() {
        // The example region is cleared from Config.getExamplePos() over the full bounds.
        clearRegion(Config.getExamplePos(), Config.getBounds());
    }

    public void clearBuild(int index) {
        clearRegion(getBuildOrigin(index), Config.getBounds());
    }

    private void clearAnalysis(int index) {
        // The first analysis area lies at the build origin plus the analyze offset; the second is
        // placed from the same build origin.
        var origin = getBuildOrigin(index);
        clearRegion(origin.method_10081(Config.getAnalyzeOffset()), Config.getBounds());
        // Also clears the second analysis area at method_35862(2) of the offset, where
        // printLayeredAnalysis writes, twice as high since each layer there has an air layer above.
        final class_2382 bounds = Config.getBounds();
        clearRegion(origin.method_10081(Config.getAnalyzeOffset().method_35862(2)),
                new class_2382(bounds.method_10263(), bounds.method_10264() * 2, bounds.method_10260()));
    }

    /**
     * Breaks without drops and then sets to air every block in the region
     * defined by <code>origin</code> (inclusive) and <code>bounds</code>
     * (exclusive).
     */
    private void clearRegion(class_2338 origin, class_2382 bounds) {
        // Upper coordinates are exclusive: an origin x of 10 with a bound of 4 clears x 10 through
        // 13.
        final int x0 = origin.method_10263(), x1 = origin.method_10263() + bounds.method_10263();
        final int y0 = origin.method_10264(), y1 = origin.method_10264() + bounds.method_10264();
        final int z0 = origin.method_10260(), z1 = origin.method_10260() + bounds.method_10260();
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                for (int z = z0; z < z1; z++) {
                    final class_2338 pos = new class_2338(x, y, z);
                    // Breaks first and then sets the air state, so each position ends as air after
                    // both calls.
                    world.method_30093(pos, false, null, 0);
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                }
            }
        }
    }

    public void copyExample() {
        final class_2338 example = Config.getExamplePos();
        final class_2382 bounds = Config.getBounds();
        // nothing to copy from an all-air example
        if (isEmptyRegion(example, 0, 0, 0, bounds.method_10263(), bounds.method_10264(), bounds.method_10260())) {
            clipboard = OffsettedRegion.EMPTY;
            return;
        }
        // Holds only the trimmed non-air box, together with its offset from the example origin.
        clipboard = extractBlockStates(example, bounds);
        if (clipboard.isEmpty()) {
            blockCount = 0;
        } else {
            // blockCount is the denominator of evaluateRegion, so it counts only the non-air
            // states of the trimmed clipboard.
            blockCount = countBlocks(clipboard.blockStates());
        }
    }

    public void pasteToExample() {
        // The print adds the clipboard's stored offset, so the blocks land where they were copied
        // from.
        clipboard.print(world, Config.getExamplePos());
    }

    public void pasteToBuild(int index) {
        // The clipboard lands at the same position relative to the build origin as it had relative
        // to the example.
        clipboard.print(world, getBuildOrigin(index));
    }

    public boolean matchesClipboard(final int index) {
        if (clipboard == null) return false;
        // Both sides are trimmed and only their arrays are compared, not their offsets, so an
        // identical build moved to another spot inside the bounds still matches.
        final var buildRegion = extractBlockStates(getBuildOrigin(index), Config.getBounds());
        if (buildRegion.isEmpty()) return false;
        final var buildStates = buildRegion.blockStates();
        final var clipboardStates = clipboard.blockStates();
        final var dim = buildStates.length;
        // A difference in size along any of the three axes rejects the build before any state is
        // compared.
        if (dim != clipboardStates.length) return false;
        if (buildStates[0].length != clipboardStates[0].length) return false;
        if (buildStates[0][0].length != clipboardStates[0][0].length) return false;
        for (int x = 0; x < dim; x++) {
            for (int y = 0; y < buildStates[0].length; y++) {
                for (int z = 0; z < buildStates[0][0].length; z++) {
                    // Compares by equals, while evaluateRegion and analyzeBuild compare by
                    // identity.
                    if (!buildStates[x][y][z].equals(clipboardStates[x][y][z])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the best share of clipboard blocks matched over all offsets of
     * the clipboard inside the build bounds.
     */
    public double evaluateBuild(final int index) {
        final class_2338 origin = getBuildOrigin(index);
        final class_2382 bounds = Config.getBounds();
        // An all-air build, or any build against an empty clipboard, scores 0 without scanning
        // offsets.
        if (clipboard.isEmpty() || isEmptyRegion(origin, 0, 0, 0, bounds.method_10263(), bounds.method_10264(), bounds.method_10260())) {
            return 0;
        }
        double max = 0;
        var clipboardStates = clipboard.blockStates();
        // One start per axis from 0 up to bounds minus clipboard size: with a bounds width of 5
        // and a clipboard width of 3, x0 takes 0, 1 and 2.
        for (int x0 = 0; x0 <= bounds.method_10263() - clipboardStates.length; x0++) {
            for (int y0 = 0; y0 <= bounds.method_10264() - clipboardStates[0].length; y0++) {
                for (int z0 = 0; z0 <= bounds.method_10260() - clipboardStates[0][0].length; z0++) {
                    max = Math.max(max, evaluateRegion(origin, x0, y0, z0));
                }
            }
        }
        return max;
    }

    /**
     * {@link #blockCount} must be positive.
     */
    private double evaluateRegion(final class_2338 origin, final int x0, final int y0, final int z0) {
        int successCount = 0;
        var blockStates = clipboard.blockStates();
        // Only non-air clipboard positions can count, so extra blocks in the build lower no score;
        // they show up only as redundant markers in analyzeBuild.
        for (int x = 0; x < blockStates.length; x++) {
            for (int y = 0; y < blockStates[0].length; y++) {
                for (int z = 0; z < blockStates[0][0].length; z++) {
                    if (world.method_8320(origin.method_10069(x0 + x, y0 + y, z0 + z)) == blockStates[x][y][z]
                        && !blockStates[x][y][z].method_26215()
                    ) {
                        successCount++;
                    }
                }
            }
        }
        // With a blockCount of 4 and 3 identical states at this offset, the result is 0.75; a
        // perfect match gives 1.0.
        return (double) successCount / blockCount;
    }

    /**
     * Prints the analysis of the build next to it, once as a whole and once
     * with its layers spread apart.
     */
    public void analyze(final int index) {
        // Clears both analysis areas first, so markers from an earlier and larger analysis do not
        // remain.
        clearAnalysis(index);
        final OffsettedRegion analysis = analyzeBuild(index);
        // print adds the analysis offset, so the markers line up with where the clipboard matched
        // inside the build.
        analysis.print(world, getBuildOrigin(index).method_10081(Config.getAnalyzeOffset()));
        printLayeredAnalysis(index, analysis);
    }

    /**
     * @return Markers for redundant, missing, wrong and correct blocks at the
     *         best-matching offset; air where both are air.
     */
    private OffsettedRegion analyzeBuild(final int index) {
        // With no clipboard yet, or an empty one, there is nothing to compare.
        if (clipboard == null || clipboard.isEmpty()) {
            return OffsettedRegion.EMPTY;
        }
        // Picks the first offset with the highest evaluateRegion score.
        final class_2382 offset = getOptimalOffset(index);
        // Build states are read from the build origin plus that offset.
        final class_2338 origin = getBuildOrigin(index).method_10081(offset);
        var clipboardStates = clipboard.blockStates();
        final var frame = new class_2680[clipboardStates.length][clipboardStates[0].length][clipboardStates[0][0].length];
        final var buildStates = new class_2680[clipboardStates.length][clipboardStates[0].length][clipboardStates[0][0].length];
        
        for (int x = 0; x < clipboardStates.length; x++) {
            for (int y = 0; y < clipboardStates[0].length; y++) {
                for (int z = 0; z < clipboardStates[0][0].length; z++) {
                    // The snapshot has the clipboard's size, so positions outside the matched box
                    // are never examined.
                    buildStates[x][y][z] = world.method_8320(origin.method_10069(x, y, z));
                }
            }
        }
        for (int x = 0; x < frame.length; x++) {
            for (int y = 0; y < frame[0].length; y++) {
                for (int z = 0; z < frame[0][0].length; z++) {
                    // Each position gets one marker: air where both sides are air, redundant where
                    // only the build has a block, and missing where only the clipboard has one.
                    if (clipboardStates[x][y][z].method_26215()) {
                        if (buildStates[x][y][z].method_26215()) {
                            frame[x][y][z] = class_2246.field_10124.method_9564();
                        } else {
                            frame[x][y][z] = Config.getAnalysisRedundant();
                        }
                    } else {
                        if (buildStates[x][y][z].method_26215()) {
                            frame[x][y][z] = Config.getAnalysisMissing();
                        } else if (clipboardStates[x][y][z].method_26204() != buildStates[x][y][z].method_26204()) {
                            frame[x][y][z] = Config.getAnalysisWrongBlock();
                        } else if (clipboardStates[x][y][z] != buildStates[x][y][z]) {
                            frame[x][y][z] = Config.getAnalysisWrongState();
                        } else {
                            frame[x][y][z] = Config.getAnalysisCorrect();
                        }
                    }
                }
            }
        }
        return new OffsettedRegion(frame, offset);
    }

    /**
     * {@link #blockCount} must be positive.
     */
    private class_2382 getOptimalOffset(final int index) {
        final class_2338 origin = getBuildOrigin(index);
        final class_2382 bounds = Config.getBounds();
        // Stays at field_11176 when no offset scores above 0.
        class_2382 offset = class_2382.field_11176;
        double max = 0;
        var blockStates = clipboard.blockStates();
        for (int x0 = 0; x0 <= bounds.method_10263() - blockStates.length; x0++) {
            for (int y0 = 0; y0 <= bounds.method_10264() - blockStates[0].length; y0++) {
                for (int z0 = 0; z0 <= bounds.method_10260() - blockStates[0][0].length; z0++) {
                    final double d = evaluateRegion(origin, x0, y0, z0);
                    // The strict comparison keeps the first offset reached, in x, then y, then z
                    // order, when several offsets tie.
                    if (d > max) {
                        max = d;
                        offset = new class_2382(x0, y0, z0);
                    }
                }
            }
        }
        return offset;
    }

    private void printLayeredAnalysis(final int index, final OffsettedRegion analysis) {
        // Starts at the build origin plus method_35862(2) of the analyze offset, the same spot
        // clearAnalysis clears, then adds the analysis offset.
        final class_2338 origin = getBuildOrigin(index).method_10081(Config.getAnalyzeOffset().method_35862(2)).method_10081(analysis.offset());
        var blockStates = analysis.blockStates();
        // each layer is printed with an air layer above it
        for (int x = 0; x < blockStates.length; x++) {
            for (int y = 0; y < blockStates[0].length; y++) {
                for (int z = 0; z < blockStates[0][0].length; z++) {
                    // Layer y goes to row 2y and air to row 2y+1; three layers use rows 0 to 5,
                    // which fits the doubled height cleared in clearAnalysis.
                    world.method_8501(origin.method_10069(x, y * 2 + 1, z), class_2246.field_10124.method_9564());
                    final class_2338 pos = origin.method_10069(x, y * 2, z);
                    // place, reset to air, place again
                    world.method_8501(pos, blockStates[x][y][z]);
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                    world.method_8501(pos, blockStates[x][y][z]);
                }
            }
        }
    }

    /**
     * @return The region trimmed to its non-air blocks with their offset, or
     *         empty if the region is all air.
     * @param bounds Noninclusive
     */
    private OffsettedRegion extractBlockStates(final class_2338 origin, final class_2382 bounds) {
        // The all-air check above is what lets the trimming loops below end, since each loop stops
        // at the first slice that holds a non-air block.
        if (isEmptyRegion(origin, 0, 0, 0, bounds.method_10263(), bounds.method_10264(), bounds.method_10260())) {
            return OffsettedRegion.EMPTY;
        }
        int x0 = 0, y0 = 0, z0 = 0;
        int x1 = bounds.method_10263(), y1 = bounds.method_10264(), z1 = bounds.method_10260();
        // Lower faces are trimmed first; each loop tests a one-wide slice across the full span of
        // the other two axes.
        while (isEmptyRegion(origin, x0, y0, z0, x0 + 1, y1, z1)) {
            x0++;
        }
        while (isEmptyRegion(origin, x0, y0, z0, x1, y0 + 1, z1)) {
            y0++;
        }
        while (isEmptyRegion(origin, x0, y0, z0, x1, y1, z0 + 1)) {
            z0++;
        }
        // Upper faces are trimmed after the lower ones and test slices within the already raised
        // lower bounds: with a bounds width of 5 and blocks only at x 2, x0 becomes 2, x1 becomes
        // 3, and the width is 1.
        while (isEmptyRegion(origin, x1 - 1, y0, z0, x1, y1, z1)) {
            x1--;
        }
        while (isEmptyRegion(origin, x0, y1 - 1, z0, x1, y1, z1)) {
            y1--;
        }
        while (isEmptyRegion(origin, x0, y0, z1 - 1, x1, y1, z1)) {
            z1--;
        }
        // Every array index is relative to the trimmed corner, and that corner is returned as the
        // offset.
        final class_2680[][][] blockStates = new class_2680[x1 - x0][y1 - y0][z1 - z0];
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                for (int z = z0; z < z1; z++) {
                    blockStates[x - x0][y - y0][z - z0] = world.method_8320(new class_2338(
                        origin.method_10263() + x,
                        origin.method_10264() + y,
                        origin.method_10260() + z
                    ));
                }
            }
        }
        return new OffsettedRegion(blockStates, new class_2382(x0, y0, z0));
    }

    /**
     * @param x0 0-based, inclusive
     * @param x1 0-based, exclusive
     */
    public boolean isEmptyRegion(
        final class_2338 origin,
        final int x0, final int y0, final int z0,
        final int x1, final int y1, final int z1
    ){
        // Coordinates are relative to origin; an empty range, such as x1 equal to x0, returns true
        // with no lookups.
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                for (int z = z0; z < z1; z++) {
                    if (!world.method_22347(new class_2338(
                        origin.method_10263() + x,
                        origin.method_10264() + y,
                        origin.method_10260() + z
                    ))){
                        // Returns at the first non-air position.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean isValidPosition(int index, class_2338 pos) {
        final class_2338 origin = getBuildOrigin(index);
        // Lower bounds are inclusive, so the origin itself is valid.
        if (
            pos.method_10263() < origin.method_10263()
            || pos.method_10264() < origin.method_10264()
            || pos.method_10260() < origin.method_10260()
        ) {
            return false;
        }
        // Upper bounds are exclusive: with an origin x of 0 and a bound of 5, x 4 is valid and x 5
        // is not.
        final class_2338 boundPos = origin.method_10081(Config.getBounds());
        if (
            pos.method_10263() >= boundPos.method_10263()
            || pos.method_10264() >= boundPos.method_10264()
            || pos.method_10260() >= boundPos.method_10260()
        ) {
            return false;
        }
        return true;
    }

    public Object2IntMap<class_1799> getClipboardMaterial() {
        var stacks = new Object2IntArrayMap<class_1799>();
        // Counts include air positions inside the trimmed box, since every state is passed to
        // ITEM_MAPPER.
        var states = clipboard.blockStates();
        for (var plane : states) {
            for (var row : plane) {
                for (var state : row) {
                    ITEM_MAPPER.accept(state, stacks);
                }
            }
        }
        return stacks;
    }

    private static class_2338 getBuildOrigin(final int index) {
        // Index 0 gives Config.getBuildPos() itself; every other index is shifted by
        // method_35862(index) of the build offset.
        return Config.getBuildPos().method_10081(Config.getBuildOffset().method_35862(index));
    }

    private static int countBlocks(class_2680[][][] blockStates) {
        int count = 0;
        for (var plane : blockStates) {
            for (var row : plane) {
                for (var blockState : row) {
                    // This counts the same states that evaluateRegion can match, so a perfect
                    // match scores exactly 1.0.
                    if (!blockState.method_26215()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Holds a box of states, indexed as x, then y, then z, together with the offset of its corner
     * from the region it was read from.
     */
    private static record OffsettedRegion(
        class_2680[][][] blockStates,
        class_2382 offset
    ) {
        /**
         * Its arrays have zero length, so isEmpty is true and print writes nothing.
         */
        private static final OffsettedRegion EMPTY = new OffsettedRegion(new class_2680[0][0][0], class_2382.field_11176);

        private boolean isEmpty() {
            // The deeper lengths are read only after the outer lengths are found to be nonzero, so
            // index 0 exists whenever it is read.
            return blockStates.length == 0 || blockStates[0].length == 0 || blockStates[0][0].length == 0;
        }

        private void print(final class_1937 world, class_2338 origin) {
            // The stored offset is added first, so a region trimmed at offset (1, 0, 2) prints one
            // block further along x and two along z than the given origin.
            origin = origin.method_10081(offset);
            for (int x = 0; x < blockStates.length; x++) {
                for (int y = 0; y < blockStates[0].length; y++) {
                    for (int z = 0; z < blockStates[0][0].length; z++) {
                        final class_2338 pos = origin.method_10069(x, y, z);
                        // Each position is set, broken and then set again with the same state and
                        // flags.
                        world.method_8652(pos, blockStates[x][y][z], PASTE_BLOCK_FLAG);
                        world.method_30093(pos, false, null, 0);
                        world.method_8652(pos, blockStates[x][y][z], PASTE_BLOCK_FLAG);
                    }
                }
            }
        }
    }
}
