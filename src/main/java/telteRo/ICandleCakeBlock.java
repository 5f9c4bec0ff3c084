/*
 * Declares a single getter, getCandle, returning a class_5544 value.
 */
package telteRo;

import net.minecraft.class_5544;

public interface ICandleCakeBlock {
    class_5544 getCandle();
}
