/*
 * Runs at the head of Cobblemon's MovePCPokemonToPartyHandler.handle. It asks
 * Roam.preventWithdrawal about the player and the packet's PC position, and when that returns true
 * it cancels the call, so the stock handler never processes the move.
 */
package com.ixbenia.roam.mixin;

import com.cobblemon.mod.common.net.messages.server.storage.pc.MovePCPokemonToPartyPacket;
import com.cobblemon.mod.common.net.serverhandling.storage.pc.MovePCPokemonToPartyHandler;
import com.ixbenia.roam.Roam;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MovePCPokemonToPartyHandler.class, remap = false)
abstract class MovePCPokemonToPartyMixin {
    /**
     * cancellable = true is what permits callback.cancel() in this injector.
     */
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private void handleDisplay(final MovePCPokemonToPartyPacket packet, final MinecraftServer ignored,
            final class_3222 player, final CallbackInfo callback) {
        if (Roam.preventWithdrawal(player, packet.getPcPosition())) {
            callback.cancel();
        }
    }
}
