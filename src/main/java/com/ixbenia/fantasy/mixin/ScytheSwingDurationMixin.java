/*
 * Overrides the swing duration returned for a player holding the Scythe in the main hand, so the
 * swing curves play out over ScytheSwing.DURATION_TICKS.
 */
package com.ixbenia.fantasy.mixin;

import com.ixbenia.fantasy.FantasyItems;
import com.ixbenia.fantasy.ScytheSwing;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Gives a player's main-hand Scythe swing the shared Scythe swing duration. */
@Mixin(class_1309.class)
public abstract class ScytheSwingDurationMixin {
    /**
     * The cast through Object reaches the target instance from the mixin class. Any other entity,
     * hand or in-use state keeps the vanilla return value.
     */
    @Inject(method = "method_6028", at = @At("HEAD"), cancellable = true)
    private void omnisSlowerScytheSwing(CallbackInfoReturnable<Integer> duration) {
        class_1309 entity = (class_1309) (Object) this;
        if (entity instanceof class_1657 && entity.method_6047().method_31574(FantasyItems.SCYTHE)
                && entity.field_6266 == class_1268.field_5808 && !entity.method_6115()) {
            duration.setReturnValue(ScytheSwing.DURATION_TICKS);
        }
    }
}
