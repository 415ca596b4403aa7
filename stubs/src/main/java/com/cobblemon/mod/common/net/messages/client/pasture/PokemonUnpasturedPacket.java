// Stand-in for Cobblemon's PokemonUnpasturedPacket: tells the screen a Pokémon left the pasture.
package com.cobblemon.mod.common.net.messages.client.pasture;

import com.cobblemon.mod.common.api.net.NetworkPacket;
import java.util.UUID;

public class PokemonUnpasturedPacket implements NetworkPacket {
    private final UUID pokemonId;
    public PokemonUnpasturedPacket(UUID pokemonId) { this.pokemonId = pokemonId; }
    public UUID getPokemonId() { return pokemonId; }
}
