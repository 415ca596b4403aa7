// Stand-in for Cobblemon's NetworkPacket: sending to a player appends the packet to what that player received.
package com.cobblemon.mod.common.api.net;

import net.minecraft.class_3222;

public interface NetworkPacket {
    default void sendToPlayer(class_3222 player) { player.packets.add(this); }
}
