// Stand-in for Minecraft's SwordItem (class_1829).
package net.minecraft;

public class class_1829 extends class_1792 {
    /**
     * Material ignored; Minecraft's sword takes durability from it.
     */
    public class_1829(class_1832 material, class_1792.class_1793 settings) { super(settings); }
    public static class_9285 method_57394(class_1832 material, int baseDamage, float attackSpeed) { return new class_9285(baseDamage + material.attackDamage(), attackSpeed); }
}
