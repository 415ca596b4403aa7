// Stand-in for Cobblemon's RevivalHerbBlock: a crop with the crop's ages 0..7.
package com.cobblemon.mod.common.block;

import net.minecraft.class_2302;
import net.minecraft.class_4970;

public class RevivalHerbBlock extends class_2302 {
    public RevivalHerbBlock(class_4970.class_2251 settings) { super(settings); }
}
