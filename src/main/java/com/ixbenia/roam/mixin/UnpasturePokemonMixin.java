/*
 * Runs at the head of Cobblemon's UnpasturePokemonHandler.handle. It calls Roam.handle with the
 * player, the pasture id, the Pokémon id and false, and cancels the stock handler whenever that
 * returns true.
 */
package com.ixbenia.roam.mixin;

import com.cobblemon.mod.common.net.messages.server.pasture.UnpasturePokemonPacket;
import com.cobblemon.mod.common.net.serverhandling.pasture.UnpasturePokemonHandler;
import com.ixbenia.roam.Roam;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = UnpasturePokemonHandler.class, remap = false)
abstract class UnpasturePokemonMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private void handleDisplay(final UnpasturePokemonPacket packet, final MinecraftServer ignored,
            final class_3222 player, final CallbackInfo callback) {
        // The false argument separates this from the pasturing mixin, which passes true with the
        // same ids.
        if (Roam.handle(player, packet.getPastureId(), packet.getPokemonId(), false)) {
            callback.cancel();
        }
    }
}
