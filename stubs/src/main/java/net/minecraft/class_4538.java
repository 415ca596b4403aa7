// Stand-in for Minecraft's WorldView (class_4538).
package net.minecraft;

public interface class_4538 extends class_1922 {
    boolean method_22340(class_2338 pos);
    /**
     * Counts only plain air.
     */
    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26204() == class_2246.field_10124; }
}
