/*
 * Returns true only when class_310's field_1687 is non-null, its field_1765 is a class_3965, and
 * the block at that hit's position is a PastureBlock.
 */
package com.ixbenia.roam;

import com.cobblemon.mod.common.block.PastureBlock;

import net.minecraft.class_310;
import net.minecraft.class_3965;

public final class PastureMenuCompatibility {
    public static boolean isPastureTarget() {
        final var client = class_310.method_1551();
        return client.field_1687 != null && client.field_1765 instanceof class_3965 hit &&
                client.field_1687.method_8320(hit.method_17777()).method_26204() instanceof PastureBlock;
    }
}
