/*
 * Runs a speed-building round in the server world. The round copies a region at the example
 * position into Build's clipboard and pastes it into one build area per registered number. Players
 * memorize the copy, the areas are cleared, and they rebuild it. reset lays floors, structure
 * blocks and labels for the example and each area. checkCompletion records a time for each area
 * whose blocks match the clipboard, and once every area has one the round resets, which scores all
 * areas and broadcasts a ranking. startMemorizing must run before startBuilding, checkCompletion
 * or announceScores, because those read numbers.
 */
package telteRo;

import it.unimi.dsi.fastutil.ints.Int2IntArrayMap;
import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.IntArrays;
import it.unimi.dsi.fastutil.ints.IntComparator;
import it.unimi.dsi.fastutil.ints.IntSortedSet;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2633;
import net.minecraft.class_2680;
import net.minecraft.class_2776;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3829;
import net.minecraft.class_5250;
import net.minecraft.class_8113;

public class SB {
    public final class_3218 world;
    private final Build build;
    /**
     * Set by startMemorizing and cleared by the private reset. While it is set, reset first
     * announces scores and restores the example region.
     */
    public boolean running;
    /**
     * Stays null until the first reset, so hasNumber reports false before any round. Index i is
     * the slot of build area i, in the sorted order of the set passed to reset.
     */
    private int[] numbers;
    /**
     * Maps a slot to the seconds it took. The array map iterates in insertion order, and
     * announceScores uses that order to break ties.
     */
    private Int2IntMap completionTime;

    public SB(class_3218 world) {
        this.world = world;
        build = new Build(world);
    }

    public boolean hasNumber(int number) {
        if (numbers == null) {
            return false;
        }
        for (int n : numbers) {
            if (n == number)
                return true;
        }
        return false;
    }

    /**
     * Valid when Build does not report the bounds-sized region at the example position as empty.
     */
    public boolean validBuild() {
        class_2382 size = Config.getBounds();
        return !build.isEmptyRegion(Config.getExamplePos(), 0, 0, 0, size.method_10263(), size.method_10264(),
                size.method_10260());
    }

    public void startMemorizing(IntSortedSet numbers) {
        reset(numbers);
        running = true;
        // The copy is taken before the example is cleared, so each area gets the original while
        // the example stays empty during memorizing.
        build.copyExample();
        build.clearExample();

        // For every slot, clearBuild runs before pasteToBuild, so each area holds only the fresh
        // copy.
        for (int i = 0; i < this.numbers.length; i++) {
            build.clearBuild(i);
            build.pasteToBuild(i);
        }

        world.method_18456()
                .forEach(player -> player.method_7353(
                        class_2561.method_43470("You have " + TelteRo.getCountdownStr(Config.getMemorizeTime()) + " seconds to ")
                                .method_10852(class_2561.method_43470("memorize")
                                        .method_10862(class_2583.field_24360.method_36139(0xFF0000)))
                                .method_10862(class_2583.field_24360.method_36139(0xFFFF00)),
                        false));
        giveMaterials();
    }

    /**
     * Clears every slot and leaves the example empty. Players must then rebuild from memory.
     */
    public void startBuilding() {
        for (int i = 0; i < this.numbers.length; i++) {
            build.clearBuild(i);
        }

        world.method_18456().forEach(player -> player.method_7353(
                class_2561.method_43470("You have " + TelteRo.getCountdownStr(Config.getBuildTime()) + " seconds to ")
                        .method_10852(class_2561.method_43470("build")
                                .method_10862(class_2583.field_24360.method_36139(0xFF0000))),
                false));
        giveMaterials();
    }

    public void reset(IntSortedSet numbers) {
        // The field is replaced after the private reset runs, so a score announcement inside it
        // still sees the round's own array.
        int[] newNumbers = numbers.toIntArray();
        reset(newNumbers);
        this.numbers = newNumbers;
    }

