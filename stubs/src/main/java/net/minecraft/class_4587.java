// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position and normal matrices (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.addLast(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { var top = stack.getLast(); stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal))); }
    public void method_22909() { if (stack.size() == 1) throw new IllegalStateException("MatrixStack underflow"); stack.removeLast(); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.getLast().position.translate(x, y, z); }
    public void method_22907(Quaternionf rotation) { var top = stack.getLast(); top.position.rotate(rotation); top.normal.rotate(rotation); }
    public class_4665 method_23760() { return stack.getLast(); }

    /** Normals take the inverse scale (a uniform one only its sign); they are normalised where they are used. */
    public void method_22905(float x, float y, float z) {
        var top = stack.getLast();
        top.position.scale(x, y, z);
        if (x == y && y == z) { if (x < 0) top.normal.scale(-1); } else top.normal.scale(1 / x, 1 / y, 1 / z);
    }

    /** Entry: one pose, its position matrix and its normal matrix. */
    public static final class class_4665 {
        private final Matrix4f position; private final Matrix3f normal;
        private class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }
        public Matrix4f method_23761() { return position; }
        public Matrix3f method_23762() { return normal; }
    }
}
