// Stand-in for Minecraft's ClientWorld (class_638).
package net.minecraft;

/**
 * Dimension is always overworld, unlike the game's ClientWorld, whose constructor takes one.
 */
public class class_638 extends class_1937 {
    public class_638() { super(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld")), true); }
    public Iterable<class_1297> method_18112() { return entities(); }
}
