// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    /**
     * Unlike Minecraft, joins the server's worlds itself.
     */
    public class_3218(MinecraftServer server, class_5321<class_1937> key) { super(key, false); this.server = server; server.addWorld(this); }
    public MinecraftServer getServer() { return server; }
}
