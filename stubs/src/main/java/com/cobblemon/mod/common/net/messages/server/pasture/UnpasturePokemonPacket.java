// Stand-in for Cobblemon's UnpasturePokemonPacket: the client asks to take one Pokémon off a pasture.
package com.cobblemon.mod.common.net.messages.server.pasture;

import java.util.UUID;

public class UnpasturePokemonPacket {
    private final UUID pastureId, pokemonId;
    public UnpasturePokemonPacket(UUID pastureId, UUID pokemonId) { this.pastureId = pastureId; this.pokemonId = pokemonId; }
    public UUID getPastureId() { return pastureId; }
    public UUID getPokemonId() { return pokemonId; }
}
