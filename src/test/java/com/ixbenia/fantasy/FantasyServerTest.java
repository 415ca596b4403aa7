/*
 * Plays the fantasy items' server behaviour through the host's world and interaction manager. It
 * covers the combat group's order, the scythe working crop columns around a clicked block, the
 * scythe's orbiting sweep striking one mob, and cosmetics moving from the hand into equipment
 * slots. Each test gets its own server, world and player as instance fields.
 */
package com.ixbenia.fantasy;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.block.BerryBlock;

import example.ExampleHost;

import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** F1-F4: the fantasy items' server jobs, played through the host's interaction manager. */
class FantasyServerTest {
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = world("w");
    final class_3222 player = new class_3222(server, world, "P");
    /**
     * The wheat block cast to its crop class, used to build and read crop ages.
     */
    static final class_2302 WHEAT = (class_2302) class_2246.field_10293;

    @BeforeAll static void start() { ExampleHost.start(); }

    class_3218 world(String name) { return new class_3218(server, class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("t", name))); }
    void set(int x, int y, int z, class_2680 state) { world.method_8501(new class_2338(x, y, z), state); }
    class_2680 at(int x, int y, int z) { return world.method_8320(new class_2338(x, y, z)); }
    /**
     * Clicks the centre of the given block on the given face with whatever the main hand holds.
     */
    class_1269 click(int x, int y, int z, class_2350 side) {
        class_2338 pos = new class_2338(x, y, z);
        return player.field_13974.method_14262(player, world, player.method_6047(), class_1268.field_5808, new class_3965(class_243.method_24953(pos), side, pos, false));
    }
    /**
     * Returns the stack now in the hand rather than a new one, so damage later done to it shows in
     * the returned stack.
     */
    class_1799 hold(class_1792 item) { player.method_6122(class_1268.field_5808, new class_1799(item)); return player.method_6047(); }
    int dropped(class_1792 item) {
        // Sums stack counts over matching item entities, so one entity holding three items counts
        // as 3.
        return world.entities().stream().filter(e -> e instanceof class_1542 i && i.method_6983().method_31574(item)).mapToInt(e -> ((class_1542) e).method_6983().method_7947()).sum();
    }

    @Test void f1RegistersFourteenItemsIntoTheCombatGroupInOrder() {
        assertEquals(List.of("aspect_of_aether_sword", "beecomb_sword", "forge_hammer", "last_rose", "necromancer_sword", "ocean_sword",
                "dark_moon_axe", "hellspawn_axe", "soul_cleanser_scythe", "spider_bow", "candlewick_hat", "crescent_candelabra",
                "crescent_candelabra_wearer", "sealed_spellbook"),
                ExampleHost.COMBAT.items().stream().map(i -> class_7923.field_41178.getId(i).toString().replace("ixbenia_foods:", "")).toList());
    }

    @Test void f2ScytheWorksTheSevenBySevenColumns() {
        class_1792 berry = new class_1792(new class_1792.class_1793());
        BerryBlock bush = new BerryBlock(berry, class_4970.class_2251.method_9637().method_9634());
        // A 9 × 7 floor, wider on x than the worked area, so (4, 0, 0) lies just outside it.
        for (int x = -4; x <= 4; x++) for (int z = -3; z <= 3; z++) set(x, 0, z, class_2246.field_10566.method_9564());
        set(-1, 0, 0, class_2246.field_10362.method_9564());
        set(-1, 1, 0, WHEAT.method_9828(7));
        set(1, 0, 0, class_2246.field_10362.method_9564());
        set(1, 1, 0, WHEAT.method_9828(3));
        set(0, 1, 1, bush.method_9564().method_11657(BerryBlock.Companion.getAGE(), 5));
        set(0, 1, -1, class_2246.field_10479.method_9564());
        // What a fresh world (same random) would drop for the ripe wheat.
        List<class_1799> loot = class_2248.method_9609(WHEAT.method_9828(7), world("loot"), new class_2338(0, 1, 0), null, player, class_1799.field_8037);
        class_1799 scythe = hold(FantasyItems.SCYTHE);

        // Clicking the top of (0, 0, 0) works the columns where x and z both lie in −3..3. Ripe
        // wheat resets to age 0 and drops one wheat and one seed fewer than the reference loot.
        // Unripe wheat keeps age 3. The bush drops from age 5 to 3 and yields one berry. The
        // scythe takes two points of damage.
        assertEquals(class_1269.field_21466, click(0, 0, 0, class_2350.field_11036));
        assertEquals(0, WHEAT.method_9829(at(-1, 1, 0)));
        assertEquals(1, dropped(class_1802.field_8861));
        assertEquals(loot.get(1).method_7947() - 1, dropped(class_1802.field_8317));
        assertEquals(3, WHEAT.method_9829(at(1, 1, 0)));
        assertEquals(3, at(0, 1, 1).method_11654(BerryBlock.Companion.getAGE()));
        assertEquals(1, dropped(berry));
        assertEquals(2, scythe.method_7919());
        // The centre, the area's corners and the block under the removed plant become the block
        // the wheat stood on, and the plant at (0, 1, −1) is cleared. (4, 0, 0), outside the area,
        // and (0, 0, 1), under the bush, are untouched.
        for (int[] c : new int[][] { { 0, 0 }, { 0, -1 }, { 3, 3 }, { -3, -3 } }) assertSame(class_2246.field_10362, at(c[0], 0, c[1]).method_26204());
        assertTrue(at(0, 1, -1).method_26215());
        assertSame(class_2246.field_10566, at(4, 0, 0).method_26204());
        assertSame(class_2246.field_10566, at(0, 0, 1).method_26204());

        set(9, 0, 9, class_2246.field_10340.method_9564());
        // Clicking a lone stone block or the underside of a floor block gives other results and
        // leaves the floor unchanged.
        assertEquals(class_1269.field_5811, click(9, 0, 9, class_2350.field_11036));
        assertEquals(class_1269.field_5814, click(4, 0, 0, class_2350.field_11033));
        assertSame(class_2246.field_10566, at(4, 0, 0).method_26204());

        // Two uses left: the scan stops when the scythe breaks.
        for (int z = 1; z <= 3; z++) set(-3, 1, z, WHEAT.method_9828(7));
        hold(FantasyItems.SCYTHE).method_7970(2029, player, class_1304.field_6173);
        click(-3, 1, 1, class_2350.field_11036);
        assertTrue(player.method_6047().method_7960());
        // The columns at z = 1 and 2 are worked while z = 3 keeps age 7, so the scan stops when
        // the scythe breaks.
        assertEquals(List.of(0, 0, 7), List.of(1, 2, 3).stream().map(z -> WHEAT.method_9829(at(-3, 1, z))).toList());
    }

    @Test void f3SweepStrikesOnlyTheMobInReachOnce() {
        // The near mob stands 1.5 blocks towards −x from the player; the far mob, the other player
        // and the armour stand are placed elsewhere on the stone.
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) set(x, 0, z, class_2246.field_10340.method_9564());
        class_1314 near = new class_1314(new class_1299<>(0.6F, 1.95F), world), far = new class_1314(new class_1299<>(0.6F, 1.95F), world);
        class_3222 other = new class_3222(server, world, "O");
        class_1531 stand = new class_1531(world);
        player.method_5814(0.5, 1, 0.5);
        near.method_5814(-1, 1, 0.5);
        far.method_5814(4.5, 1, -1.5);
        other.method_5814(0.5, 1, 2);
        stand.method_5814(0.5, 1, -1.5);
        for (class_1297 e : List.of(player, near, far, other, stand)) world.method_8649(e);
        class_1799 scythe = hold(FantasyItems.SCYTHE);

        assertEquals(class_1269.field_21466, player.field_13974.method_14256(player, world, scythe, class_1268.field_5808));
        // The newest entity is the spawned Sweep, and spawning it cost the stack one point of
        // damage.
        class_1297 sweep = world.entities().getLast();
        assertInstanceOf(FantasyItems.Sweep.class, sweep);
        assertEquals("omnis_soul_cleanser_sweep", sweep.method_5797().getString());
        assertEquals(1, scythe.method_7919());
        // The orbit starts in front (+z) and reaches the mob on the -x side on its fourth tick.
        for (int t = 0; t < 3; t++) world.tick();
        assertEquals(20, near.method_6032());
        for (int t = 3; t < 25; t++) world.tick();
        // The Sweep lasts through tick 25 and is removed on the 26th.
        assertFalse(sweep.method_31481());
        world.tick();
        assertFalse(world.entities().contains(sweep));
        // One strike takes the near mob from 20 to 16 health and knocks it from x = −1 past −2.5.
        assertEquals(16, near.method_6032());
        assertTrue(near.method_23317() < -2.5);
        assertEquals(List.of(20F, 20F, 20F), List.of(far.method_6032(), other.method_6032(), stand.method_6032()));
        // Still cooling down: nothing spawns and the stack is not charged again.
        player.field_13974.method_14256(player, world, scythe, class_1268.field_5808);
        // The five entities are the player, the two mobs, the other player and the stand.
        assertEquals(5, world.entities().size());
        assertEquals(1, scythe.method_7919());
        for (int t = 26; t < 120; t++) world.tick();
        player.field_13974.method_14256(player, world, scythe, class_1268.field_5808);
        assertEquals(6, world.entities().size());
    }

    @Test void f4CosmeticsAreWornFromTheHand() {
        hold(FantasyItems.HAT);
        player.field_13974.method_14256(player, world, player.method_6047(), class_1268.field_5808);
        assertTrue(player.method_6118(class_1304.field_6169).method_31574(FantasyItems.HAT));
        assertTrue(player.method_6047().method_7960());
        // With the wearer item on the chest, using the candelabra swaps the two: the candelabra
        // goes to the chest and the wearer item into the hand.
        player.method_5673(class_1304.field_6174, new class_1799(FantasyItems.WEARER));
        hold(FantasyItems.CANDELABRA);
        player.field_13974.method_14256(player, world, player.method_6047(), class_1268.field_5808);
        assertTrue(player.method_6118(class_1304.field_6174).method_31574(FantasyItems.CANDELABRA));
        assertTrue(player.method_6047().method_31574(FantasyItems.WEARER));
    }
}
