// Stand-in for Cobblemon's OpenPasturePacket: opens the pasture screen listing the pastured Pokémon.
package com.cobblemon.mod.common.net.messages.client.pasture;

import com.cobblemon.mod.common.api.net.NetworkPacket;
import com.cobblemon.mod.common.api.pasture.PasturePermissions;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public class OpenPasturePacket implements NetworkPacket {
    /**
     * Only pastureId and data have getters in this stub; pcId, limit and permissions are stored
     * but unreadable, unlike Cobblemon's packet, which exposes every constructor value.
     */
    private final UUID pcId, pastureId;
    private final int limit;
    private final List<PasturePokemonDataDTO> data;
    private final PasturePermissions permissions;

    public OpenPasturePacket(UUID pcId, UUID pastureId, int limit, List<PasturePokemonDataDTO> data, PasturePermissions permissions) {
        this.pcId = pcId; this.pastureId = pastureId; this.limit = limit; this.data = data; this.permissions = permissions;
    }
    public UUID getPastureId() { return pastureId; }
    public List<PasturePokemonDataDTO> getData() { return data; }

    /** One pastured Pokémon as the screen shows it. */
    public record PasturePokemonDataDTO(UUID pokemonId, UUID playerId, class_5250 displayName, String playerName,
            class_2960 species, Set<String> aspects, class_1799 heldItem, int level, boolean flag, Set<String> tags) {}
}
