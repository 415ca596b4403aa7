/*
 * Forwards every entity's camera-relative render position and partial tick to ScytheOrbitTrail,
 * which filters out entities that are not being recorded.
 */
package com.ixbenia.fantasy.mixin;

import com.ixbenia.fantasy.ScytheOrbitTrail;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Passes the camera-relative position each entity is rendered at to the Scythe trail. */
@Mixin(class_898.class)
public abstract class ScytheRenderPositionMixin {
    /**
     * cameraX, cameraY and cameraZ are offsets from the camera; recordRendered adds the frame
     * camera position back to them.
     */
    @Inject(method = "method_3954", at = @At("HEAD"))
    private void omnisCaptureScythe(class_1297 entity, double cameraX, double cameraY, double cameraZ, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        ScytheOrbitTrail.recordRendered(entity, cameraX, cameraY, cameraZ, tickDelta);
    }
}
