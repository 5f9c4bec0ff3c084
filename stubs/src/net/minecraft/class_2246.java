// Stand-in for Minecraft's blocks: those the mod names (ids derived from the field where nothing
// names them), one of each kind the mod tells apart, and a few plain blocks to build with.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air");
	/**
	 * Unlike Minecraft's structure block, this one has no mode property in its state; the mode
	 * lives only in its block entity.
	 */
	public static final class_2248 field_10465 = new class_2248("structure_block") {
		@Override
		public BlockEntity createBlockEntity() {
			return new class_2633();
		}
	};
	public static final class_2248 field_10205 = new class_2248("block_10205");
	public static final class_2248 field_10087 = new class_2248("block_10087");
	public static final class_2248 field_10271 = new class_2248("block_10271");
	public static final class_2248 field_10574 = new class_2248("block_10574");
	public static final class_2248 field_10272 = new class_2248("block_10272");
	public static final class_2248 field_10049 = new class_2248("block_10049");
	public static final class_2248 field_10379 = new class_2248("block_10379");
	public static final class_2248 field_10008 = new class_2248("block_10008");
	public static final class_2248 field_10027 = new class_2248("block_10027");
	public static final class_2248 field_10613 = new class_2248("block_10613");
	public static final class_2248 field_10316 = new class_2248("block_10316");
	public static final class_2248 field_10362 = new class_2248("block_10362");
	public static final class_2248 field_10194 = new class_2248("block_10194");
	public static final class_2248 field_27098 = new class_2248("block_27098");
	public static final class_2248 field_27878 = new class_2248("block_27878");
	public static final class_3922 field_17350 = new class_3922("block_17350");
	public static final class_2404 field_10382 = new class_2404("block_10382");
	public static final class_2404 field_10164 = new class_2404("block_10164");
	public static final class_5556 field_27097 = new class_5556("block_27097");
	public static final class_2260 field_10333 = new class_2260("block_10333");
	public static final class_2333 field_10398 = new class_2333("block_10398");
	public static final class_2488 field_10477 = new class_2488("block_10477");
	public static final class_2542 field_10195 = new class_2542("block_10195");
	public static final class_2472 field_10476 = new class_2472("block_10476");
	public static final class_8922 field_47072 = new class_8922("block_47072");
	public static final class_5544 field_27099 = new class_5544("candle");
	public static final class_2248 STONE = new class_2248("stone");
	public static final class_2248 DIRT = new class_2248("dirt");
	public static final class_2248 PLANKS = new class_2248("planks");
	public static final class_2248 GLASS = new class_2248("glass");
	public static final class_2248 FLOWER = new class_2248("flower");
	/**
	 * Minecraft's door also has facing, open, hinge and powered properties; this one has only its
	 * half.
	 */
	public static final class_2323 DOOR = new class_2323("door");
	/**
	 * Minecraft's bed also has an occupied property.
	 */
	public static final class_2244 BED = new class_2244("bed");
	public static final class_2320 TALL_PLANT = new class_2320("tall_plant");
	public static final class_2362 FLOWER_POT = new class_2362("flower_pot", field_10124);
	public static final class_2362 POTTED_FLOWER = new class_2362("potted_flower", FLOWER);
	public static final class_5545 CANDLE_CAKE = new class_5545("candle_cake", field_27099);
	public static final class_2482 SLAB = new class_2482("slab");
}
