// Stand-in for Cobblemon's RootBlock: the base of the root plants.
package com.cobblemon.mod.common.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public abstract class RootBlock extends class_2248 {
    protected RootBlock(class_4970.class_2251 settings) { super(settings); }
}
