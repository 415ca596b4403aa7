/*
 * Replaces the first-person drawing of each hand while the player swings the Scythe in the main
 * hand. The off hand is suppressed, and the main hand is drawn with a whole-pose transform built
 * from the ScytheSwing curves: first the arm without its own swing, then the item offset from it.
 * The vanilla draw for that hand is then cancelled.
 */
package com.ixbenia.fantasy.mixin;

import com.ixbenia.fantasy.FantasyItems;
import com.ixbenia.fantasy.ScytheSwing;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_811;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Replaces the single-hand held-item pose with a two-handed Scythe swing. */
@Mixin(class_759.class)
public abstract class ScytheFirstPersonSwingMixin {

    /**
     * Shadow of the target's arm-drawing method; Mixin links calls to the target, so this body
     * never runs.
     */
    @Shadow
    private void method_3219(class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress, float swingProgress, class_1306 arm) {
        throw new AssertionError();
    }

    @Shadow
    public abstract void method_3233(class_1309 entity, class_1799 stack, class_811 transformationMode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light);

    /**
     * Leaves vanilla drawing alone unless the main-hand item is the Scythe, field_6266 is
     * field_5808, the attack progress is positive and method_6115 is false. While those hold, the
     * field_5810 hand is cancelled so only one item is drawn. If the hand being drawn does not
     * hold the Scythe, vanilla drawing continues.
     */
    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    private void omnisTwoHandedSwing(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        float attackProgress = player.method_6055(tickDelta);
        if (!player.method_6047().method_31574(FantasyItems.SCYTHE) || player.field_6266 != class_1268.field_5808
                || attackProgress <= 0.0F || player.method_6115()) return;
        if (hand == class_1268.field_5810) { ci.cancel(); return; }
        if (!stack.method_31574(FantasyItems.SCYTHE)) return;

        boolean leftHanded = player.method_6068() == class_1306.field_6182;
        // Mirrors the x offsets and z rotations for left-handed players.
        float side = leftHanded ? -1.0F : 1.0F;
        float sweep = ScytheSwing.sweep(attackProgress);
        float rise = ScytheSwing.lift(attackProgress);
        float slash = ScytheSwing.diagonal(attackProgress);
        // The finally pop keeps the matrix stack balanced even if drawing throws.
        matrices.method_22903();
        try {
            matrices.method_46416(-0.22F * sweep, -0.45F * slash, -0.10F * rise);
            matrices.method_22907(new Quaternionf().rotationY(sweep).rotateZ(-(0.35F * rise + 0.15F * sweep)).rotateX(-slash * 0.85F));
            // The arm is drawn only when method_5767 is false; its own push and pop keep the arm
            // offset out of the item's pose.
            if (!player.method_5767()) {
                matrices.method_22903();
                matrices.method_46416(-side * 0.22F, 0.02F, -0.06F);
                // The arm is drawn with zero swing progress; the swing is already applied to the whole pose above.
                method_3219(matrices, vertexConsumers, light, equipProgress, 0.0F, player.method_6068());
                matrices.method_22909();
            }
            // The item sinks as equipProgress grows; at 0.5 the y offset is -0.78.
            matrices.method_46416(side * 0.36F, -0.48F - equipProgress * 0.60F, -0.80F);
            matrices.method_22907(new Quaternionf().rotationZ(-side * 0.20F));
            method_3233(player, stack, leftHanded ? class_811.field_4321 : class_811.field_4322, leftHanded, matrices, vertexConsumers, light);
        } finally {
            matrices.method_22909();
        }
        // Cancelling only after drawing means vanilla never draws this hand on top of the custom
        // pose.
        ci.cancel();
    }
}