    /**
     * Takes the array as a parameter because the public overload has not yet stored the new one.
     * The floor and label loops use this parameter, while announceScores uses the field.
     */
    private void reset(int[] numbers) {
        if (running) {
            world.method_18456().forEach(
                    player -> player.method_7353(class_2561.method_43470("Stop Building!").method_27692(class_124.field_1061), true));
            announceScores();
            build.pasteToExample();
        }
        running = false;
        // A fresh map, so times from the previous round do not count toward this round's
        // completion check.
        completionTime = new Int2IntArrayMap();

        // Old labels carrying the region tag are discarded before new ones are spawned, so
        // repeated resets do not stack labels.
        world.method_18198(class_1299.field_42457,
                entity -> entity.method_5752().contains("speed_build:region_name")).forEach(class_1297::method_31472);

        class_2338 example = Config.getExamplePos();
        class_2338 exampleFloor = example.method_10069(0, -1, 0);

        class_2382 size = Config.getBounds();
        class_2680 floorBlock = Config.getFloorBlock();
        // The example floor uses a fixed block instead of the configured floor block. Its x=0, z=0
        // corner is then overwritten below.
        for (int x = 0; x < size.method_10263(); x++)
            for (int z = 0; z < size.method_10260(); z++)
                world.method_8501(example.method_10069(x, -1, z), class_2246.field_10205.method_9564());
        world.method_8501(exampleFloor, class_2246.field_10465.method_9564());

        // The block entity at the corner is cast as a structure block, so the block placed at that
        // spot must provide one.
        editStructureBlock((class_2633) world.method_8321(exampleFloor), "example");

        class_8113.class_8123 exampleDisplay = new class_8113.class_8123(class_1299.field_42457, world);
        exampleDisplay.method_48911(class_2561.method_43470("example"));
        exampleDisplay.method_5814(example.method_10263() + 0.5, example.method_10264() + 0.5,
                example.method_10260() + 0.5);
        exampleDisplay.method_5780("speed_build:region_name");
        world.method_8649(exampleDisplay);

        class_2338 build = Config.getBuildPos();
        class_2382 buildOffset = Config.getBuildOffset();
        // Slot p's origin is the build position plus the offset scaled by p. For example, an
        // offset of (10,0,0) puts slot 2 at the build position plus (20,0,0).
        for (int p = 0; p < numbers.length; p++) {
            class_2338 origin = build.method_10081(buildOffset.method_35862(p));
            class_2338 floor = origin.method_10069(0, -1, 0);

            for (int x = 0; x < size.method_10263(); x++)
                for (int z = 0; z < size.method_10260(); z++)
                    world.method_8501(origin.method_10069(x, -1, z), floorBlock);
            world.method_8501(floor, class_2246.field_10465.method_9564());

            // Named by the slot's number, so each area's structure block is named after its
            // number.
            editStructureBlock((class_2633) world.method_8321(floor), String.valueOf(numbers[p]));

            class_8113.class_8123 display = new class_8113.class_8123(class_1299.field_42457, world);
            display.method_48911(class_2561.method_43470(String.valueOf(numbers[p])));
            display.method_5814(origin.method_10263() + 0.5, origin.method_10264() + 0.5, origin.method_10260() + 0.5);
            display.method_5780("speed_build:region_name");
            world.method_8649(display);
        }
    }

    /**
     * toList forces the peek to run, so each present player's inventory is cleared once before any
     * stack is inserted.
     */
    private void giveMaterials() {
        // A registered player who left the world has no inventory to fill.
        List<class_1661> inventories = Arrays.stream(numbers)
                .mapToObj(number -> world.method_18470(TelteRo.getUuid(number))).filter(Objects::nonNull)
                .map(class_3222::method_31548)
                .peek(class_3829::method_5448).toList();
        // For each stack and count, every inventory receives count separate copies of the stack,
        // so no two inventories share one stack instance.
        build.getClipboardMaterial().forEach((stack, count) -> inventories
                .forEach(inventory -> IntStream.range(0, count).forEach(i -> inventory.method_7394(stack.method_7972()))));
    }

    public boolean isValidPosition(int number, class_2338 pos) {
        return build.isValidPosition(getIndex(number), pos);
    }

    /**
     * Returns early for an unknown number, a slot that already has a time, or a build that does
     * not match yet.
     */
    public void checkCompletion(int number) {
        int index = getIndex(number);
        if (index == -1 || completionTime.containsKey(index) ||
                !build.matchesClipboard(index))
            return;

        // Elapsed time is the configured build time minus the time left. With 120 configured and
        // 45 left, the time taken is 75.
        int timeTaken = Config.getBuildTime() - TelteRo.getBuildCountdown();

        world.method_18456()
                .forEach(player -> player
                        .method_7353(world.method_18470(TelteRo.getUuid(numbers[index])).method_5476().method_27661()
                                .method_10852(class_2561.method_43470(" completed").method_27692(class_124.field_1075)
                                        .method_27693(" in " + TelteRo.getCountdownStr(timeTaken) + " seconds")), false));
        completionTime.put(index, timeTaken);
        // When every slot has a time, the countdown is reset. reset is then called with the same
        // array, and because running is still set, scores are announced.
        if (completionTime.size() == numbers.length) {
            TelteRo.resetBuildCountdown();
            reset(numbers);
        }
    }

