// Stand-in for Cobblemon's ReleasePCPokemonPacket: the client asks to release a PC Pokémon.
package com.cobblemon.mod.common.net.messages.server.storage.pc;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;

public class ReleasePCPokemonPacket {
    private final PCPosition position;
    public ReleasePCPokemonPacket(PCPosition position) { this.position = position; }
    public PCPosition getPosition() { return position; }
}
