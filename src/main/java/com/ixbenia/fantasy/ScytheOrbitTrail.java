/*
 * Draws glowing ribbons that trace the recent world positions of each class_8113.class_8122 entity
 * whose custom name is "omnis_soul_cleanser_sweep". BEFORE_ENTITIES resets the trails on a world
 * change, stores the camera position and turns recording on; during the entity pass the
 * render-position mixin feeds each entity's camera-relative position to recordRendered, which
 * turns it back into world space and appends it to that entity's trail. AFTER_ENTITIES turns
 * recording off, prunes old points, drops empty trails and draws three camera-facing ribbons per
 * trail into one shared immediate buffer. All state is static and shared by these callbacks, so
 * initialize must run before any trail can be recorded or drawn.
 */
package com.ixbenia.fantasy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_638;
import net.minecraft.class_8113;
import net.minecraft.class_9799;

import org.joml.Matrix4f;

public final class ScytheOrbitTrail {
    /**
     * One trail per entity UUID; cleared whenever a different world object is seen.
     */
    private static final Map<UUID, OrbitTrail> trails = new HashMap<>();
    /**
     * The world last seen by either callback; comparing by identity is how a world switch is
     * detected.
     */
    private static class_638 world;
    /**
     * Created on the first frame that has something to draw, with a 65536-byte allocator, then
     * reused every frame.
     */
    private static class_4597.class_4598 buffers;
    private static final class_2960 WHITE = class_2960.method_60655("ixbenia_foods",
            "textures/effect/scythe_trail_white.png");
    /**
     * True only between BEFORE_ENTITIES and AFTER_ENTITIES, so positions reported outside that
     * pass are ignored.
     */
    private static boolean recording;
    /**
     * Camera position for the current frame, added back to the camera-relative coordinates passed
     * to recordRendered.
     */
    private static class_243 frameCamera;

    public static void initialize() {
        WorldRenderEvents.BEFORE_ENTITIES.register(context -> {
            if (world != context.world()) {
                world = context.world();
                trails.clear();
            }
            frameCamera = context.camera().method_19326();
            // Record render positions only during this world's entity pass.
            recording = world != null;
        });
        WorldRenderEvents.AFTER_ENTITIES.register(ScytheOrbitTrail::render);
    }

    /**
     * Samples are timestamped with world.method_8510() plus tickDelta, the same time base render
     * uses for pruning and fading; a world time of 1200 with tickDelta 0.25 gives 1200.25.
     */
    public static void recordRendered(class_1297 entity, double x, double y, double z, float tickDelta) {
        if (!recording || world == null || !(entity instanceof class_8113.class_8122)
                || entity.method_31481() || entity.method_5797() == null
                || !"omnis_soul_cleanser_sweep".equals(entity.method_5797().getString())) {
            return;
        }
        // The first sample from an entity creates its trail; camera-relative x, y, z plus
        // frameCamera give world coordinates.
        trails.computeIfAbsent(entity.method_5667(), uuid -> new OrbitTrail())
                .sample(x + frameCamera.field_1352, y + frameCamera.field_1351,
                        z + frameCamera.field_1350, world.method_8510() + (double) tickDelta);
    }

    private static void render(WorldRenderContext context) {
        // Recording stops first, so calls arriving after the entity pass cannot add points.
        recording = false;
        // Repeats the world check so trails recorded in a previous world are never drawn in a new
        // one.
        if (world != context.world()) {
            world = context.world();
            trails.clear();
        }
        if (world == null) {
            return;
        }

        float tickDelta = context.tickCounter().method_60637(false);
        double time = world.method_8510() + (double) tickDelta;
        // Pruning uses the same time base as sampling; trails left empty are removed, and an empty
        // map returns before the buffers are created.
        trails.values().forEach(trail -> trail.prune(time));
        trails.values().removeIf(trail -> trail.points().isEmpty());
        if (trails.isEmpty()) {
            return;
        }

        if (buffers == null) {
            buffers = class_4597.method_22991(new class_9799(65536));
        }
        // Every ribbon of every trail goes into this one buffer, which is drawn once at the end.
        class_4588 buffer = buffers.getBuffer(class_1921.method_42600(WHITE));
        class_243 camera = context.camera().method_19326();
        Matrix4f matrix = drawMatrix(context);

        // Each trail is drawn as three camera-facing ribbons: a wide faint glow, a narrower glow and a solid core.
        for (OrbitTrail trail : trails.values()) {
            var recorded = trail.points();
            // A ribbon needs at least two points to form one quad.
            if (recorded.size() < 2) continue;
            // The outer ribbon is 0.20 half-width, so 0.40 blocks across at alpha 0.12; the core
            // is 0.07 across at full alpha.
            ribbon(buffer, matrix, recorded, camera, time, 0.20F, 20, 65, 255, 0.12F);
            ribbon(buffer, matrix, recorded, camera, time, 0.09F, 25, 115, 255, 0.40F);
            ribbon(buffer, matrix, recorded, camera, time, 0.035F, 115, 215, 255, 1.0F);
        }
        // Draws everything batched into the buffer this frame.
        buffers.method_22993();
    }

