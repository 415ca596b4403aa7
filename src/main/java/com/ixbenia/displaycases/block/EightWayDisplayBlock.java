package com.ixbenia.displaycases.block;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

/** A block facing one of eight directions, 45 degrees apart, taken from the placer's yaw. */
public abstract class EightWayDisplayBlock extends class_2248 {
    /** Turn of the block in steps of 45 degrees; it is placed with its front towards the placer. */
    public static final class_2758 FACING = class_2758.method_11663("facing", 0, 7);

    protected EightWayDisplayBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(FACING, Math.round((context.method_8044() + 180F) / 45F) & 7);
    }
}
