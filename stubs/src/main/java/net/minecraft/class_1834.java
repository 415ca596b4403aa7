// Stand-in for Minecraft's ToolMaterials (class_1834).
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_22033(2031, 4.0F);
    private final int durability;
    private final float attackDamage;
    class_1834(int durability, float attackDamage) { this.durability = durability; this.attackDamage = attackDamage; }
    public int durability() { return durability; }
    public float attackDamage() { return attackDamage; }
}
