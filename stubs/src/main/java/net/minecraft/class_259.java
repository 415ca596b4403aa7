// Stand-in for Minecraft's VoxelShapes (class_259): how far a box may move along an axis before it hits a shape.
package net.minecraft;

public final class class_259 {
    public static double method_1085(class_2350.class_2351 axis, class_238 box, Iterable<class_265> shapes, double maxDist) {
        for (class_265 shape : shapes) {
            class_238 s = shape.box();
            boolean overlaps = true;
            for (class_2350.class_2351 other : class_2350.class_2351.values())
                if (other != axis && !(s.min(other) < box.max(other) - 1.0E-7 && s.max(other) > box.min(other) + 1.0E-7)) overlaps = false;
            if (!overlaps) continue;
            if (maxDist > 0 && s.min(axis) >= box.max(axis) - 1.0E-7) maxDist = Math.min(maxDist, s.min(axis) - box.max(axis));
            else if (maxDist < 0 && s.max(axis) <= box.min(axis) + 1.0E-7) maxDist = Math.max(maxDist, s.max(axis) - box.min(axis));
        }
        return maxDist;
    }
}
