// Stand-in for Cobblemon's SwapPCPartyPokemonPacket: the client asks to swap a PC Pokémon with a party one (PC side only here).
package com.cobblemon.mod.common.net.messages.server.storage;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;

public class SwapPCPartyPokemonPacket {
    private final PCPosition pcPosition;
    public SwapPCPartyPokemonPacket(PCPosition pcPosition) { this.pcPosition = pcPosition; }
    public PCPosition getPcPosition() { return pcPosition; }
}
