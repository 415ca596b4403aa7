// Stand-in for Minecraft's ModelPart (class_630): pivot in pixels and pitch/yaw/roll in radians, applied to a pose.
package net.minecraft;

import org.joml.Quaternionf;

public final class class_630 {
    public float field_3654, field_3675, field_3674;
    public float pivotX, pivotY, pivotZ;

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(pivotX / 16F, pivotY / 16F, pivotZ / 16F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
    }
}