    /**
     * Falls back to an identity matrix when the context has no matrix stack.
     */
    static Matrix4f drawMatrix(WorldRenderContext context) {
        // Copy the current pose so later changes to the matrix stack do not affect drawing.
        return context.matrixStack() == null
                ? new Matrix4f()
                : new Matrix4f(context.matrixStack().method_23760().method_23761());
    }

    /**
     * Each point gets a side offset that is perpendicular to both its tangent and the direction to
     * the camera, so the ribbon faces the viewer. The tangent is a central difference between
     * neighbours and is one-sided at the ends. For a tangent of (1,0,0) and a view vector of
     * (0,0,1), the cross product is (0,-1,0), so the ribbon spreads vertically by halfWidth.
     */
    private static void ribbon(class_4588 buffer, Matrix4f matrix, List<OrbitTrail.Point> recorded,
            class_243 camera, double time, float halfWidth, int red, int green, int blue, float alpha) {
        int count = recorded.size();
        double[][] normals = new double[count][3];
        for (int i = 0; i < count; i++) {
            OrbitTrail.Point point = recorded.get(i);
            OrbitTrail.Point previous = recorded.get(Math.max(0, i - 1));
            OrbitTrail.Point following = recorded.get(Math.min(count - 1, i + 1));
            double tx = following.x() - previous.x(), ty = following.y() - previous.y(), tz = following.z() - previous.z();
            double vx = camera.field_1352 - point.x(), vy = camera.field_1351 - point.y(), vz = camera.field_1350 - point.z();
            double nx = ty * vz - tz * vy, ny = tz * vx - tx * vz, nz = tx * vy - ty * vx;
            double length = Math.sqrt(nx * nx + ny * ny + nz * nz);
            // When the tangent points straight at the camera, the cross product vanishes, so a
            // horizontal perpendicular is used instead: a tangent of (2,0,0) gives (0,0,2),
            // normalised to (0,0,1).
            if (length < 1.0E-8) {
                nx = -tz; ny = 0; nz = tx;
                length = Math.sqrt(nx * nx + nz * nz);
            }
            // A tangent that is vertical or zero leaves even the horizontal fallback at zero
            // length, so the x axis is used.
            if (length < 1.0E-8) {
                nx = 1; ny = 0; nz = 0;
                length = 1;
            }
            // Flips the normal when it points against the previous one, so consecutive edges stay
            // on the same side and the quads do not twist.
            if (i > 0 && nx * normals[i - 1][0] + ny * normals[i - 1][1] + nz * normals[i - 1][2] < 0) {
                nx = -nx; ny = -ny; nz = -nz;
            }
            normals[i] = new double[] { nx / length * halfWidth, ny / length * halfWidth, nz / length * halfWidth };
        }

        // Each segment emits four vertices, previous point plus and minus, then current point
        // minus and plus, forming one quad; n points give n-1 quads.
        for (int i = 1; i < count; i++) {
            vertex(buffer, matrix, recorded.get(i - 1), normals[i - 1], 1, camera, time, red, green, blue, alpha);
            vertex(buffer, matrix, recorded.get(i - 1), normals[i - 1], -1, camera, time, red, green, blue, alpha);
            vertex(buffer, matrix, recorded.get(i), normals[i], -1, camera, time, red, green, blue, alpha);
            vertex(buffer, matrix, recorded.get(i), normals[i], 1, camera, time, red, green, blue, alpha);
        }
    }

    /**
     * The offset vertex is made camera-relative before the matrix is applied. Alpha is the layer
     * alpha scaled by OrbitTrail.opacity for the point's age: alpha 0.40 at opacity 0.5 gives
     * round(255 × 0.2) = 51. All vertices use the same texture coordinate, 0.5, 0.5, and the same
     * upward normal.
     */
    private static void vertex(class_4588 buffer, Matrix4f matrix, OrbitTrail.Point point, double[] normal, int side,
            class_243 camera, double time, int red, int green, int blue, float alpha) {
        buffer.method_22918(matrix,
                        (float) (point.x() + normal[0] * side - camera.field_1352),
                        (float) (point.y() + normal[1] * side - camera.field_1351),
                        (float) (point.z() + normal[2] * side - camera.field_1350))
                .method_1336(red, green, blue, Math.round(255.0F * alpha * OrbitTrail.opacity(time, point.time())))
                .method_22913(0.5F, 0.5F)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_22914(0.0F, 1.0F, 0.0F);
    }

}
