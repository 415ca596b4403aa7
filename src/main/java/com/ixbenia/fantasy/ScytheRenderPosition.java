/*
 * Linearly interpolates an entity's position from its previous-tick coordinates (field_6038,
 * field_5971, field_5989) to its current ones by the partial tick.
 */
package com.ixbenia.fantasy;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Returns an entity's position interpolated between its previous and current tick.
 */
public final class ScytheRenderPosition {
    /**
     * tickDelta 0 gives the previous position and 1 the current one; with a previous x of 10, a
     * current x of 12 and a tickDelta of 0.25, x is 10.5.
     */
    public static class_243 at(class_1297 entity, float tickDelta) {
        return new class_243(
                class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317()),
                class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318()),
                class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321()));
    }

    private ScytheRenderPosition() {
    }
}
