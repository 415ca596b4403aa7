// Stand-in for Cobblemon's ApricornBlock: an apricorn that ages 0..3 and, used ripe, drops its fruit and falls back to age 0.
package com.cobblemon.mod.common.block;

import net.minecraft.class_1935;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

public class ApricornBlock extends RipeningPlantBlock {
    private static final class_2758 AGE = class_2758.method_11663("age", 0, 3);
    public static final Companion Companion = new Companion();
    public static final class Companion { public class_2758 getAGE() { return AGE; } }

    public ApricornBlock(class_1935 fruit, class_4970.class_2251 settings) { super(fruit, 0, settings); }

    @Override
    class_2758 age() { return AGE; }
}
