// Stand-in for Minecraft's candle block.
package net.minecraft;

public class class_5544 extends class_2248 {
	public static final IntProperty field_27174 = new IntProperty("candles", 1, 4);

	public class_5544(String id) {
		super(id, field_27174);
	}
}
