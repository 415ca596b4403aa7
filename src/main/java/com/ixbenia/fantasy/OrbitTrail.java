/*
 * Keeps time-stamped positions for a fading trail: sample prunes by age and then thins or resets
 * the list by distance, and opacity turns each point's age into a fade.
 */
package com.ixbenia.fantasy;

import java.util.ArrayList;
import java.util.List;

/**
 * Fading world-space trail buffer of sampled points.
 *
 * <p>Samples are dropped once they are older than {@link #LIFETIME} time units
 * and fade out over the final 8 units. */
public final class OrbitTrail {
    public static final double LIFETIME = 24.0;

    public record Point(double x, double y, double z, double time) {}

    private final ArrayList<Point> points = new ArrayList<>();

    public void sample(double x, double y, double z, double now) {
        prune(now);
        // Distances are compared squared: above 64 means a jump of more than 8 units, and below
        // 0.0004 means less than 0.02 units.
        if (!points.isEmpty()) {
            Point last = points.getLast();
            double dx = x - last.x, dy = y - last.y, dz = z - last.z;
            double distSq = dx * dx + dy * dy + dz * dz;

            // A large jump drops the buffer instead of drawing a long false streak.
            if (distSq > 64.0) {
                points.clear();
            } else if (distSq < 0.0004) {
                return;  // too close to the last sample
            }
        }
        points.add(new Point(x, y, z, now));

        // Upper bound in addition to the time-based pruning.
        if (points.size() > 512) points.removeFirst();
    }

    public void prune(double now) {
        points.removeIf(point -> now - point.time > LIFETIME);
    }

    public List<Point> points() {
        // Returns the internal list itself, so callers see every later sample and prune rather
        // than a snapshot.
        return points;
    }

    public static float opacity(double now, double sampleTime) {
        // Gives full opacity until a point is 16 units old, then falls linearly to zero at 24; an
        // age of 20 gives 0.5, and negative ages clamp to 1.
        return (float) Math.max(0.0, Math.min(1.0, (LIFETIME - (now - sampleTime)) / 8.0));
    }
}
