// Stand-in for Cobblemon's PCLinkManager: the PC a player may use, here always the player's own.
package com.cobblemon.mod.common.api.storage.pc.link;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import net.minecraft.class_3222;

public final class PCLinkManager {
    public static final PCLinkManager INSTANCE = new PCLinkManager();
    private PCLinkManager() {}
    public PCStore getPC(class_3222 player) {
        return Cobblemon.INSTANCE.getStorage().getPC(player.method_5667(), player.method_37908().method_30349());
    }
}
