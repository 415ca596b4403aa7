// Stand-in for Cobblemon's UnpastureAllPokemonHandler: the server's handling of UnpastureAllPokemonPacket.
package com.cobblemon.mod.common.net.serverhandling.pasture;

import com.cobblemon.mod.common.net.messages.server.pasture.UnpastureAllPokemonPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class UnpastureAllPokemonHandler {
    public void handle(UnpastureAllPokemonPacket packet, MinecraftServer server, class_3222 player) {
        // the stock handling is Cobblemon's own; not rebuilt
    }
}
