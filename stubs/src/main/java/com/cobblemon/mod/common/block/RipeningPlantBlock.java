// Shared by the ApricornBlock and BerryBlock stand-ins (not a Cobblemon class): a plant that ages to the last
// value of its age property and, used ripe, drops its fruit and falls back to a set age.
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

abstract class RipeningPlantBlock extends class_2248 {
    private final class_1935 fruit;
    private final int pickedAge;

    RipeningPlantBlock(class_1935 fruit, int pickedAge, class_4970.class_2251 settings) {
        super(settings);
        this.fruit = fruit;
        this.pickedAge = pickedAge;
    }

    /** The subclass's static age property; read while the block is still being built. */
    abstract class_2758 age();

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(age()); }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (state.method_11654(age()) < age().values().getLast()) return class_1269.field_5811;
        if (!world.field_9236) {
            method_9577(world, pos, new class_1799(fruit));
            world.method_8501(pos, state.method_11657(age(), pickedAge));
        }
        return class_1269.field_5812;
    }
}
