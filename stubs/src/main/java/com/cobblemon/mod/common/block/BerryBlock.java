// Stand-in for Cobblemon's BerryBlock: a berry bush that ages 0..5 and, used ripe, drops its fruit and falls back to age 3.
package com.cobblemon.mod.common.block;

import net.minecraft.class_1935;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

public class BerryBlock extends RipeningPlantBlock {
    private static final class_2758 AGE = class_2758.method_11663("age", 0, 5);
    public static final Companion Companion = new Companion();
    public static final class Companion { public class_2758 getAGE() { return AGE; } }

    public BerryBlock(class_1935 fruit, class_4970.class_2251 settings) { super(fruit, 3, settings); }

    @Override
    class_2758 age() { return AGE; }
}
