// Stand-in for Minecraft's BipedEntityModel (class_572): body and arm parts; setAngles is the mixin target (plain body).
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3391 = new class_630(), field_3401 = new class_630(), field_27433 = new class_630();
    @Override public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}
}
