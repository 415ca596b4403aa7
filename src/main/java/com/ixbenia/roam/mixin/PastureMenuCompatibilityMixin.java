/*
 * An empty mixin on PCGUI; applying it triggers PastureMenuPlugin's bytecode rewrite.
 */
package com.ixbenia.roam.mixin;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.cobblemon.mod.common.client.gui.pc.PCGUI", priority = 500, remap = false)
abstract class PastureMenuCompatibilityMixin {
}
