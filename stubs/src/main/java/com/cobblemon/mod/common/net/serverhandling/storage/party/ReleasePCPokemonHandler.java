// Stand-in for Cobblemon's ReleasePCPokemonHandler: the server's handling of ReleasePCPokemonPacket.
package com.cobblemon.mod.common.net.serverhandling.storage.party;

import com.cobblemon.mod.common.net.messages.server.storage.pc.ReleasePCPokemonPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ReleasePCPokemonHandler {
    public void handle(ReleasePCPokemonPacket packet, MinecraftServer server, class_3222 player) {
        // the stock handling is Cobblemon's own; not rebuilt
    }
}
