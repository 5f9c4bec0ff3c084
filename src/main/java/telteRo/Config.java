/*
 * Holds the program's settings in static fields, lets commands read and change them, and saves
 * them to and loads them from a JSON file at TelteRo.CONFIG_PATH. Each Entry constant ties one
 * setting to its id, display text, argument type, parsed-value reader, getter, setter and
 * formatter, and genArgBuilder turns that into a get/set command tree. save() writes the fields
 * directly in a fixed order, and load() reads them back by position, ignoring key names, so the
 * two methods must change together. All state is static and shared by every caller: commands go
 * through the getters and setters, while save() and load() touch the fields directly.
 */
package telteRo;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2257;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class Config {

    /**
     * Each constant links one static setting to how a command parses, reads, writes and prints it.
     * The constructor is private, so these constants are the only instances, and T makes the
     * parsed value, getter, setter and formatter agree on one type.
     */
    public static class Entry<T> {
        /**
         * Position entries parse with class_2262's argument type and print with
         * class_2382::method_23854. The lambda ignores registryAccess, since this argument type is
         * built without it.
         */
        public static final Entry<class_2338> EXAMPLE_POS = new Entry<>(
                "examplePos",
                "example position",
                registryAccess -> class_2262.method_9698(),
                class_2262::method_48299,
                Config::getExamplePos,
                Config::setExamplePos,
                class_2382::method_23854
        );
        public static final Entry<class_2338> BUILD_POS = new Entry<>(
                "buildPos",
                "build position",
                registryAccess -> class_2262.method_9698(),
                class_2262::method_48299,
                Config::getBuildPos,
                Config::setBuildPos,
                class_2382::method_23854
        );
        // Shown and entered as the inclusive corner offset, stored as the size
        public static final Entry<class_2382> BOUNDS = new Entry<>(
                "dimensions",
                "dimensions",
                registryAccess -> class_2262.method_9698(),
                class_2262::method_48299,
                () -> getBounds().method_34592(-1, -1, -1),
                vector -> setBounds(vector.method_34592(1, 1, 1)),
                class_2382::method_23854
        );
        /**
         * Offsets reuse the position argument type and reader, and also ignore registryAccess.
         */
        public static final Entry<class_2382> BUILD_OFFSET = new Entry<>(
                "buildOffset",
                "building region offset",
                registryAccess -> class_2262.method_9698(),
                class_2262::method_48299,
                Config::getBuildOffset,
                Config::setBuildOffset,
                class_2382::method_23854
        );
        public static final Entry<class_2382> ANALYZE_OFFSET = new Entry<>(
                "analyzeOffset",
                "analysis region offset",
                registryAccess -> class_2262.method_9698(),
                class_2262::method_48299,
                Config::getAnalyzeOffset,
                Config::setAnalyzeOffset,
                class_2382::method_23854
        );
        /**
         * IntegerArgumentType.integer(0) makes the command parser reject values below 0. load()
         * applies no such bound, so a file can still set a negative time.
         */
        public static final Entry<Integer> MEMORIZE_TIME = new Entry<>(
                "memorizeTime",
                "memorize time",
                registryAccess -> IntegerArgumentType.integer(0),
                IntegerArgumentType::getInteger,
                Config::getMemorizeTime,
                Config::setMemorizeTime,
                String::valueOf
        );
        public static final Entry<Integer> BUILD_TIME = new Entry<>(
                "buildTime",
                "build time",
                registryAccess -> IntegerArgumentType.integer(0),
                IntegerArgumentType::getInteger,
                Config::getBuildTime,
                Config::setBuildTime,
                String::valueOf
        );
        /**
         * Block entries pass registryAccess to class_2257.method_9653. The reader takes the state
         * out of the parsed argument with method_9494. Messages print only the identifier that
         * class_7923.field_41175.method_10221 gives for state.method_26204(), not the whole state
         * that save() writes.
         */
        public static final Entry<class_2680> FLOOR_BLOCK = new Entry<>(
                "floorBlock",
                "floor block",
                class_2257::method_9653,
                (ctx, name) -> class_2257.method_9655(ctx, name).method_9494(),
                Config::getFloorBlock,
                Config::setFloorBlock,
                state -> class_7923.field_41175.method_10221(state.method_26204()).toString()
        );
        /**
         * The entryIds of the five analysis entries equal the literal keys that save() writes
         * inside the nested "analysis" object.
         */
        public static final Entry<class_2680> ANALYSIS_CORRECT = new Entry<>(
                "correct",
                "[correct] block",
                class_2257::method_9653,
                (ctx, name) -> class_2257.method_9655(ctx, name).method_9494(),
                Config::getAnalysisCorrect,
                Config::setAnalysisCorrect,
                state -> class_7923.field_41175.method_10221(state.method_26204()).toString()
        );
        public static final Entry<class_2680> ANALYSIS_MISSING = new Entry<>(
                "missing",
                "[missing] block",
                class_2257::method_9653,
                (ctx, name) -> class_2257.method_9655(ctx, name).method_9494(),
                Config::getAnalysisMissing,
                Config::setAnalysisMissing,
                state -> class_7923.field_41175.method_10221(state.method_26204()).toString()
        );
        public static final Entry<class_2680> ANALYSIS_REDUNDANT = new Entry<>(
                "redundant",
                "[redundant] block",
                class_2257::method_9653,
                (ctx, name) -> class_2257.method_9655(ctx, name).method_9494(),
                Config::getAnalysisRedundant,
                Config::setAnalysisRedundant,
                state -> class_7923.field_41175.method_10221(state.method_26204()).toString()
        );
        public static final Entry<class_2680> ANALYSIS_WRONG_BLOCK = new Entry<>(
                "wrongBlock",
                "[wrong block] block",
                class_2257::method_9653,
                (ctx, name) -> class_2257.method_9655(ctx, name).method_9494(),
                Config::getAnalysisWrongBlock,
                Config::setAnalysisWrongBlock,
                state -> class_7923.field_41175.method_10221(state.method_26204()).toString()
        );
        public static final Entry<class_2680> ANALYSIS_WRONG_STATE = new Entry<>(
                "wrongState",
                "[wrong state] block",
                class_2257::method_9653,
                (ctx, name) -> class_2257.method_9655(ctx, name).method_9494(),
                Config::getAnalysisWrongState,
                Config::setAnalysisWrongState,
                state -> class_7923.field_41175.method_10221(state.method_26204()).toString()
        );

        /**
         * Serves both as the command literal and, in save(), as the JSON key. load() discards key
         * names, so renaming this changes the file's keys without breaking positional reading of
         * existing files.
         */
        private final String entryId;
        private final String displayName;
        /**
         * Called with the class_7157 passed to genArgBuilder, so argument types that need registry
         * data are built when the command tree is built.
         */
        private final Function<class_7157, ArgumentType<?>> typeProvider;
        /**
         * Pulls the parsed argument out of the context by name; genArgBuilder passes "value", the
         * name it gives the argument node.
         */
        private final BiFunction<CommandContext<class_2168>, String, T> argAccessor;
        /**
         * Getter over the matching Config static; for BOUNDS it returns the stored size shifted by
         * -1 on each axis.
         */
        private final Supplier<T> accessor;
        /**
         * Setter over the matching Config static; for BOUNDS it shifts the entered value by +1 on
         * each axis before storing it.
         */
        private final Consumer<T> modifier;
        /**
         * Formats a value for the chat messages only; save() uses its own encoding.
         */
        private final Function<T, String> stringifier;

        private Entry(String entryId, String displayName, Function<class_7157, ArgumentType<?>> typeProvider, BiFunction<CommandContext<class_2168>, String, T> argAccessor, Supplier<T> accessor, Consumer<T> modifier, Function<T, String> stringifier) {
            this.entryId = entryId;
            this.displayName = displayName;
            this.typeProvider = typeProvider;
            this.argAccessor = argAccessor;
            this.accessor = accessor;
            this.modifier = modifier;
            this.stringifier = stringifier;
        }

        /**
         * Builds `<entryId> get` and `<entryId> set <value>` but does not register them, so the
         * caller must attach the returned builder under its own node. Both executors return 1 as
         * the command result.
         */
        public ArgumentBuilder<class_2168, ?> genArgBuilder(class_7157 registryAccess) {
            return class_2170.method_9247(this.entryId)
                    .then(class_2170.method_9247("get")
                            .executes(ctx -> {
                                ctx.getSource().method_45068(class_2561.method_43470("The current " + this.displayName + " is: " + this.stringifier.apply(this.accessor.get())));
                                return 1;
                            })
                    )
                    .then(class_2170.method_9247("set")
                            .then(class_2170.method_9244("value", this.typeProvider.apply(registryAccess))
                                    .executes(ctx -> {
                                        // The confirmation re-reads through accessor instead of
                                        // echoing the parsed value, so it shows what the getter
                                        // reports. For BOUNDS, entering 4 4 4 stores 5 5 5 and the
                                        // message shows 4 4 4.
                                        this.modifier.accept(this.argAccessor.apply(ctx, "value"));
                                        ctx.getSource().method_45068(class_2561.method_43470("The " + this.displayName + " has been set to: " + this.stringifier.apply(this.accessor.get())));
                                        return 1;
                                    })
                            )
                    );
        }
    }

    /**
     * Defaults stay in effect until load() reads a file. There is one shared copy per process, and
     * nothing here synchronizes access.
     */
    private static class_2338 examplePos = new class_2338(0, 100, 0);
    private static class_2338 buildPos = new class_2338(10, 100, 0);
    private static class_2382 bounds = new class_2382(7, 7, 7);
    private static class_2382 buildOffset = new class_2382(0, 0, 10);
    private static class_2382 analyzeOffset = new class_2382(10, 0, 0);
    /**
     * Evaluates to 400, and buildTime below to 1800.
     */
    private static int memorizeTime = 20 * 20;
    private static int buildTime = 20 * 90;
    private static class_2680 floorBlock = class_2246.field_10205.method_9564();
    private static class_2680 analysisCorrect = class_2246.field_10087.method_9564();
    private static class_2680 analysisMissing = class_2246.field_10271.method_9564();
    private static class_2680 analysisRedundant = class_2246.field_10574.method_9564();
    private static class_2680 analysisWrongBlock = class_2246.field_10272.method_9564();
    private static class_2680 analysisWrongState = class_2246.field_10049.method_9564();

    /**
     * Groups the eight top-level settings. ANALYSIS_ENTRIES holds the five that save() nests under
     * "analysis".
     */
    public static final Entry<?>[] COMMON_ENTRIES = {
            Entry.EXAMPLE_POS,
            Entry.BUILD_POS,
            Entry.BOUNDS,
            Entry.BUILD_OFFSET,
            Entry.ANALYZE_OFFSET,
            Entry.MEMORIZE_TIME,
            Entry.BUILD_TIME,
            Entry.FLOOR_BLOCK
    };

    public static final Entry<?>[] ANALYSIS_ENTRIES = {
            Entry.ANALYSIS_CORRECT,
            Entry.ANALYSIS_MISSING,
            Entry.ANALYSIS_REDUNDANT,
            Entry.ANALYSIS_WRONG_BLOCK,
            Entry.ANALYSIS_WRONG_STATE
    };

    public static class_2338 getExamplePos() {
        return examplePos;
    }

    public static void setExamplePos(class_2338 examplePos) {
        Config.examplePos = examplePos;
    }

    public static class_2338 getBuildPos() {
        return buildPos;
    }

    public static void setBuildPos(class_2338 buildPos) {
        Config.buildPos = buildPos;
    }

    /**
     * Returns the stored size form. The default (7, 7, 7) is shown by the BOUNDS get command as 6
     * 6 6, while save() writes it as 7, 7, 7.
     */
    public static class_2382 getBounds() {
        return bounds;
    }

    /**
     * Stores the value as given. Only the BOUNDS entry adds 1 per axis before calling this.
     */
    public static void setBounds(class_2382 bounds) {
        Config.bounds = bounds;
    }

    public static class_2382 getBuildOffset() {
        return buildOffset;
    }

    public static void setBuildOffset(class_2382 buildOffset) {
        Config.buildOffset = buildOffset;
    }

    public static class_2382 getAnalyzeOffset() {
        return analyzeOffset;
    }

    public static void setAnalyzeOffset(class_2382 analyzeOffset) {
        Config.analyzeOffset = analyzeOffset;
    }

    public static int getMemorizeTime() {
        return memorizeTime;
    }

    public static void setMemorizeTime(int memorizeTime) {
        Config.memorizeTime = memorizeTime;
    }

    public static int getBuildTime() {
        return buildTime;
    }

    public static void setBuildTime(int buildTime) {
        Config.buildTime = buildTime;
    }

    public static class_2680 getFloorBlock() {
        return floorBlock;
    }

    public static void setFloorBlock(class_2680 floorBlock) {
        Config.floorBlock = floorBlock;
    }

    public static class_2680 getAnalysisCorrect() {
        return analysisCorrect;
    }

    public static void setAnalysisCorrect(class_2680 analysisCorrect) {
        Config.analysisCorrect = analysisCorrect;
    }

    public static class_2680 getAnalysisMissing() {
        return analysisMissing;
    }

    public static void setAnalysisMissing(class_2680 analysisMissing) {
        Config.analysisMissing = analysisMissing;
    }

    public static class_2680 getAnalysisRedundant() {
        return analysisRedundant;
    }

    public static void setAnalysisRedundant(class_2680 analysisRedundant) {
        Config.analysisRedundant = analysisRedundant;
    }

    public static class_2680 getAnalysisWrongBlock() {
        return analysisWrongBlock;
    }

    public static void setAnalysisWrongBlock(class_2680 analysisWrongBlock) {
        Config.analysisWrongBlock = analysisWrongBlock;
    }

    public static class_2680 getAnalysisWrongState() {
        return analysisWrongState;
    }

    public static void setAnalysisWrongState(class_2680 analysisWrongState) {
        Config.analysisWrongState = analysisWrongState;
    }

    /**
     * Writes every field directly, bypassing the getters, in the order load() expects.
     * Files.newOutputStream with no options creates the file or truncates an existing one.
     * try-with-resources closes the writer, which flushes it. An IOException is only logged, and
     * save() returns normally either way.
     */
    public static void save() {
        try (JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(Files.newOutputStream(TelteRo.CONFIG_PATH)))) {
            jsonWriter.setIndent("  ");
            jsonWriter.beginObject();
            jsonWriter.name(Config.Entry.EXAMPLE_POS.entryId);
            jsonWriter.beginArray();
            // Each vector is written as a three-element array in the order method_10263,
            // method_10264, method_10260. That is the order load() passes the ints to the
            // constructor.
            jsonWriter.value(Config.examplePos.method_10263());
            jsonWriter.value(Config.examplePos.method_10264());
            jsonWriter.value(Config.examplePos.method_10260());
            jsonWriter.endArray();
            jsonWriter.name(Config.Entry.BUILD_POS.entryId);
            jsonWriter.beginArray();
            jsonWriter.value(Config.buildPos.method_10263());
            jsonWriter.value(Config.buildPos.method_10264());
            jsonWriter.value(Config.buildPos.method_10260());
            jsonWriter.endArray();
            jsonWriter.name(Config.Entry.BOUNDS.entryId);
            jsonWriter.beginArray();
            jsonWriter.value(Config.bounds.method_10263());
            jsonWriter.value(Config.bounds.method_10264());
            jsonWriter.value(Config.bounds.method_10260());
            jsonWriter.endArray();
            jsonWriter.name(Config.Entry.BUILD_OFFSET.entryId);
            jsonWriter.beginArray();
            jsonWriter.value(Config.buildOffset.method_10263());
            jsonWriter.value(Config.buildOffset.method_10264());
            jsonWriter.value(Config.buildOffset.method_10260());
            jsonWriter.endArray();
            jsonWriter.name(Config.Entry.ANALYZE_OFFSET.entryId);
            jsonWriter.beginArray();
            jsonWriter.value(Config.analyzeOffset.method_10263());
            jsonWriter.value(Config.analyzeOffset.method_10264());
            jsonWriter.value(Config.analyzeOffset.method_10260());
            jsonWriter.endArray();
            // The ints go out as plain numbers with no array, which matches the bare nextInt()
            // calls in load().
            jsonWriter.name(Config.Entry.MEMORIZE_TIME.entryId).value(Config.memorizeTime);
            jsonWriter.name(Config.Entry.BUILD_TIME.entryId).value(Config.buildTime);
            // A block state is stored as the string form of class_2512.method_10686's result.
            // load() parses it back with method_32260 and method_10681.
            jsonWriter.name(Config.Entry.FLOOR_BLOCK.entryId).value(class_2512.method_10686(Config.floorBlock).toString());
            // The five analysis states go into a nested object whose keys are written as literals
            // here.
            jsonWriter.name("analysis").beginObject();
            jsonWriter.name("correct").value(class_2512.method_10686(Config.analysisCorrect).toString());
            jsonWriter.name("missing").value(class_2512.method_10686(Config.analysisMissing).toString());
            jsonWriter.name("redundant").value(class_2512.method_10686(Config.analysisRedundant).toString());
            jsonWriter.name("wrongBlock").value(class_2512.method_10686(Config.analysisWrongBlock).toString());
            jsonWriter.name("wrongState").value(class_2512.method_10686(Config.analysisWrongState).toString());
            jsonWriter.endObject();
            jsonWriter.endObject();
        } catch (IOException e) {
            TelteRo.LOGGER.error("error", e);
        }
    }

    /**
     * Reads values by position: each nextName() result is thrown away. Any reordering, addition or
     * removal in save() must be mirrored here, or values land in the wrong fields or the reader
     * fails. Fields assigned before a failure keep their new values.
     */
    public static void load() {
        var file = TelteRo.CONFIG_PATH.toFile();
        // With no file, only the immediate parent directory is created, with mkdir, and the
        // defaults stay. No file is written here, so one appears only after save() runs.
        if (!file.exists()) {
            file.getParentFile().mkdir();
            return;
        }

        // Values are read in the order save() writes them
        try (JsonReader jsonReader = new JsonReader(new InputStreamReader(Files.newInputStream(TelteRo.CONFIG_PATH)))) {
            jsonReader.beginObject();
            jsonReader.nextName();
            jsonReader.beginArray();
            // Java evaluates arguments left to right, so the three nextInt() calls fill the
            // constructor in the order save() wrote the components.
            Config.examplePos = new class_2338(jsonReader.nextInt(), jsonReader.nextInt(), jsonReader.nextInt());
            jsonReader.endArray();
            jsonReader.nextName();
            jsonReader.beginArray();
            Config.buildPos = new class_2338(jsonReader.nextInt(), jsonReader.nextInt(), jsonReader.nextInt());
            jsonReader.endArray();
            jsonReader.nextName();
            jsonReader.beginArray();
            // bounds is read back in its stored size form, so no shift is applied here.
            Config.bounds = new class_2382(jsonReader.nextInt(), jsonReader.nextInt(), jsonReader.nextInt());
            jsonReader.endArray();
            jsonReader.nextName();
            jsonReader.beginArray();
            Config.buildOffset = new class_2382(jsonReader.nextInt(), jsonReader.nextInt(), jsonReader.nextInt());
            jsonReader.endArray();
            jsonReader.nextName();
            jsonReader.beginArray();
            Config.analyzeOffset = new class_2382(jsonReader.nextInt(), jsonReader.nextInt(), jsonReader.nextInt());
            jsonReader.endArray();
            jsonReader.nextName();
            // Taken as read; no lower bound is checked.
            Config.memorizeTime = jsonReader.nextInt();
            jsonReader.nextName();
            Config.buildTime = jsonReader.nextInt();
            // Block states are parsed by the command parser, which throws CommandSyntaxException
            // on an unknown or malformed state. That is only logged, states read before it stay
            // set, and the rest of the file is skipped.
            try {
                jsonReader.nextName();
                Config.floorBlock = class_2512.method_10681(class_7923.field_41175, class_2512.method_32260(jsonReader.nextString()));
                jsonReader.nextName();
                jsonReader.beginObject();
                jsonReader.nextName();
                Config.analysisCorrect = class_2512.method_10681(class_7923.field_41175, class_2512.method_32260(jsonReader.nextString()));
                jsonReader.nextName();
                Config.analysisMissing = class_2512.method_10681(class_7923.field_41175, class_2512.method_32260(jsonReader.nextString()));
                jsonReader.nextName();
                Config.analysisRedundant = class_2512.method_10681(class_7923.field_41175, class_2512.method_32260(jsonReader.nextString()));
                jsonReader.nextName();
                Config.analysisWrongBlock = class_2512.method_10681(class_7923.field_41175, class_2512.method_32260(jsonReader.nextString()));
                jsonReader.nextName();
                Config.analysisWrongState = class_2512.method_10681(class_7923.field_41175, class_2512.method_32260(jsonReader.nextString()));
                jsonReader.endObject();
            } catch (CommandSyntaxException commandSyntaxException) {
                TelteRo.LOGGER.error("error", commandSyntaxException);
                // Returning here skips the outer endObject(). try-with-resources still closes the
                // reader.
                return;
            }
            jsonReader.endObject();
        } catch (IOException e) {
            // An IOException, including malformed JSON or an early end of file, is logged and
            // rethrown unchecked. JsonReader's IllegalStateException for an unexpected token and
            // NumberFormatException for a non-int number are not caught here and propagate as they
            // are.
            TelteRo.LOGGER.error("error", e);
            throw new RuntimeException(e);
        }
    }

}
