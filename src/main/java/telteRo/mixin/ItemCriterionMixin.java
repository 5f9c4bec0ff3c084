/*
 * Hooks the end of class_4711.method_23889 so that TelteRo.onBlockPlaced runs for the player
 * whenever the triggering criterion is class_174.field_1191.
 */
package telteRo.mixin;

import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_4711;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import telteRo.TelteRo;

@Mixin(class_4711.class)
public class ItemCriterionMixin {
    /**
     * Runs at TAIL, so the criterion's own handling finishes first; the position and stack are
     * only needed to match the target signature.
     */
    @Inject(method = "method_23889", at = @At("TAIL"))
    private void onTrigger(class_3222 player, class_2338 pos, class_1799 stack, CallbackInfo ci) {
        // Several criteria share this class; only react to the one instance passed in here
        if ((Object)this != class_174.field_1191)
            return;

        TelteRo.onBlockPlaced(player);
    }
}
