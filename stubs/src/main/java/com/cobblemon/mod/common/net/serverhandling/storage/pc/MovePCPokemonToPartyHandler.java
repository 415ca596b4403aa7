// Stand-in for Cobblemon's MovePCPokemonToPartyHandler: the server's handling of MovePCPokemonToPartyPacket.
package com.cobblemon.mod.common.net.serverhandling.storage.pc;

import com.cobblemon.mod.common.net.messages.server.storage.pc.MovePCPokemonToPartyPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class MovePCPokemonToPartyHandler {
    public void handle(MovePCPokemonToPartyPacket packet, MinecraftServer server, class_3222 player) {
        // the stock handling is Cobblemon's own; not rebuilt
    }
}
