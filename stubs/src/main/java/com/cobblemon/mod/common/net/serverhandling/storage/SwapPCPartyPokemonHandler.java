// Stand-in for Cobblemon's SwapPCPartyPokemonHandler: the server's handling of SwapPCPartyPokemonPacket.
package com.cobblemon.mod.common.net.serverhandling.storage;

import com.cobblemon.mod.common.net.messages.server.storage.SwapPCPartyPokemonPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SwapPCPartyPokemonHandler {
    public void handle(SwapPCPartyPokemonPacket packet, MinecraftServer server, class_3222 player) {
        // the stock handling is Cobblemon's own; not rebuilt
    }
}
