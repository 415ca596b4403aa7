// Stand-in for Cobblemon's ApricornBlock: an apricorn that ages 0..3 and, used ripe, drops its fruit and falls back to age 0.
package com.cobblemon.mod.common.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class ApricornBlock extends class_2248 {
    private static final class_2758 AGE = class_2758.method_11663("age", 0, 3);
    public static final Companion Companion = new Companion();
    public static final class Companion { public class_2758 getAGE() { return AGE; } }

    private final class_1935 fruit;
    public ApricornBlock(class_1935 fruit, class_4970.class_2251 settings) { super(settings); this.fruit = fruit; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(AGE); }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (state.method_11654(AGE) < 3) return class_1269.field_5811;
        if (!world.field_9236) {
            method_9577(world, pos, new class_1799(fruit));
            world.method_8501(pos, state.method_11657(AGE, 0));
        }
        return class_1269.field_5812;
    }
}
