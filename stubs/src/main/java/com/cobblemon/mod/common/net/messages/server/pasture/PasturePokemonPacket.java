// Stand-in for Cobblemon's PasturePokemonPacket: the client asks to pasture a PC Pokémon.
package com.cobblemon.mod.common.net.messages.server.pasture;

import java.util.UUID;

public class PasturePokemonPacket {
    private final UUID pastureId, pokemonId;
    public PasturePokemonPacket(UUID pastureId, UUID pokemonId) { this.pastureId = pastureId; this.pokemonId = pokemonId; }
    public UUID getPastureId() { return pastureId; }
    public UUID getPokemonId() { return pokemonId; }
}
