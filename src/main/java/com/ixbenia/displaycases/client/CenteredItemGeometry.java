package com.ixbenia.displaycases.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Geometry recorder for centering held visuals. Records the vertices of a render together with
 * their bounds, then replays them scaled to fit a given diameter and height.
 */
final class CenteredItemGeometry implements class_4597 {
    /**
     * Batches are never removed; entries past activeBatches are left over from earlier uses and
     * get reused by getBuffer.
     */
    private final List<Batch> batches = new ArrayList<>();
    private int activeBatches;
    /**
     * Infinite starting bounds let the first vertex set every bound, and bounds that are still
     * infinite mean nothing was recorded.
     */
    private float minX, minY, minZ, maxX, maxY, maxZ;

    void reset() {
        this.activeBatches = 0;
        this.minX = minY = minZ = Float.POSITIVE_INFINITY;
        this.maxX = maxY = maxZ = Float.NEGATIVE_INFINITY;
    }

    CenteredItemGeometry() {
        reset();
    }

    @Override
    public class_4588 getBuffer(class_1921 renderLayer) {
        // Layers are matched by identity, so repeated requests for one layer append to the same
        // batch.
        for (int i = 0; i < activeBatches; i++) if (this.batches.get(i).type == renderLayer) return this.batches.get(i);
        if (activeBatches == batches.size()) batches.add(new Batch());
        Batch batch = batches.get(activeBatches++);
        batch.type = renderLayer;
        // Setting size to zero discards the vertices left in a reused batch.
        batch.size = 0; return batch;
    }

    void renderCentered(class_4587 matrices, class_4597 vertexConsumers, float fitWidth, float fitHeight) {
        renderAligned(matrices, vertexConsumers, fitWidth, fitHeight, false, Float.POSITIVE_INFINITY);
    }

    void renderSeated(class_4587 matrices, class_4597 vertexConsumers, float fitWidth, float fitHeight, float maxScale) {
        renderAligned(matrices, vertexConsumers, fitWidth, fitHeight, true, maxScale);
    }

    private void renderAligned(class_4587 matrices, class_4597 vertexConsumers, float fitWidth, float fitHeight, boolean seatOnBottom, float maxScale) {
        // One infinite or NaN bound makes the sum non-finite, so an empty recording draws nothing.
        if (!Float.isFinite(minX + minY + minZ + maxX + maxY + maxZ)) return; // nothing recorded or non-finite bounds
        float modelHeight = maxY - minY;

        // Fit by horizontal diameter, not the rotated X/Z extents. Compute the XZ bounding
        // diameter once from recorded geometry; this stays correct at every yaw without resampling.
        float centerX = (minX + maxX) * 0.5f;
        // Seated mode puts the model's bottom on the origin, while centered mode puts its vertical
        // midpoint there.
        float anchorY = seatOnBottom ? minY : (minY + maxY) * 0.5f;
        float centerZ = (minZ + maxZ) * 0.5f;
        float horizontalRadiusSq = 0;
        for (int batchIndex = 0; batchIndex < activeBatches; batchIndex++) {
            Batch batch = batches.get(batchIndex);
            // Only x and z, the first and third ints of each record, are read here.
            for (int offset = 0; offset < batch.size; offset += Batch.STRIDE) {
                float dx = Float.intBitsToFloat(batch.data[offset]) - centerX;
                float dz = Float.intBitsToFloat(batch.data[offset + 2]) - centerZ;
                horizontalRadiusSq = Math.max(horizontalRadiusSq, dx * dx + dz * dz);
            }
        }
        float horizontalDiameter = 2f * (float) Math.sqrt(horizontalRadiusSq);
        // Example: diameter 0.5, height 1.0, fitWidth 0.4, fitHeight 0.6 gives min(0.8, 0.6) =
        // 0.6. The 0.001 floor stops a flat or zero-width model from dividing by zero.
        float scale = Math.min(fitWidth / Math.max(horizontalDiameter, 0.001f), fitHeight / Math.max(modelHeight, 0.001f));
        // A model that is a single point in both directions is drawn at its own size.
        if (horizontalDiameter < 0.001f && modelHeight < 0.001f) scale = 1f;
        // renderCentered passes positive infinity here, so only seated rendering is capped.
        scale = Math.min(scale, maxScale);

        matrices.method_22903();
        // The pop sits in finally, so the caller's matrix stack stays balanced even if a replay
        // throws.
        try {
            matrices.method_22905(scale, scale, scale);
            // The translation comes after the scale and is in model units, so the anchor point
            // lands on the origin.
            matrices.method_46416(-centerX, -anchorY, -centerZ);
            for (int batchIndex = 0; batchIndex < activeBatches; batchIndex++) {
                Batch batch = batches.get(batchIndex);
                // Empty batches are skipped, so no real buffer is requested for a layer that
                // received no vertices.
                if (batch.size != 0) batch.replay(matrices.method_23760(), vertexConsumers.getBuffer(batch.type));
            }
        } finally {
            matrices.method_22909();
        }
    }

