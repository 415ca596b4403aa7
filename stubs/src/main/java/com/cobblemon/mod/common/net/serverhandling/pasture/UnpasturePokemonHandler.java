// Stand-in for Cobblemon's UnpasturePokemonHandler: the server's handling of UnpasturePokemonPacket.
package com.cobblemon.mod.common.net.serverhandling.pasture;

import com.cobblemon.mod.common.net.messages.server.pasture.UnpasturePokemonPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class UnpasturePokemonHandler {
    public void handle(UnpasturePokemonPacket packet, MinecraftServer server, class_3222 player) {
        // the stock handling is Cobblemon's own; not rebuilt
    }
}
