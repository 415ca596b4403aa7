// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings: the block behaviour hooks the game calls.
package net.minecraft;

import java.util.List;

public abstract class class_4970 {
    protected final class_2251 settings;
    protected class_4970(class_2251 settings) { this.settings = settings; }
    /** Whether the block collides as a full cube. */
    public boolean solid() { return settings.collides; }
    /** Whether placing a block may take this one's place. */
    public boolean replaceable() { return settings.replaceable; }
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_9062.field_47731; }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    /** What breaking the block drops: its own item by default. */
    protected List<class_1799> loot(class_2680 state, class_5819 random) {
        // Drops the block's own item here, where Minecraft rolls the block's loot table.
        class_1792 item = ((class_2248) this).method_8389();
        return item == class_1802.field_8162 ? List.of() : List.of(new class_1799(item));
    }

    public static class class_2251 {
        boolean collides = true, opaque = true, replaceable;
        float hardness;
        class_2498 sounds = class_2498.field_11544;
        class_3619 pistonBehavior = class_3619.field_15974;
        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_9634() { collides = false; opaque = false; return this; }
        public class_2251 method_51371() { replaceable = true; return this; }
        /**
         * Only hardness is kept; Minecraft's strength also sets blast resistance.
         */
        public class_2251 method_9632(float strength) { hardness = strength; return this; }
        public class_2251 method_9626(class_2498 sounds) { this.sounds = sounds; return this; }
        public class_2251 method_50012(class_3619 behavior) { pistonBehavior = behavior; return this; }
    }
}
