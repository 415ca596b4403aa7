/*
 * Runs at the head of Cobblemon's SwapPCPartyPokemonHandler.handle. It asks Roam.preventWithdrawal
 * about the player and the packet's PC position, and cancels the swap whenever that returns true.
 */
package com.ixbenia.roam.mixin;

import com.cobblemon.mod.common.net.messages.server.storage.SwapPCPartyPokemonPacket;
import com.cobblemon.mod.common.net.serverhandling.storage.SwapPCPartyPokemonHandler;
import com.ixbenia.roam.Roam;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SwapPCPartyPokemonHandler.class, remap = false)
abstract class SwapPCPartyPokemonMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private void handleDisplay(final SwapPCPartyPokemonPacket packet, final MinecraftServer ignored,
            final class_3222 player, final CallbackInfo callback) {
        // Only the PC side of the swap is passed to the check; the party position is never
        // inspected.
        if (Roam.preventWithdrawal(player, packet.getPcPosition())) {
            callback.cancel();
        }
    }
}
