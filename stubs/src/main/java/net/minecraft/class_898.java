// Stand-in for Minecraft's EntityRenderDispatcher (class_898): mixin target only; render keeps the game's signature (plain body).
package net.minecraft;

public class class_898 {
    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {}
}
