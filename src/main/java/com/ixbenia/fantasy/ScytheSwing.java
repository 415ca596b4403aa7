/*
 * Maps a swing progress from 0 to 1 onto curves for sweep angle, diagonal reach and lift, which
 * the first- and third-person poses both read so that the two views match.
 */
package com.ixbenia.fantasy;

/** Shared two-handed Scythe swing basis for first- and third-person rendering. */
public final class ScytheSwing {
    /**
     * Read by the swing-duration mixin as the length of a Scythe swing.
     */
    public static final int DURATION_TICKS = 20;

    /** Horizontal sweep: wind up one way, swing through to the other, then return to rest. */
    public static float sweep(float progress) {
        return phase(progress, -1.0F, 1.35F);
    }

    /** Diagonal reach: raise the blade, then pull it down across the body. */
    public static float diagonal(float progress) {
        return phase(progress, -0.45F, 0.65F);
    }

    /**
     * Clamps progress to [0,1], eases from 0 to start over the first quarter, from start to end
     * until 0.65, then back to 0; the stages meet at their boundaries. For sweep at 0.45:
     * (0.45-0.25)/0.40 = 0.5, smooth gives 0.5, so -1 + 2.35 × 0.5 = 0.175.
     */
    private static float phase(float progress, float start, float end) {
        float value = Math.max(0.0F, Math.min(1.0F, progress));
        if (value < 0.25F) {
            return start * smooth(value / 0.25F);
        }
        if (value < 0.65F) {
            return start + (end - start) * smooth((value - 0.25F) / 0.40F);
        }
        return end * (1.0F - smooth((value - 0.65F) / 0.35F));
    }

    /** Rises and falls once over the swing, peaking halfway through. */
    public static float lift(float progress) {
        return (float) Math.sin(Math.PI * Math.max(0.0F, Math.min(1.0F, progress)));
    }

    /**
     * A cubic ease with 0→0, 0.5→0.5 and 1→1, and zero slope at both ends, so the stages join
     * without a jolt.
     */
    private static float smooth(float value) {
        return value * value * (3.0F - 2.0F * value);
    }

    private ScytheSwing() {
    }
}