    private final class Batch implements class_4588 {
        /**
         * Each vertex takes 11 ints: x, y, z at 0–2, packed color at 3, float u/v at 4–5, two
         * packed int pairs at 6 and 7, and the normal at 8–10.
         */
        private static final int STRIDE = 11;
        private int[] data = new int[STRIDE * 256];
        private int size; private class_1921 type;

        public class_4588 method_22912(float x, float y, float z) {
            // Doubling the capacity keeps appends cheap however many vertices arrive.
            if (size + STRIDE > data.length) data = Arrays.copyOf(data, data.length * 2);
            // The record is cleared first so attributes that are never set replay as zero instead
            // of old data. Color starts with all bits set.
            Arrays.fill(data, size, size + STRIDE, 0);
            data[size] = Float.floatToRawIntBits(x);
            data[size + 1] = Float.floatToRawIntBits(y);
            data[size + 2] = Float.floatToRawIntBits(z);
            data[size + 3] = -1;
            size += STRIDE;
            // Batch is a non-static inner class precisely so it can widen the enclosing instance's
            // bounds.
            minX = Math.min(minX, x); minY = Math.min(minY, y); minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x); maxY = Math.max(maxY, y); maxZ = Math.max(maxZ, z);
            return this;
        }
        /**
         * Every attribute setter writes into the most recent record, so method_22912 must already
         * have been called for that vertex.
         */
        public class_4588 method_1336(int r, int g, int b, int a) { data[size - STRIDE + 3] = (a << 24) | (r << 16) | (g << 8) | b; return this; }
        public class_4588 method_22913(float u, float v) { data[size - STRIDE + 4] = Float.floatToRawIntBits(u); data[size - STRIDE + 5] = Float.floatToRawIntBits(v); return this; }
        /**
         * Each int pair is packed with u in the low 16 bits and v in the high 16 bits.
         */
        public class_4588 method_60796(int u, int v) { data[size - STRIDE + 6] = (u & 0xffff) | (v << 16); return this; }
        public class_4588 method_22921(int u, int v) { data[size - STRIDE + 7] = (u & 0xffff) | (v << 16); return this; }
        public class_4588 method_22914(float x, float y, float z) { data[size - STRIDE + 8] = Float.floatToRawIntBits(x); data[size - STRIDE + 9] = Float.floatToRawIntBits(y); data[size - STRIDE + 10] = Float.floatToRawIntBits(z); return this; }
        private void replay(class_4587.class_4665 transform, class_4588 buffer) {
            for (int offset = 0; offset < size; offset += STRIDE) {
                // Positions and normals pass through the pose entry on replay, which applies the
                // fitting scale and translation.
                buffer.method_56824(transform, Float.intBitsToFloat(data[offset]), Float.intBitsToFloat(data[offset + 1]), Float.intBitsToFloat(data[offset + 2])).method_39415(data[offset + 3]).method_22913(Float.intBitsToFloat(data[offset + 4]), Float.intBitsToFloat(data[offset + 5])).method_22922(data[offset + 6]).method_60803(data[offset + 7]).method_60831(transform, Float.intBitsToFloat(data[offset + 8]), Float.intBitsToFloat(data[offset + 9]), Float.intBitsToFloat(data[offset + 10]));
            }
        }
    }
}
