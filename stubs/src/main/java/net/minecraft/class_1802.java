// Stand-in for Minecraft's Items (class_1802): the vanilla items this mod's jobs touch.
package net.minecraft;

public final class class_1802 {
    private static <T extends class_1792> T register(String path, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }

    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8317 = register("wheat_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8861 = register("wheat", new class_1792(new class_1792.class_1793()));
    /**
     * No attack modifiers or fire resistance here, unlike Minecraft's netherite hoe.
     */
    public static final class_1794 field_22026 = register("netherite_hoe", new class_1794(class_1834.field_22033, new class_1792.class_1793()));
}
