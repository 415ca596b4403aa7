// Stand-in for Minecraft's ServerCommandSource (class_2168): a command run by a player.
package net.minecraft;

public record class_2168(class_3222 player) {
    public class_3222 method_9207() { return player; }
}
