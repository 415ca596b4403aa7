// Stand-in for Cobblemon's PastureLink: which pasture (world, position) a player's open pasture screen is bound to.
package com.cobblemon.mod.common.api.pasture;

import java.util.UUID;
import net.minecraft.class_2338;
import net.minecraft.class_2960;

public class PastureLink {
    private final UUID linkId, pcId;
    private final class_2960 dimension;
    private final class_2338 pos;
    private final PasturePermissions permissions;

    public PastureLink(UUID linkId, UUID pcId, class_2960 dimension, class_2338 pos, PasturePermissions permissions) {
        this.linkId = linkId; this.pcId = pcId; this.dimension = dimension; this.pos = pos; this.permissions = permissions;
    }
    public UUID getLinkId() { return linkId; }
    public class_2960 getDimension() { return dimension; }
    public class_2338 getPos() { return pos; }
}
