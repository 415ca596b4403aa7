// Stand-in for Minecraft's Direction (class_2350) and its Axis.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);
    public final int x, y, z;
    class_2350(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    /** The direction nearest to the given vector. */
    public static class_2350 method_10147(float x, float y, float z) {
        class_2350 best = field_11043;
        float score = Float.MIN_VALUE;
        for (class_2350 d : values()) {
            float dot = x * d.x + y * d.y + z * d.z;
            if (dot > score) { score = dot; best = d; }
        }
        return best;
    }
    public enum class_2351 { field_11048, field_11052, field_11051 }
}