    public void analyze(int number) {
        build.analyze(getIndex(number));
    }

    private double[] evaluateBuilds() {
        double[] scores = new double[numbers.length];
        for (int i = 0; i < numbers.length; i++)
            scores[i] = build.evaluateBuild(i);
        return scores;
    }

    /**
     * Scores every slot through Build and sorts the slots best first. It then sends each player a
     * framed list of ranks, names, scores and any completion times.
     */
    private void announceScores() {
        double[] scores = evaluateBuilds();

        int[] indices = new int[scores.length];
        for (int i = 0; i < scores.length; i++)
            indices[i] = i;

        // Higher score first; equal scores are ordered by their position among the completion entries
        IntComparator comp = (a, b) -> {
            int d = -Double.compare(scores[a], scores[b]);
            if (d != 0)
                return d;
            // Whichever of a or b is met first in the completion map sorts first. A timed slot
            // therefore beats an untimed one, and two untimed slots tie.
            for (var entry : completionTime.int2IntEntrySet())
                if (entry.getIntKey() == a)
                    return -1;
                else if (entry.getIntKey() == b)
                    return 1;
            return 0;
        };

        IntArrays.quickSort(indices, comp);


        // Tied slots share the rank of the first slot in their run, and the next rank skips ahead.
        // Scores 0.9, 0.9 and 0.5 give ranks 0, 0 and 2, shown as 1, 1 and 3.
        int[] rankings = new int[indices.length];
        rankings[0] = 0;
        for (int i = 1; i < indices.length; i++) {
            if (comp.compare(indices[i - 1], indices[i]) == 0)
                rankings[i] = rankings[i - 1];
            else
                rankings[i] = i;
        }

        world.method_18456().forEach(player -> player.method_7353(class_2561.method_43470("----------------"), false));
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i], ranking = rankings[i];
            class_5250 rank = class_2561.method_43473();

            class_5250 num = class_2561.method_43470(String.valueOf(ranking + 1));
            class_124 color;
            // Ranks 0, 1 and 2 each get their own colour, and every lower rank shares the default
            // colour.
            switch (ranking) {
                case 0:
                    color = class_124.field_1054;
                    break;
                case 1:
                    color = class_124.field_1080;
                    break;
                case 2:
                    color = class_124.field_1065;
                    break;
                default:
                    color = class_124.field_1068;
            }

            rank = rank.method_10852(num.method_27692(color));

            // A build whose player has left or released the number is named by its number, and
            // only a completed build shows its time.
            class_3222 owner = world.method_18470(TelteRo.getUuid(numbers[index]));
            class_2561 msg = rank.method_27693(" ")
                    .method_10852(owner != null ? owner.method_5476() : class_2561.method_43470(String.valueOf(numbers[index])))
                    .method_27693(": %.4f".formatted(scores[index]) + (completionTime.containsKey(index)
                            ? " in %ss".formatted(TelteRo.getCountdownStr(completionTime.get(index))) : ""));
            world.method_18456().forEach(player -> player.method_7353(msg, false));
        }
        world.method_18456().forEach(player -> player.method_7353(class_2561.method_43470("----------------"), false));
    }

    /**
     * A linear search that returns -1 when the number is absent. isValidPosition and analyze pass
     * the result straight to Build.
     */
    private int getIndex(int number) {
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == number)
                return i;
        }
        return -1;
    }

    /**
     * Sets the structure block's mode and places its region one block above it, covering the area
     * that sits on the floor. It also sets the region to the configured bounds and names the
     * block.
     */
    private static void editStructureBlock(class_2633 block, String name) {
        block.method_11381(class_2776.field_12695);
        block.method_11378(new class_2338(0, 1, 0));
        block.method_11377(Config.getBounds());
        block.method_11343(name);
    }
}
