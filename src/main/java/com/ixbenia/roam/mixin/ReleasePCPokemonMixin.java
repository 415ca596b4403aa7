/*
 * Runs at the head of Cobblemon's ReleasePCPokemonHandler.handle. It asks Roam.preventWithdrawal
 * about the player and the packet's position, and when that returns true it cancels the call, so
 * the release is never processed.
 */
package com.ixbenia.roam.mixin;

import com.cobblemon.mod.common.net.messages.server.storage.pc.ReleasePCPokemonPacket;
import com.cobblemon.mod.common.net.serverhandling.storage.party.ReleasePCPokemonHandler;
import com.ixbenia.roam.Roam;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ReleasePCPokemonHandler.class, remap = false)
abstract class ReleasePCPokemonMixin {
    /**
     * cancellable = true is required for callback.cancel() to be legal here.
     */
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private void handleDisplay(final ReleasePCPokemonPacket packet, final MinecraftServer ignored,
            final class_3222 player, final CallbackInfo callback) {
        if (Roam.preventWithdrawal(player, packet.getPosition())) {
            callback.cancel();
        }
    }
}
