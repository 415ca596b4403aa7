// Stand-in for Cobblemon's EnergyRootBlock: a root that shearing turns into its item, leaving air.
package com.cobblemon.mod.common.block;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class EnergyRootBlock extends RootBlock {
    private final class_1935 root;
    public EnergyRootBlock(class_1935 root, class_4970.class_2251 settings) { super(settings); this.root = root; }

    /** Any energy root can be sheared: it drops its item, becomes air and runs the callback. */
    public boolean attemptShear(class_1937 world, class_2680 state, class_2338 pos, Function0<Unit> callback) {
        method_9577(world, pos, new class_1799(root));
        world.method_8501(pos, class_2246.field_10124.method_9564());
        callback.invoke();
        return true;
    }
}
