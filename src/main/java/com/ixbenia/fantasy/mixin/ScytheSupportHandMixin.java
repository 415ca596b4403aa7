/*
 * Cancels the held-item drawing of the arm that is not the main arm while a player swings the
 * Scythe, leaving that hand free to grip the shaft.
 */
package com.ixbenia.fantasy.mixin;

import com.ixbenia.fantasy.FantasyItems;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_989;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Skips the held item of the non-main arm while a player swings the Scythe with both hands. */
@Mixin(class_989.class)
public abstract class ScytheSupportHandMixin {
    /**
     * All conditions must hold: the entity is a player, the main-hand item is the Scythe,
     * field_6266 is field_5808, field_6251 is above zero, method_6115 is false, and the arm being
     * drawn is not the main arm. Drawing of the main arm is never affected.
     */
    @Inject(method = "method_4192", at = @At("HEAD"), cancellable = true)
    private void omnisFreeSupportHand(class_1309 entity, class_1799 stack, class_811 transformationMode, class_1306 arm,
            class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (entity instanceof class_1657 && entity.method_6047().method_31574(FantasyItems.SCYTHE)
                && entity.field_6266 == class_1268.field_5808 && entity.field_6251 > 0.0F
                && !entity.method_6115() && arm != entity.method_6068()) {
            ci.cancel();
        }
    }
}
