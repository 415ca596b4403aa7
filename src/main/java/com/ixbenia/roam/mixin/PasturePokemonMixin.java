/*
 * Runs at the head of Cobblemon's PasturePokemonHandler.handle. It passes the player, the pasture
 * id and the Pokémon id to Roam.handle, and cancels the stock handler whenever that returns true.
 */
package com.ixbenia.roam.mixin;

import com.cobblemon.mod.common.net.messages.server.pasture.PasturePokemonPacket;
import com.cobblemon.mod.common.net.serverhandling.pasture.PasturePokemonHandler;
import com.ixbenia.roam.Roam;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PasturePokemonHandler.class, remap = false)
abstract class PasturePokemonMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private void handleDisplay(final PasturePokemonPacket packet, final MinecraftServer ignored,
            final class_3222 player, final CallbackInfo callback) {
        // The final argument is true here; both unpasture mixins pass false for the same
        // parameter.
        if (Roam.handle(player, packet.getPastureId(), packet.getPokemonId(), true)) {
            callback.cancel();
        }
    }
}
