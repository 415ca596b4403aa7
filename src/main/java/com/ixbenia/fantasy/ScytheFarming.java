/*
 * Turns a Scythe click on soil, a class_2302 crop or a Cobblemon regrowing plant into work on the
 * 7 by 7 columns around it. use looks down through up to two vegetation layers and rejects
 * anything else. For each column it harvests ripe regrowing plants, harvests and replants mature
 * crops, or clears vegetation and applies class_1802.field_22026's own use to bare soil. Each
 * column's ground and the block above must pass allowed. Every harvest costs the held stack one
 * damage, and the scan stops once the stack is empty. Both register's callback and Scythe's block
 * use call use.
 */
package com.ixbenia.fantasy;

import com.cobblemon.mod.common.block.ApricornBlock;
import com.cobblemon.mod.common.block.BerryBlock;
import com.cobblemon.mod.common.block.EnergyRootBlock;
import com.cobblemon.mod.common.block.RevivalHerbBlock;
import com.cobblemon.mod.common.block.RootBlock;

import kotlin.Unit;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

public final class ScytheFarming {
    public static void register() {
        // With any other held stack the callback returns field_5811 without calling use. With the
        // Scythe, use runs on a context built from the hit, and when world.field_9236 is true an
        // accepted result (method_23665) is replaced by field_5812.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (!player.method_5998(hand).method_31574(FantasyItems.SCYTHE)) return class_1269.field_5811;
            class_1269 result = use(new class_1838(player, hand, hit));
            return world.field_9236 && result.method_23665() ? class_1269.field_5812 : result;
        });
    }

    /**
     * These Cobblemon blocks are harvested in place rather than replanted. vegetation excludes
     * them, so use never looks through them.
     */
    private static boolean regrowingPlant(class_2248 block) {
        return block instanceof BerryBlock || block instanceof ApricornBlock
                || block instanceof RootBlock;
    }

    /**
     * Harvests only ripe plants: a BerryBlock at AGE 5, an ApricornBlock at AGE 3, or any
     * EnergyRootBlock. An EnergyRootBlock goes through attemptShear with a no-op callback, and its
     * result is returned. The others call method_55781 with a synthetic hit on the top face at the
     * block centre, and count only if method_23665 is true. Any other block returns false, so no
     * damage is charged.
     */
    private static boolean nativeHarvest(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        class_2248 block = state.method_26204();
        boolean harvestable = block instanceof BerryBlock
                    && state.method_11654(BerryBlock.Companion.getAGE()) == 5
                || block instanceof ApricornBlock
                    && state.method_11654(ApricornBlock.Companion.getAGE()) == 3
                || block instanceof EnergyRootBlock;
        if (block instanceof EnergyRootBlock root)
            return root.attemptShear(world, state, pos, () -> Unit.INSTANCE);
        if (!harvestable) return false;
        return state.method_55781(world, player, new class_3965(
                class_243.method_24953(pos), class_2350.field_11036, pos, false)).method_23665();
    }

    /**
     * Ground cover that use looks through and may clear before working soil: blocks in the
     * class_3481.field_20339 tag or one of four listed blocks, but never a class_2302 crop or a
     * regrowing plant.
     */
    private static boolean vegetation(class_2680 state) {
        class_2248 block = state.method_26204();
        return !(block instanceof class_2302) && !regrowingPlant(block)
                && (state.method_26164(class_3481.field_20339) || block == class_2246.field_10479
                        || block == class_2246.field_10214 || block == class_2246.field_10112
                        || block == class_2246.field_10313);
    }

    /**
     * The six ground blocks on which class_1802.field_22026 is applied; a click must reach one of
     * these, a crop or a regrowing plant.
     */
    private static boolean soil(class_2248 block) {
        return block == class_2246.field_10362 || block == class_2246.field_10566 || block == class_2246.field_10219
                || block == class_2246.field_10194 || block == class_2246.field_10253
                || block == class_2246.field_28685;
    }

    /**
     * Both checks must pass for a position: world.method_8505 for the player, and
     * player.method_7343 against the top face with the held stack.
     */
    private static boolean allowed(class_1937 world, class_1657 player, class_2338 pos, class_1799 stack) {
        return world.method_8505(player, pos) && player.method_7343(pos, class_2350.field_11036, stack);
    }

    public static class_1269 use(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037();
        class_1799 stack = context.method_8041();

        // Look through up to two layers of vegetation to the block beneath
        for (int depth = 0; depth < 2 && vegetation(world.method_8320(pos)); depth++)
            pos = pos.method_10074();
        // After the descent, pos is the clicked block or up to two below it; a third vegetation
        // layer is not looked through, so the check below then fails.
        class_2248 block = world.method_8320(pos).method_26204();
        // Anything that is not a crop, regrowing plant or soil ends here with field_5811, before
        // any player checks.
        if (!(block instanceof class_2302) && !regrowingPlant(block) && !soil(block))
            return class_1269.field_5811;
        // A null player, one that fails method_7294 or is method_7325, or a click on the
        // field_11033 face returns field_5814 and changes nothing.
        if (player == null || !player.method_7294() || player.method_7325()
                || context.method_8038() == class_2350.field_11033)
            return class_1269.field_5814;
        // When world.field_9236 is true use stops here with field_21466; all world changes and the
        // class_3218 cast below happen only when it is false.
        if (world.field_9236) return class_1269.field_21466;

        // base is the ground layer: a clicked crop or regrowing plant sits one above it, while
        // clicked soil is the ground itself. Each column then checks base and the block above.
        class_2338 base = block instanceof class_2302 || regrowingPlant(block)
                ? pos.method_10074() : pos;
        // Scans 49 columns, dx and dz each from -3 to 3, all at base's height; ground one block
        // higher or lower is never touched.
        for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) {
            // Stops as soon as the stack is empty, leaving the remaining columns alone.
            if (stack.method_7960()) return class_1269.field_21466;
            class_2338 groundPos = base.method_10069(dx, 0, dz);
            class_2338 abovePos = groundPos.method_10084();
            // Skips columns that are not loaded and any column where either the ground or the
            // block above fails allowed.
            if (!world.method_22340(groundPos) || !allowed(world, player, groundPos, stack)
                    || !allowed(world, player, abovePos, stack)) continue;
            class_2680 aboveState = world.method_8320(abovePos);
            if (regrowingPlant(aboveState.method_26204())) {
                // Only a successful harvest damages the stack; either way the column is finished.
                if (nativeHarvest(aboveState, world, abovePos, player))
                    stack.method_7970(1, player, context.method_20287() == class_1268.field_5808
                            ? class_1304.field_6173 : class_1304.field_6171);
                continue;
            }
            if (aboveState.method_26204() instanceof class_2302 crop) {
                // A RevivalHerbBlock counts as mature at a method_9829 of 7 or more; other crops
                // use their own method_9825.
                boolean mature = crop instanceof RevivalHerbBlock
                        ? crop.method_9829(aboveState) >= 7
                        : crop.method_9825(aboveState);
                if (!mature) continue;
                class_1799 drop = crop.method_9574(world, abovePos, aboveState);
                if (drop.method_7960()) continue;
                // Computes the drops from the mature state before it is replaced, passing the
                // Scythe stack as the tool.
                var drops = class_2248.method_9609(aboveState,
                        (class_3218) world, abovePos, world.method_8321(abovePos), player, stack);
                // fruit is the first non-empty drop of the same item as the stack from
                // method_9574. If there is none, or method_8501 fails, the column is skipped with
                // nothing dropped and the crop untouched.
                class_1799 fruit = drops.stream().filter(d -> !d.method_7960()
                        && d.method_31574(drop.method_7909())).findFirst().orElse(null);
                // Replant at age 0, keeping one seed item back from the drops
                if (fruit == null || !world.method_8501(abovePos, crop.method_9828(0))) continue;
                // For example, a matching drop stack of 3 becomes 2 before the drops are spawned
                // at abovePos.
                fruit.method_7934(1);
                drops.forEach(d -> { if (!d.method_7960()) class_2248.method_9577(world, abovePos, d); });
                stack.method_7970(1, player, context.method_20287() == class_1268.field_5808
                        ? class_1304.field_6173 : class_1304.field_6171);
            } else if (soil(world.method_8320(groundPos).method_26204())) {
                // && binds tighter than ||. A non-vegetation block above passes straight through.
                // Vegetation must first be broken by method_8651, and a class_2320 also needs the
                // block above it to pass allowed. If the break fails, the soil is left as it is.
                if ((!vegetation(aboveState) || (!(aboveState.method_26204() instanceof class_2320)
                        || allowed(world, player, abovePos.method_10084(), stack))
                        && world.method_8651(abovePos, true, player))) {
                    class_3965 hit = new class_3965(
                            class_243.method_24953(groundPos), class_2350.field_11036, groundPos, false);
                    // Runs class_1802.field_22026's own block use on groundPos's top face with the
                    // same player and hand, so its own checks and effects apply.
                    class_1802.field_22026.method_7884(new class_1838(player,
                            context.method_20287(), hit));
                }
            }
        }
        // Returns field_21466 even when no column changed.
        return class_1269.field_21466;
    }

    private ScytheFarming() {}
}
