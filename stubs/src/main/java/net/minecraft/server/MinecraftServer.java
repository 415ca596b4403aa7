// Stand-in for Minecraft's MinecraftServer: holds the worlds by key.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    /**
     * A host method with no counterpart on the game's server.
     */
    public void addWorld(class_3218 world) { worlds.put(world.method_27983(), world); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
}
