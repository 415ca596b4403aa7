// Stand-in for Minecraft's FluidState (class_3610): empty or water.
package net.minecraft;

public enum class_3610 {
    EMPTY, WATER;
    public boolean method_15767(class_6862<class_3610> tag) { return tag.contains(this); }
    public boolean method_15769() { return this == EMPTY; }
    /** A water block is full when water lies above it, else 8/9 high, as a still source. */
    public float method_15763(class_1922 world, class_2338 pos) {
        if (this == EMPTY) return 0;
        return world.method_8316(pos.method_10084()) == WATER ? 1.0F : 8.0F / 9.0F;
    }
}
