// Stand-in for Minecraft's MiningToolItem (class_1766).
package net.minecraft;

public class class_1766 extends class_1792 {
    /**
     * Material ignored; game uses its durability.
     */
    public class_1766(class_1832 material, class_1792.class_1793 settings) { super(settings); }
    public static class_9285 method_57346(class_1832 material, float baseDamage, float attackSpeed) { return new class_9285(baseDamage + material.attackDamage(), attackSpeed); }
}
