// Stand-in for Minecraft's BlockItem (class_1747): places its block where it is used.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;
    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); this.block = block; field_8003.put(block, this); }
    public class_2248 method_7711() { return block; }
    @Override public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        class_1937 world = context.method_8045();
        class_2338 pos = placement.method_8037();
        class_2680 state = block.method_9605(placement);
        if (state == null || !world.method_8320(pos).method_26204().replaceable() || !world.method_8501(pos, state)) return class_1269.field_5814;
        block.method_9567(world, pos, state, context.method_8036(), context.method_8041());
        // Always takes one item; the game skips this for players in creative mode.
        context.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}
