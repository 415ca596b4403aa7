// Stand-in for Cobblemon's PokemonPasturedPacket: tells the screen a Pokémon was pastured.
package com.cobblemon.mod.common.net.messages.client.pasture;

import com.cobblemon.mod.common.api.net.NetworkPacket;

public class PokemonPasturedPacket implements NetworkPacket {
    private final OpenPasturePacket.PasturePokemonDataDTO data;
    public PokemonPasturedPacket(OpenPasturePacket.PasturePokemonDataDTO data) { this.data = data; }
    public OpenPasturePacket.PasturePokemonDataDTO getData() { return data; }
}
