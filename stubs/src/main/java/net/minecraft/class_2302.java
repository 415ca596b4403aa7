// Stand-in for Minecraft's CropBlock (class_2302): an age from 0 to 7; ripe crops drop produce and seeds.
package net.minecraft;

import java.util.List;

public class class_2302 extends class_2248 {
    public static final class_2758 field_10835 = class_2758.method_11663("age", 0, 7);
    public class_2302(class_4970.class_2251 settings) { super(settings); }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(method_9824()); }
    protected class_2758 method_9824() { return field_10835; }
    public int method_9827() { return 7; }
    public int method_9829(class_2680 state) { return state.method_11654(method_9824()); }
    public class_2680 method_9828(int age) { return method_9564().method_11657(method_9824(), age); }
    public boolean method_9825(class_2680 state) { return method_9829(state) >= method_9827(); }
    protected class_1935 method_9832() { return class_1802.field_8317; }
    protected class_1935 produce() { return class_1802.field_8861; }
    @Override public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) { return new class_1799(method_9832()); }
    @Override protected List<class_1799> loot(class_2680 state, class_5819 random) {
        class_1799 seeds = new class_1799(method_9832());
        if (!method_9825(state)) return List.of(seeds);
        // Seeds are drawn evenly from one to three here; Minecraft's wheat loot table adds extra
        // seeds binomially.
        seeds.method_7939(1 + random.method_43048(3));
        return List.of(new class_1799(produce()), seeds);
    }
}
