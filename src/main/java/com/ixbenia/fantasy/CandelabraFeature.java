/*
 * Adds a layer to player rendering that draws the candelabra item on the head. It draws when the
 * chest-slot item is either CANDELABRA or WEARER and method_5767 is false. The layer follows the
 * head model's pose, then shifts and scales before rendering the item.
 */
package com.ixbenia.fantasy;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_811;

public final class CandelabraFeature extends class_3887<class_742, class_591<class_742>> {
    public CandelabraFeature(class_1007 renderer) { super(renderer); }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 bufferSource, int light, class_742 player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        class_1799 chestItem = player.method_6118(class_1304.field_6174);
        // Both items trigger the layer, but the drawn item is always CANDELABRA.
        if (player.method_5767() || !(chestItem.method_31574(FantasyItems.CANDELABRA) || chestItem.method_31574(FantasyItems.WEARER))) return;

        // The push here is matched by the pop at the end, so the head transform never leaks into
        // other layers.
        poseStack.method_22903();
        // Follow the pose of the head model.
        method_17165().field_3391.method_22703(poseStack);
        poseStack.method_22904(0.0, 0.35, 0.18);
        // The negative Y and Z factors flip the item over, and 0.8 shrinks it.
        poseStack.method_22905(0.8f, -0.8f, -0.8f);
        // The item renders with the player's light, the default overlay and a seed of 0.
        class_310.method_1551().method_1480().method_23178(new class_1799(FantasyItems.CANDELABRA), class_811.field_4315, light, class_4608.field_21444, poseStack, bufferSource, player.method_37908(), 0);
        poseStack.method_22909();
    }
}
