/*
 * Binds DisplayCaseRenderer to the display case block entity type when the client starts. The
 * field it reads is set by the main entrypoint, which Fabric runs before client entrypoints.
 */
package com.ixbenia.displaycases.client;

import com.ixbenia.displaycases.IxbeNiaDisplayCases;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_5616;

/** Client entrypoint: the display case's block entity renderer. */
public final class IxbeNiaDisplayCasesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_5616.method_32144(IxbeNiaDisplayCases.DISPLAY_CASE_BLOCK_ENTITY, DisplayCaseRenderer::new);
    }
}
