// Stand-in for Minecraft's candle cake: a cake holding its candle (private, as the mod's
// CandleCakeBlockMixin expects).
package net.minecraft;

public class class_5545 extends class_2248 {
	public static final class_2746 field_27183 = new class_2746("property_27183");

	private final class_5544 field_46300;

	public class_5545(String id, class_5544 candle) {
		super(id, field_27183);
		field_46300 = candle;
	}
}
