/*
 * Registers the mod's items at startup, each under the ixbenia_foods namespace, and keeps them
 * in ITEMS so that one group-event listener can add all of them to the combat group in
 * registration order. onInitialize first runs two id loops that share settings, then creates the
 * Scythe, spider_bow, three Cosmetic items and sealed_spellbook. The static fields keep the
 * instances that other classes compare held stacks against. Scythe sends block clicks to
 * ScytheFarming, and a use in the air spawns a Sweep. A Sweep is a display entity that circles its
 * owner for ScytheMotion's tick counts and strikes each target in range once.
 */
package com.ixbenia.fantasy;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5151;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8113;

public final class FantasyItems implements ModInitializer {
    /**
     * Insertion-ordered so the group listener adds items in the order add was called; putting an
     * id that is already present replaces its value but keeps its original position.
     */
    public static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();

    /**
     * Set during onInitialize; SCYTHE is read later by ScytheFarming's block-use callback and on
     * every client tick by ScytheLighting, so those comparisons only match once onInitialize has
     * run.
     */
    public static class_1792 SCYTHE;
    public static class_1792 BOW;
    public static class_1792 HAT;
    public static class_1792 CANDELABRA;
    public static class_1792 WEARER;

    /**
     * Registers item in class_7923.field_41178 as ixbenia_foods:id, then records it in ITEMS;
     * returning the same instance lets callers assign it to a static field in one expression.
     */
    static class_1792 add(String id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("ixbenia_foods", id), item);
        ITEMS.put(id, item);
        return item;
    }

    /**
     * Builds a new settings object on every call, so each id in the first loop gets its own
     * instance; the 3 and -2.4F passed with class_1834.field_22033 differ from the Scythe's 6 and
     * -3.0F.
     */
    static class_1792.class_1793 swordSettings() {
        return new class_1792.class_1793()
                .method_7895(2031)
                .method_57348(class_1829.method_57394(class_1834.field_22033, 3, -2.4F));
    }

    @Override
    public void onInitialize() {
        // Every id in this array gets the same class_1829 setup, so adding an id here is enough to
        // register it and place it in the combat group.
        for (String sword : new String[] {
                "aspect_of_aether_sword", "beecomb_sword", "forge_hammer",
                "last_rose", "necromancer_sword", "ocean_sword" }) {
            add(sword, new class_1829(class_1834.field_22033, swordSettings()));
        }
        // These two ids use the same 2031 value as swordSettings but build their own chain, with
        // the 5.0F and -3.0F pair passed through class_1766.method_57346.
        for (String axe : new String[] { "dark_moon_axe", "hellspawn_axe" }) {
            add(axe, new class_1743(
                    class_1834.field_22033,
                    new class_1792.class_1793().method_7895(2031).method_57348(
                            class_1766.method_57346(class_1834.field_22033, 5.0F, -3.0F))));
        }
        // SCYTHE is assigned before ScytheFarming.register installs its callback, which compares
        // the held stack against this field.
        SCYTHE = add("soul_cleanser_scythe", new Scythe());
        ScytheFarming.register();
        BOW = add("spider_bow", new class_1753(new class_1792.class_1793().method_7895(384)));
        // The Cosmetic items differ only in the slot they report: HAT gets field_6169, while
        // CANDELABRA and WEARER share field_6174.
        HAT = add("candlewick_hat", new Cosmetic(class_1304.field_6169));
        CANDELABRA = add("crescent_candelabra", new Cosmetic(class_1304.field_6174));
        WEARER = add("crescent_candelabra_wearer", new Cosmetic(class_1304.field_6174));
        add("sealed_spellbook", new class_1792(new class_1792.class_1793().method_7889(1)));

        // The listener reads ITEMS when the event fires rather than copying it here, adding each
        // value through entries.method_45421 in map order.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60654("combat")))
                .register(entries -> ITEMS.values().forEach(entries::method_45421));
    }

    /**
     * A one-slot item whose slot is fixed by its constructor; method_7685 reports that slot, and
     * use in a hand is handed to method_48576 with this item.
     */
    public static final class Cosmetic extends class_1792 implements class_5151 {
        private final class_1304 slot;
        Cosmetic(class_1304 slot) {
            super(new class_1792.class_1793().method_7889(1));
            this.slot = slot;
        }
        public class_1304 method_7685() { return slot; }
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            return method_48576(this, world, user, hand);
        }
    }

    public static final class Scythe extends class_1829 {
        @Override
        public class_1269 method_7884(class_1838 context) {
            // The same farming logic as the UseBlockCallback route, so a block click gets the same
            // result whichever route reaches it.
            return ScytheFarming.use(context);
        }

        Scythe() {
            super(class_1834.field_22033, new class_1792.class_1793()
                    .method_7895(2031)
                    .method_57348(class_1829.method_57394(class_1834.field_22033, 6, -3.0F)));
        }
        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
            class_1799 stack = player.method_5998(hand);
            // Returns method_22431 with the stack untouched when the player is method_7325, or
            // when method_7904 reports this item on the player's method_7357 tracker; nothing
            // spawns in either case.
            if (player.method_7325() || player.method_7357().method_7904(this)) {
                return class_1271.method_22431(stack);
            }
            // Only when world.field_9236 is false does the method spawn the Sweep and charge the
            // stack; otherwise it just returns method_22428.
            if (!world.field_9236) {
                // If method_8649 refuses the entity, the method returns before method_7906 and
                // method_7970, so a refused spawn leaves both the stack and the method_7357
                // tracker unchanged.
                if (!world.method_8649(new Sweep(world, player, hand))) {
                    return class_1271.method_22431(stack);
                }
                player.method_7357().method_7906(this, 120);
                // Damages the stack by 1 against the slot that matches the hand: field_5808 maps
                // to field_6173, and any other hand maps to field_6171.
                stack.method_7970(1, player,
                        hand == class_1268.field_5808
                                ? class_1304.field_6173
                                : class_1304.field_6171);
            }
            return class_1271.method_22428(stack);
        }
    }

    /**
     * A class_8122 display entity that follows its owner around a circle each tick and hits living
     * targets along its current angle; its name is the marker ScytheLighting uses to find it.
     */
    public static final class Sweep extends class_8113.class_8122 {
        /**
         * These copy ScytheMotion.ORBIT_RADIUS and HIT_RADIUS. Sweep reads only its own copies, so
         * changing the value in one class does not change the other.
         */
        private static final double ORBIT_RADIUS = 2.8;
        private static final double HIT_RADIUS = 4.4;
        private final class_1657 owner;
        private final class_1268 hand;
        /**
         * Ticks since spawn; it is incremented at the start of method_5773, before any check.
         */
        private int age;
        /**
         * Targets already struck by this Sweep, so each living entity takes damage at most once
         * per sweep even while it stays in range over several ticks.
         */
        private final Set<class_1309> hit = new HashSet<>();

        Sweep(class_1937 world, class_1657 owner, class_1268 hand) {
            super(class_1299.field_42456, world);
            this.owner = owner;
            this.hand = hand;
            try {
                // The item id inside this fixed literal is the one registered for SCYTHE. The
                // literal never changes, so a parse error is wrapped in an unchecked exception
                // rather than handled.
                method_5749(class_2522.method_10718(
                        "{item:{id:\"ixbenia_foods:soul_cleanser_scythe\",count:1},"
                                + "item_display:\"none\",teleport_duration:1,view_range:1.0f,"
                                + "transformation:{translation:[0f,0f,0f],scale:[1.6f,1.6f,1.6f],"
                                + "left_rotation:[0f,0f,0.7071068f,0.7071068f],"
                                + "right_rotation:[0f,0f,0f,1f]}}"));
            } catch (CommandSyntaxException e) {
                throw new IllegalStateException(e);
            }
            method_5875(true);
            // ScytheLighting.isSweep matches this exact string, so renaming it here means changing
            // it there too.
            method_5665(class_2561.method_43470("omnis_soul_cleanser_sweep"));
            double yaw = owner.method_36454();
            // Sets the age-0 position in the constructor, so the entity starts on the circle
            // before its first tick.
            position(ScytheMotion.orbit(yaw, 0), ScytheMotion.spin(yaw, 0));
        }

        /**
         * Places the entity on a horizontal circle of ORBIT_RADIUS around the owner, 1.0 above
         * method_23318. For orbitAngle 0 the offset is (2.8, 1.0, 0), and for π/2 it is (0, 1.0,
         * 2.8). The spin angle is converted to degrees and negated for method_36456.
         */
        private void position(double orbitAngle, double spinAngle) {
            method_5814(owner.method_23317() + Math.cos(orbitAngle) * ORBIT_RADIUS, owner.method_23318() + 1.0,
                    owner.method_23321() + Math.sin(orbitAngle) * ORBIT_RADIUS);
            method_36456((float) -Math.toDegrees(spinAngle));
        }

        @Override
        public void method_5773() {
            super.method_5773();
            // age first passes 25 (20 sweep plus 5 finish) on the 26th tick, which removes the
            // entity. It is also removed as soon as the owner fails method_5805, is method_31481
            // or method_7325, or is in another world.
            if (++age > ScytheMotion.SWEEP_TICKS + ScytheMotion.FINISH_TICKS || !owner.method_5805()
                    || owner.method_31481() || owner.method_7325()
                    || owner.method_37908() != method_37908()) {
                method_31472();
                return;
            }
            double yaw = owner.method_36454();
            double orbit = ScytheMotion.orbit(yaw, age);
            // The position keeps updating during the finishing ticks. ScytheMotion clamps age at
            // SWEEP_TICKS, so the display holds its end angle while still following the owner.
            position(orbit, ScytheMotion.spin(yaw, age));
            // Hits happen only for age 1 to 20; the finishing ticks only move the entity.
            if (age > ScytheMotion.SWEEP_TICKS) {
                return;
            }
            double x = owner.method_23317();
            double y = owner.method_23318();
            double z = owner.method_23321();
            // The query box is centred on the owner, not on the Sweep. It reaches 4.4 out
            // horizontally and from 1.0 below to 2.5 above. The predicate drops the owner, every
            // class_1657 and class_1531, anything failing method_5805 or that is method_7325, and
            // any entity for which owner.method_6057 is false.
            for (class_1309 target : method_37908().method_8390(class_1309.class,
                    new class_238(x - HIT_RADIUS, y - 1.0, z - HIT_RADIUS, x + HIT_RADIUS, y + 2.5, z + HIT_RADIUS),
                    candidate -> candidate != owner && !(candidate instanceof class_1657)
                            && !(candidate instanceof class_1531) && candidate.method_5805()
                            && !candidate.method_7325() && owner.method_6057(candidate))) {
                double dx = target.method_23317() - x;
                double dz = target.method_23321() - z;
                // Trims the square box to a circle: a target at dx=4, dz=2 gives 20 > 19.36 and is
                // skipped, even though it lies inside the box.
                if (dx * dx + dz * dz > HIT_RADIUS * HIT_RADIUS || hit.contains(target)) continue;
                // Only hit targets near the scythe's current angle around the owner
                double diff = Math.atan2(Math.sin(Math.atan2(dz, dx) - orbit),
                        Math.cos(Math.atan2(dz, dx) - orbit));
                // atan2 of sin and cos wraps the angle gap into -π..π. A target at 350° with the
                // orbit at 10° has a raw gap of 340°, which wraps to diff ≈ -0.349 rad and passes
                // the 0.6 test. The orbit moves 2π/20 ≈ 0.314 rad per tick, less than the 1.2 rad
                // window, so no direction is missed over the 20 hit ticks.
                if (Math.abs(diff) > 0.6) continue;
                hit.add(target);
                // Deals 4.0F through a source built from the owner with
                // method_48923().method_48802(owner).
                target.method_5643(owner.method_48923().method_48802(owner), 4.0F);
                double hypot = Math.hypot(dx, dz);
                // A target standing exactly on the owner's column has no horizontal direction, so
                // the orbit direction is used instead and the division by hypot never meets zero.
                if (hypot < 1.0E-6) {
                    dx = Math.cos(orbit);
                    dz = Math.sin(orbit);
                    hypot = 1.0;
                }
                // Pushes the target along the unit horizontal direction away from the owner,
                // scaled by 0.9, plus 0.25 upward; for example dx=3, dz=4 gives (0.54, 0.25,
                // 0.72).
                target.method_5762(dx / hypot * 0.9, 0.25, dz / hypot * 0.9);
                target.field_6037 = true;
            }
        }

        @Override
        public boolean method_5662(class_2487 nbt) {
            return false;
        }

        @Override
        public boolean method_5786(class_2487 nbt) {
            return false;
        }
    }
}
