// Stand-in for Minecraft's NbtElement (class_2520): a tag with a type id.
package net.minecraft;

public interface class_2520 {
    byte getType();
    class_2520 method_10707();
}
