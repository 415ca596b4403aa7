// Stand-in for Minecraft's EntityType (class_1299): only an entity's size.
package net.minecraft;

/**
 * Equal-sized types compare equal here, unlike the game's.
 */
public record class_1299<T extends class_1297>(float width, float height) {
    public static final class_1299<class_8113.class_8122> field_42456 = new class_1299<>(0.0F, 0.0F);
    public static final class_1299<class_1531> field_6131 = new class_1299<>(0.5F, 1.975F);
    public static final class_1299<class_1657> field_6097 = new class_1299<>(0.6F, 1.8F);
    public static final class_1299<class_1542> field_6052 = new class_1299<>(0.25F, 0.25F);
}
