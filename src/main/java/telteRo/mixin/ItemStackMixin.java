package telteRo.mixin;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1799.class)
public class ItemStackMixin {
    // Stacks compare by content instead of identity
    @Override
    public boolean equals(Object obj) {
        // The identity check skips the content comparison and keeps equals reflexive.
        if (this == obj) {
            return true;
        } else {
            // instanceof also rejects null.
            return obj instanceof class_1799 && class_1799.method_7973((class_1799) (Object) this, (class_1799) obj);
        }
    }

    // Equal stacks hold the same item, so its hash keeps hashCode consistent with equals.
    @Override
    public int hashCode() {
        return ((class_1799) (Object) this).method_7909().hashCode();
    }
}
