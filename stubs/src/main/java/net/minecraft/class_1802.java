// Stand-in for Minecraft's Items (class_1802): the vanilla items this mod's jobs touch.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8317 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8861 = new class_1792(new class_1792.class_1793());
    public static final class_1794 field_22026 = new class_1794(class_1834.field_22033, new class_1792.class_1793());
}
