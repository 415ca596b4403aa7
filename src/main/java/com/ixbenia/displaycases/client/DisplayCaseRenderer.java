/*
 * Renders the shown item in two passes. It first draws the item into a reused CenteredItemGeometry
 * with a fresh matrix stack. It then moves the real stack to the floor or the centre of the case
 * and turns it by the block's facing. Finally, the geometry draws into the real buffers, scaled by
 * FIT.
 */
package com.ixbenia.displaycases.client;

import com.ixbenia.displaycases.block.DisplayCaseBlockEntity;
import com.ixbenia.displaycases.block.EightWayDisplayBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Quaternionf;

/**
 * Draws the shown item inside the case, fitted to 3/4 of a block and turned to the block's facing: a block
 * item seated on the case's 1/16 floor, any other item centred in the case.
 */
final class DisplayCaseRenderer implements class_827<DisplayCaseBlockEntity> {
    private static final float FIT = 0.75F, FLOOR = 1 / 16F;
    private final CenteredItemGeometry geometry = new CenteredItemGeometry();

    DisplayCaseRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(DisplayCaseBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_1799 stack = entity.getItem();
        if (stack.method_7960()) return;
        // The geometry object lives as long as the renderer, so it is reset before each frame's
        // first draw into it.
        geometry.reset();
        class_310.method_1551().method_1480().method_23178(stack, class_811.field_4315, light, overlay, new class_4587(), geometry, entity.method_10997(), 0);
        boolean seated = stack.method_7909() instanceof class_1747;
        // The push and pop leave the caller's matrix stack as it was.
        matrices.method_22903();
        matrices.method_46416(0.5F, seated ? FLOOR : 0.5F, 0.5F);
        // Each facing step turns the item -45° about Y. Facing 1 gives -45° and facing 6 gives
        // -270°, so the item follows the placer's yaw.
        matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(-45 * entity.method_11010().method_11654(EightWayDisplayBlock.FACING))));
        if (seated) geometry.renderSeated(matrices, vertexConsumers, FIT, FIT, 1F);
        else geometry.renderCentered(matrices, vertexConsumers, FIT, FIT);
        matrices.method_22909();
    }
}
