/*
 * Runs at the head of Cobblemon's UnpastureAllPokemonHandler.handle. It calls Roam.handle with the
 * player, the pasture id, a null Pokémon id and false, and cancels the stock handler whenever that
 * returns true.
 */
package com.ixbenia.roam.mixin;

import com.cobblemon.mod.common.net.messages.server.pasture.UnpastureAllPokemonPacket;
import com.cobblemon.mod.common.net.serverhandling.pasture.UnpastureAllPokemonHandler;
import com.ixbenia.roam.Roam;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = UnpastureAllPokemonHandler.class, remap = false)
abstract class UnpastureAllPokemonMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private void handleDisplay(final UnpastureAllPokemonPacket packet, final MinecraftServer ignored,
            final class_3222 player, final CallbackInfo callback) {
        // The null Pokémon id marks the whole-pasture case, unlike the single-Pokémon unpasture
        // mixin.
        if (Roam.handle(player, packet.getPastureId(), null, false)) {
            callback.cancel();
        }
    }
}
