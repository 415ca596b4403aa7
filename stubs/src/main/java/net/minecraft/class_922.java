// Stand-in for Minecraft's LivingEntityRenderer (class_922): holds the model its features read.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> implements class_3883<T, M> {
    protected M field_4737;
    protected class_922(M model) { field_4737 = model; }
    @Override public M method_4038() { return field_4737; }
}
