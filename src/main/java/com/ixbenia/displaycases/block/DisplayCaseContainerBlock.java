/*
 * Routes player use of a display case block to the block entity at that position, gives ownership
 * to the player who placed it, tells the entity when the block is replaced by a different block,
 * and installs a ticker that runs only on the server. Both use handlers find the entity through
 * resolveDisplayCase and back off when there is none. The client side only reports the outcome, so
 * the server alone calls interact.
 */
package com.ixbenia.displaycases.block;

import com.ixbenia.displaycases.IxbeNiaDisplayCases;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * Shared interaction and block-entity behavior for display case blocks.
 */
public abstract class DisplayCaseContainerBlock extends EightWayDisplayBlock implements class_2343 {
    protected DisplayCaseContainerBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /** Returns the display case block entity at the given position, or null if there is none. */
    @Nullable
    protected DisplayCaseBlockEntity resolveDisplayCase(class_1937 level, class_2338 pos) {
        // The result is null both for an empty position and for a block entity of any other type.
        return level.method_8321(pos) instanceof DisplayCaseBlockEntity displayCase ? displayCase : null;
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        DisplayCaseBlockEntity displayCase = resolveDisplayCase(level, pos);
        // Without a display case entity nothing is touched and field_47731 is returned.
        if (displayCase == null) return class_9062.field_47731;
        // The cast to class_3222 relies on a non-client level always handing in a server-side
        // player. method_55644 then builds the result from the same client flag, so both sides
        // report the use consistently.
        if (!level.field_9236) displayCase.interact((class_3222) player, hand);
        return class_9062.method_55644(level.field_9236);
    }

    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        DisplayCaseBlockEntity displayCase = resolveDisplayCase(level, pos);
        if (displayCase == null) return class_1269.field_5811;
        // The empty-hand path always attributes the interaction to field_5808, whichever hand was
        // used.
        if (!level.field_9236) displayCase.interact((class_3222) player, class_1268.field_5808);
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        // super runs first so the block entity already exists for the lookup. A placer that is not
        // a class_1657 leaves the case with no claimed owner.
        super.method_9567(level, pos, state, placer, stack);
        DisplayCaseBlockEntity displayCase = resolveDisplayCase(level, pos);
        if (placer instanceof class_1657 player && displayCase != null) displayCase.claimOwner(player.method_5667());
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // A change that keeps the same block, such as a new state of this block, skips
        // onCaseBroken. It runs before super while the entity can still be fetched.
        if (!state.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof DisplayCaseBlockEntity displayCase) {
            displayCase.onCaseBroken();
        }

        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DisplayCaseBlockEntity(pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The client gets null, so it never ticks, and other entity types get no ticker either.
        return !level.field_9236 && type == IxbeNiaDisplayCases.DISPLAY_CASE_BLOCK_ENTITY
                ? (tickerLevel, tickerPos, tickerState, blockEntity) -> DisplayCaseBlockEntity.serverTick(tickerLevel, tickerPos, tickerState, (DisplayCaseBlockEntity) blockEntity)
                : null;
    }
}
