/*
 * Overrides the third-person model pose of a player swinging the Scythe in the main hand. The body
 * and both arms are set from the same ScytheSwing curves that the first-person pose uses.
 */
package com.ixbenia.fantasy.mixin;

import com.ixbenia.fantasy.FantasyItems;
import com.ixbenia.fantasy.ScytheSwing;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Poses the body and both arms for the Scythe's horizontal sweep and diagonal reach. */
@Mixin(class_572.class)
public abstract class ScytheThirdPersonSwingMixin {

    @Inject(method = "method_2819(Lnet/minecraft/class_1309;FFFFF)V", at = @At("TAIL"))
    private void omnisTwoHandedPose(class_1309 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (!(entity instanceof class_1657) || !entity.method_6047().method_31574(FantasyItems.SCYTHE)
                || entity.field_6266 != class_1268.field_5808 || entity.method_6115()) return;
        class_572 model = (class_572) (Object) this;
        // field_3447 is the progress fed to the curves; at zero or below the vanilla pose is left
        // untouched.
        float t = model.field_3447;
        if (t <= 0.0F) return;
        boolean leftHanded = entity.method_6068() == class_1306.field_6182;
        float side = leftHanded ? -1.0F : 1.0F;
        // Which model arm leads depends on handedness; side mirrors the yaw and roll values to
        // match.
        class_630 activeArm = leftHanded ? model.field_27433 : model.field_3401;
        class_630 supportArm = leftHanded ? model.field_3401 : model.field_27433;

        float twist = ScytheSwing.sweep(t);
        float arc = ScytheSwing.lift(t);
        // The swing curve already starts at rest and returns to it, so the arm pose needs no
        // additional phase wrap.
        float slash = ScytheSwing.diagonal(t);
        var body = model.field_3391;
        // The body turns by 30% of the sweep, while both arms take the full twist, so the arms
        // lead the torso.
        body.field_3675 = twist * 0.30F;

        // At rest, with slash 0, the active arm's pitch is -1.10 and the support arm's -1.35; the
        // support arm's roll shrinks as the lift rises, while the active arm's roll grows.
        activeArm.field_3654 = -1.10F + slash * 0.90F;
        activeArm.field_3675 = -side * 0.30F + twist;
        activeArm.field_3674 = -side * (0.16F + 0.22F * arc);

        supportArm.field_3654 = -1.35F + slash * 0.80F;
        supportArm.field_3675 = side * 0.55F + twist;
        supportArm.field_3674 = side * (0.28F - 0.12F * arc);
    }
}
