// Stand-in for Cobblemon's PastureBlock: a block with a two-part "part" property (0 bottom, 1 top).
package com.cobblemon.mod.common.block;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

public class PastureBlock extends class_2248 {
    private static final class_2758 PART = class_2758.method_11663("part", 0, 1);
    public static final Companion Companion = new Companion();
    public static final class Companion { public class_2758 getPART() { return PART; } }

    public PastureBlock(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(PART); }
}
