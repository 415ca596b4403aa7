/*
 * Computes the Sweep's position and rotation angles from the owner's yaw and the Sweep's age,
 * clamping age so the finishing ticks hold the final angle.
 */
package com.ixbenia.fantasy;

/** Shared motion/geometry constants and angles for the scythe sweep. */
public final class ScytheMotion {
    public static final int SWEEP_TICKS = 20;
    public static final int FINISH_TICKS = 5;
    public static final double ORBIT_RADIUS = 2.8;
    public static final double HIT_RADIUS = 4.4;

    /**
     * Starts 90° past yaw and makes one full turn over 20 ticks: yaw 0 at age 10 gives π/2 + π.
     */
    public static double orbit(double yaw, int age) {
        return Math.toRadians(yaw + 90.0)
                + Math.PI * 2.0 * Math.min(age, SWEEP_TICKS) / SWEEP_TICKS;
    }

    /**
     * Turns three times over the same 20 ticks, so the display spins three times per orbit.
     */
    public static double spin(double yaw, int age) {
        return Math.toRadians(yaw + 90.0)
                + Math.PI * 6.0 * Math.min(age, SWEEP_TICKS) / SWEEP_TICKS;
    }

    private ScytheMotion() {}
}
