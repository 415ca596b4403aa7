// Stand-in for Cobblemon's PasturePokemonHandler: the server's handling of PasturePokemonPacket.
package com.cobblemon.mod.common.net.serverhandling.pasture;

import com.cobblemon.mod.common.net.messages.server.pasture.PasturePokemonPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class PasturePokemonHandler {
    public void handle(PasturePokemonPacket packet, MinecraftServer server, class_3222 player) {
        // the stock handling is Cobblemon's own; not rebuilt
    }
}
