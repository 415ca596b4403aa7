// Stand-in for Minecraft's Sprite (class_1058): a texture id and its bounds on the atlas.
package net.minecraft;

public class class_1058 {
    public final class_2960 id;
    private final float minU, minV, maxU, maxV;

    public class_1058(class_2960 id, float minU, float minV, float maxU, float maxV) { this.id = id; this.minU = minU; this.minV = minV; this.maxU = maxU; this.maxV = maxV; }

    public float method_4594() { return minU; }
    public float method_4593() { return minV; }
    public float method_4577() { return maxU; }
    public float method_4575() { return maxV; }
    /** u and v are fractions 0..1 of the sprite. */
    public float method_4580(float u) { return minU + (maxU - minU) * u; }
    public float method_4570(float v) { return minV + (maxV - minV) * v; }
}
