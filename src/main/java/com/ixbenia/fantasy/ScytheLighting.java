/*
 * Tracks up to eight scythe light sources and a short trail of earlier Sweep positions on the
 * client, and hands them out by index. An end-of-tick listener rebuilds active from Sweep entities
 * and from living entities holding SCYTHE, then keeps the nearest eight. It also drops trail
 * points older than 12 ticks or beyond the newest 32. light(i) maps indexes first to active
 * entries and then to every other trail point. atlas(i) returns sprite bounds. Until initialize
 * has run, light only returns zero vectors.
 */
package com.ixbenia.fantasy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_8113;

import org.joml.Vector4f;

public final class ScytheLighting {
    /**
     * The world the two lists belong to; light returns a zero vector for any other world.
     */
    private static class_638 world;
    private static final List<class_1297> active = new ArrayList<>();
    private static final List<TrailLight> trails = new ArrayList<>();
    /**
     * Counts ticks, including ticks with no world, and dates trail points; only differences
     * between its values are used.
     */
    private static int ticks;

    private record TrailLight(class_243 pos, int created) {}

    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Switching to a new world, or to none, clears trail positions recorded in the
            // previous one.
            if (world != client.field_1687) {
                world = client.field_1687;
                trails.clear();
            }
            active.clear();
            ticks++;
            if (world == null || client.field_1724 == null) return;
            // Keeps a point up to an age of 12 ticks, so trail sizes in light stay positive
            // (2.3/13 ≈ 0.18 at age 12).
            trails.removeIf(light -> ticks - light.created() > 12);
            for (class_1297 entity : world.method_18112()) {
                if (isSweep(entity)) {
                    active.add(entity);
                    // Samples each Sweep's position every third tick.
                    if (ticks % 3 == 0)
                        trails.add(new TrailLight(entity.method_19538(), ticks));
                } else if (entity instanceof class_1309 living
                        && (living.method_6047().method_31574(FantasyItems.SCYTHE)
                                || living.method_6079().method_31574(FantasyItems.SCYTHE)))
                    active.add(entity);
            }
            // Keep the eight light sources nearest to the player
            active.sort(Comparator.comparingDouble(entity -> entity.method_5858(client.field_1724)));
            // Keeps the first eight after the sort. Trails are appended in time order, so trimming
            // from the front removes the oldest beyond 32.
            if (active.size() > 8) active.subList(8, active.size()).clear();
            if (trails.size() > 32) trails.subList(0, trails.size() - 32).clear();
        });
    }

    /**
     * Matches the exact name that Sweep gives itself in its constructor.
     */
    private static boolean isSweep(class_1297 entity) {
        return entity instanceof class_8113.class_8122
                && entity.method_5797() != null
                && "omnis_soul_cleanser_sweep".equals(entity.method_5797().getString());
    }

    /**
     * Indexes below active.size() are entities, with size 5. A living holder gets size 4 and a
     * point moved 0.65 along its facing (from method_36454) and 1.15 up. Later indexes step back
     * through trails two at a time from the newest: with 3 active and 10 trails, i = 4 reads k = 9
     * - 2 = 7. A trail point's size is 2.3 × (1 - age/13). Results are relative to the camera,
     * with the size in w.
     */
    public static Vector4f light(int i) {
        class_310 client = class_310.method_1551();
        if (world == null || world != client.field_1687) return new Vector4f(0, 0, 0, 0);

        class_243 pos;
        float size;
        if (i < active.size()) {
            class_1297 entity = active.get(i);
            if (entity.method_31481()) return new Vector4f(0, 0, 0, 0);
            pos = ScytheRenderPosition.at(entity, client.method_60646().method_60637(false));
            size = 5.0F;
            if (entity instanceof class_1309) {
                double yaw = Math.toRadians(entity.method_36454());
                pos = pos.method_1031(-Math.sin(yaw) * 0.65, 1.15, Math.cos(yaw) * 0.65);
                size = 4.0F;
            }
        } else {
            int k = trails.size() - 1 - (i - active.size()) * 2;
            if (k < 0) return new Vector4f(0, 0, 0, 0);
            TrailLight light = trails.get(k);
            pos = light.pos();
            size = 2.3F * (1.0F - (ticks - light.created()) / 13.0F);
        }
        class_243 cam = client.field_1773.method_19418().method_19326();
        return new Vector4f((float) (pos.field_1352 - cam.field_1352), (float) (pos.field_1351 - cam.field_1351),
                (float) (pos.field_1350 - cam.field_1350), size);
    }

    /**
     * Index 0 selects death_frip_anim and every other index death_grip_anim2, looked up in the
     * blocks atlas. The vector holds the sprite's method_4594, method_4593, method_4577 and
     * method_4575 values.
     */
    public static Vector4f atlas(int i) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return new Vector4f(0, 0, 0, 0);
        String name = i == 0 ? "death_frip_anim" : "death_grip_anim2";
        class_1058 sprite = client.method_1549(class_2960.method_60654("minecraft:textures/atlas/blocks.png"))
                .apply(class_2960.method_60655("nazgul_weaponry_vol_3", name));
        return new Vector4f(sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575());
    }

}
