/*
 * Registers the display case under one identifier in three registries: the block, a block item
 * that places it, and a block entity type bound to that block. The type is built from the
 * registered block, so the block must come first. The static field is written last. It must be set
 * before any DisplayCaseBlockEntity is constructed, because that constructor passes it to its
 * superclass.
 */
package com.ixbenia.displaycases;

import com.ixbenia.displaycases.block.DisplayCaseBlockEntity;
import com.ixbenia.displaycases.block.DisplayCaseContainerBlock;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/** Main entrypoint: registers the display case block, its item and its block entity type. */
public final class IxbeNiaDisplayCases implements ModInitializer {
    /** Set once in onInitialize; the block's ticker check compares with it. */
    public static class_2591<DisplayCaseBlockEntity> DISPLAY_CASE_BLOCK_ENTITY;

    @Override
    public void onInitialize() {
        class_2960 id = class_2960.method_60655("ixbenia_foods", "display_case");
        class_2248 block = class_2378.method_10230(class_7923.field_41175, id,
                new DisplayCaseContainerBlock(class_4970.class_2251.method_9637().method_9632(0.5F).method_22488()) {});
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        // The client entrypoint reads this same field to bind the renderer, so it must hold the
        // registered type before the client starts.
        DISPLAY_CASE_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181, id, FabricBlockEntityTypeBuilder.create(DisplayCaseBlockEntity::new, block).build());
    }
}
