// Stand-in for Minecraft's ServerPlayerEntity (class_3222): keeps what the server sent it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    /**
     * Sent packets collect here rather than going over a network.
     */
    public final List<Object> packets = new ArrayList<>();
    public final class_3225 field_13974 = new class_3225(this);
    public class_3222(MinecraftServer server, class_3218 world, String name) { super(world, name); this.server = server; }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public MinecraftServer method_5682() { return server; }
}
