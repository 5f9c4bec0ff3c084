// Stand-in for Minecraft's items (only those the mod names; ids derived from the field where
// nothing names them).
package net.minecraft;

public final class class_1802 {
	public static final Item field_8074 = Item.of("flower_pot");
	public static final Item field_17534 = Item.of("cake");
	public static final Item field_27024 = Item.of("candle");
	/**
	 * Unlike the game's items, these carry made-up ids, so text checks against real ids fail for
	 * them.
	 */
	public static final Item field_8705 = Item.of("item_8705");
	public static final Item field_8884 = Item.of("item_8884");
	public static final Item field_8365 = Item.of("item_8365");
	public static final Item field_22026 = Item.of("item_22026");
	public static final Item field_8831 = Item.of("item_8831");
	public static final Item field_22023 = Item.of("item_22023");
	public static final Item field_17346 = Item.of("item_17346");
	public static final Item field_8187 = Item.of("item_8187");
	public static final Item field_8574 = Item.of("item_8574");
	public static final Item field_27876 = Item.of("item_27876");
	public static final Item field_8469 = Item.of("item_8469");
	public static final Item field_8827 = Item.of("item_8827");
	public static final Item field_8449 = Item.of("item_8449");
	public static final Item field_8749 = Item.of("item_8749");
	public static final Item field_8618 = Item.of("item_8618");
	public static final Item field_17498 = Item.of("item_17498");
	public static final Item field_47018 = Item.of("item_47018");
}
