// Stand-in for Cobblemon's PastureLinkManager: one pasture link per player, dropped when its pasture goes.
package com.cobblemon.mod.common.api.pasture;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PastureLinkManager {
    private static final Map<UUID, PastureLink> links = new HashMap<>();
    private PastureLinkManager() {}

    public static void createLink(UUID playerId, PastureLink link) { links.put(playerId, link); }
    public static PastureLink getLinkByPlayer(class_3222 player) { return links.get(player.method_5667()); }
    public static void removeAt(class_3218 world, class_2338 pos) {
        var dimension = world.method_27983().method_29177();
        links.values().removeIf(link -> link.getPos().equals(pos) && link.getDimension().equals(dimension));
    }
}
