// Stand-in for Minecraft's Block (class_2248): default state, placement, drops, pick stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = builder.build();
        defaultState = stateManager.initial();
    }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }
    public final class_2680 method_9564() { return defaultState; }
    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }
    public class_2680 method_9605(class_1750 context) { return defaultState; }
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { }
    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) { return new class_1799(this); }
    public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); }
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // Tool, entity and block entity are ignored here, unlike Minecraft's loot tables, which
        // use them.
        return new ArrayList<>(state.method_26204().loot(state, world.field_9229));
    }
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // No random offset or tile-drop game rule check here, unlike Minecraft's block drops.
        if (!world.field_9236 && !stack.method_7960()) world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }
    @Override public String toString() { class_2960 id = class_7923.field_41175.getId(this); return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}"; }
}
