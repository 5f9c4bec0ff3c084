/*
 * Mixes an accessor into class_5545 so any code holding it as an ICandleCakeBlock can read its
 * field_46300 value as a class_5544.
 */
package telteRo.mixin;

import net.minecraft.class_5544;
import net.minecraft.class_5545;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import telteRo.ICandleCakeBlock;

@Mixin(class_5545.class)
public abstract class CandleCakeBlockMixin implements ICandleCakeBlock {
    @Override
    @Accessor("field_46300")
    public abstract class_5544 getCandle();
}
