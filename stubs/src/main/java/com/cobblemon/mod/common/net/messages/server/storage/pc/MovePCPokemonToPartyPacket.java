// Stand-in for Cobblemon's MovePCPokemonToPartyPacket: the client asks to move a PC Pokémon into the party.
package com.cobblemon.mod.common.net.messages.server.storage.pc;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;

public class MovePCPokemonToPartyPacket {
    private final PCPosition pcPosition;
    public MovePCPokemonToPartyPacket(PCPosition pcPosition) { this.pcPosition = pcPosition; }
    public PCPosition getPcPosition() { return pcPosition; }
}
