/*
 * On client start, registers the model replacement, then looks up ixbenia_foods:roaming_display
 * in class_7923.field_41175. It assigns that block and its method_8389 item the
 * class_1921.method_23581 layer.
 */
package com.ixbenia.roam;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class SketchClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SculptedDisplay.register();
        final var display = class_7923.field_41175.method_10223(class_2960
                .method_60655("ixbenia_foods", "roaming_display"));
        BlockRenderLayerMap.INSTANCE.putBlock(display, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putItem(display.method_8389(), class_1921.method_23581());
    }
}
