// Stand-in for Minecraft's BlockEntity (class_2586): position, cached state, world, NBT round trip, removal.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private class_2680 cachedState;
    private class_1937 world;
    private boolean removed;
    public int dirtyCount;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { this.type = type; this.pos = pos; this.cachedState = state; }
    public class_2591<?> method_11017() { return type; }
    public class_2338 method_11016() { return pos; }
    public class_1937 method_10997() { return world; }
    public void method_31662(class_1937 world) { this.world = world; }
    public class_2680 method_11010() { return cachedState; }
    public void method_31664(class_2680 state) { cachedState = state; }
    /**
     * Only counts calls, unlike Minecraft, which also marks the chunk for saving and updates
     * nearby comparators.
     */
    public void method_5431() { dirtyCount++; }
    public void method_11012() { removed = true; }
    public boolean method_11015() { return removed; }
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) { }
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) { }
    public final class_2487 method_38244(class_7225.class_7874 registries) { class_2487 nbt = new class_2487(); method_11007(nbt, registries); return nbt; }
    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }
    /** toUpdatePacket / toInitialChunkDataNbt: what clients are sent of this block entity (nothing by default). */
    public class_2622 method_38235() { return null; }
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }
}
