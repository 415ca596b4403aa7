// Stand-in for Minecraft's BakedQuadFactory (class_796): bakes one face of an element box into a quad, reads a quad's facing.
package net.minecraft;

import org.joml.Vector3f;

public class class_796 {
    /**
     * Corners run top-left, bottom-left, bottom-right, top-right of the texture as seen from outside (counter-clockwise).
     * Row per side: the 4 corners (bit 0 max x, bit 1 max y, bit 2 max z), default uv u0 v0 u1 v1 in pixels, the normal.
     */
    private static float[] layout(class_2350 side, Vector3f f, Vector3f t) {
        return switch (side) {
            case field_11033 -> new float[] {4, 0, 1, 5, f.x, 16 - t.z, t.x, 16 - f.z, 0, -1, 0};
            case field_11036 -> new float[] {2, 6, 7, 3, f.x, f.z, t.x, t.z, 0, 1, 0};
            case field_11043 -> new float[] {3, 1, 0, 2, 16 - t.x, 16 - t.y, 16 - f.x, 16 - f.y, 0, 0, -1};
            case field_11035 -> new float[] {6, 4, 5, 7, f.x, 16 - t.y, t.x, 16 - f.y, 0, 0, 1};
            case field_11039 -> new float[] {2, 0, 4, 6, f.z, 16 - t.y, t.z, 16 - f.y, -1, 0, 0};
            case field_11034 -> new float[] {7, 5, 1, 3, 16 - t.z, 16 - t.y, 16 - f.z, 16 - f.y, 1, 0, 0};
        };
    }

    /** Positions in block units (pixels / 16); uv mapped onto the sprite; stride 8: x, y, z, color, u, v, light, normal. */
    public class_777 method_3468(Vector3f from, Vector3f to, class_783 face, class_1058 sprite, class_2350 side, class_3665 settings, class_789 rotation, boolean shade) {
        float[] l = layout(side, from, to);
        float[] uv = face.uv() != null ? face.uv() : new float[] {l[4], l[5], l[6], l[7]};
        int normal = Math.round(l[8] * 127) & 255 | (Math.round(l[9] * 127) & 255) << 8 | (Math.round(l[10] * 127) & 255) << 16;
        int[] data = new int[32];
        for (int i = 0; i < 4; i++) {
            int corner = (int) l[i], at = i * 8;
            data[at] = Float.floatToRawIntBits(((corner & 1) != 0 ? to.x : from.x) / 16F);
            data[at + 1] = Float.floatToRawIntBits(((corner & 2) != 0 ? to.y : from.y) / 16F);
            data[at + 2] = Float.floatToRawIntBits(((corner & 4) != 0 ? to.z : from.z) / 16F);
            data[at + 3] = -1;
            data[at + 4] = Float.floatToRawIntBits(sprite.method_4580((i < 2 ? uv[0] : uv[2]) / 16F));
            data[at + 5] = Float.floatToRawIntBits(sprite.method_4570((i == 0 || i == 3 ? uv[1] : uv[3]) / 16F));
            data[at + 7] = normal;
        }
        return new class_777(data, face.tintIndex(), side, sprite, shade);
    }

    /** The facing nearest to the cross product of the quad's diagonals; UP when that is zero or not finite. */
    public static class_2350 method_3467(int[] vertexData) {
        int stride = vertexData.length / 4;
        Vector3f[] p = new Vector3f[4];
        for (int i = 0; i < 4; i++) p[i] = new Vector3f(Float.intBitsToFloat(vertexData[i * stride]), Float.intBitsToFloat(vertexData[i * stride + 1]), Float.intBitsToFloat(vertexData[i * stride + 2]));
        Vector3f n = new Vector3f(p[2]).sub(p[0]).cross(new Vector3f(p[3]).sub(p[1]));
        return !n.isFinite() || n.lengthSquared() == 0 ? class_2350.field_11036 : class_2350.method_10147(n.x, n.y, n.z);
    }
}
