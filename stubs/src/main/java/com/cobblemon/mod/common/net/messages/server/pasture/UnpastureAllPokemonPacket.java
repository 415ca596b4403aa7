// Stand-in for Cobblemon's UnpastureAllPokemonPacket: the client asks to empty a pasture.
package com.cobblemon.mod.common.net.messages.server.pasture;

import java.util.UUID;

public class UnpastureAllPokemonPacket {
    private final UUID pastureId;
    public UnpastureAllPokemonPacket(UUID pastureId) { this.pastureId = pastureId; }
    public UUID getPastureId() { return pastureId; }
}
