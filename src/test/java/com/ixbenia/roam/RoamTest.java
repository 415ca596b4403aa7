/*
 * Plays the roaming display's server behaviour through a world, owner and second player built anew
 * for each test instance. Helpers lay a stone floor with a pool, place and open the display, and
 * pasture new PC Pokémon through Roam.handle; each Pokémon's lock is read back from its persistent
 * data. Each test checks one behaviour: registration, ownership, opening, locking and the
 * five-slot limit, unpasturing, PC withdrawal, roaming projections, save and load, and breaking.
 * Some state outlives an instance, such as the link manager's static map keyed by player id and
 * the store manager's PCs keyed by owner id.
 */
package com.ixbenia.roam;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pasture.PastureLink;
import com.cobblemon.mod.common.api.pasture.PastureLinkManager;
import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.net.messages.client.pasture.OpenPasturePacket;
import com.cobblemon.mod.common.net.messages.client.pasture.PokemonPasturedPacket;
import com.cobblemon.mod.common.net.messages.client.pasture.PokemonUnpasturedPacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import example.ExampleHost;
import java.util.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** R1-R9: the roaming display's server jobs, started by the example host and played through the stand-ins. */
class RoamTest {
    static final class_2960 ID = class_2960.method_60655("ixbenia_foods", "roaming_display");
    static final class_5455 REG = new class_5455();
    /**
     * This key's id is what a lock's World entry holds, read back as minecraft:roam.
     */
    final class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("roam"));
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = new class_3218(server, key);
    final class_3222 owner = new class_3222(server, world, "Owner"), other = new class_3222(server, world, "Other");
    final class_2338 pos = new class_2338(0, 1, 0);
    /**
     * The owner's PC, which the store manager creates on the first request for that owner id;
     * every Pokémon the helpers make is added here.
     */
    final PCStore pc = Cobblemon.INSTANCE.getStorage().getPC(owner.method_5667(), REG);
    /**
     * The pasture id from the last OpenPasturePacket the owner received; open sets it, and each
     * handle call passes it.
     */
    UUID link;

    @BeforeAll static void start() { ExampleHost.start(); }

    class_1269 use(class_3222 player, class_2338 at) {
        // Uses the main-hand item on the upper face of the block at at, through the player's
        // interaction manager, and returns the result.
        return player.field_13974.method_14262(player, world, player.method_6047(), class_1268.field_5808, new class_3965(class_243.method_24953(at), class_2350.field_11036, at, false));
    }
    /** A stone floor at y 0 (water in x 3..8, z -4..4, two deep, for R7); the owner places the display on it and opens it. */
    Roam.Anchor place() {
        // Covers 25 by 25 columns. The pool is 6 by 9 columns with stone at y -2 and water at y -1
        // and 0, so its surface is level with the floor.
        for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) {
            boolean pool = x >= 3 && x <= 8 && Math.abs(z) <= 4;
            world.method_8501(new class_2338(x, pool ? -2 : 0, z), class_2246.field_10340.method_9564());
            if (pool) for (int y = -1; y <= 0; y++) world.method_8501(new class_2338(x, y, z), class_2246.field_10382.method_9564());
        }
        owner.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_10223(ID)));
        // Using the item on the floor block under pos puts the display at pos, (0, 1, 0).
        use(owner, pos.method_10074());
        open();
        return (Roam.Anchor) world.method_8321(pos);
    }
    OpenPasturePacket open() {
        use(owner, pos);
        // Relies on the open packet being the last one sent; a refusal or any other packet fails
        // the cast.
        var packet = (OpenPasturePacket) owner.packets.getLast();
        link = packet.getPastureId();
        return packet;
    }
    Pokemon pokemon() { var p = new Pokemon(); pc.add(p); return p; }
    /** Pastures a new PC Pokémon as PasturePokemonMixin would. */
    Pokemon held() { var p = pokemon(); assertTrue(Roam.handle(owner, link, p.getUuid(), true)); return p; }
    /**
     * Locked means the persistent data holds an entry under Roam.LOCK, whatever that entry
     * contains.
     */
    static boolean locked(Pokemon p) { return p.getPersistentData().method_10545(Roam.LOCK); }

    @Test void r1RegistersBlockItemTypeAndCommand() {
        var block = class_7923.field_41175.method_10223(ID);
        assertSame(block, ((class_1747) class_7923.field_41178.method_10223(ID)).method_7711());
        assertSame(Roam.type, class_7923.field_41181.method_10223(ID));
        // The block creates its block entity with Roam.type, so the registered type and the placed
        // entity agree.
        assertSame(Roam.type, ((class_2343) block).method_10123(pos, block.method_9564()).method_11017());
        assertTrue(ExampleHost.COMMANDS.paths().contains("pokeroam open"));
    }

    @Test void r2PlacerOwnsTheDisplay() {
        var anchor = place();
        assertEquals(owner.method_5667(), anchor.owner);
        // The owner is also written into the save under Owner.
        assertEquals(owner.method_5667(), anchor.method_38244(REG).method_25926("Owner"));
    }

    @Test void r3OwnerOpensByUseOrCommandOthersAreRefused() throws Exception {
        place();
        var first = held();
        var packet = open();
        // Reopening after one Pokémon is pastured lists exactly that Pokémon.
        assertEquals(List.of(first.getUuid()), packet.getData().stream().map(OpenPasturePacket.PasturePokemonDataDTO::pokemonId).toList());
        assertEquals(pos, PastureLinkManager.getLinkByPlayer(owner).getPos());
        // At y 10, straight above the display's column, the command succeeds with 1 and issues a
        // pasture id unlike the one use gave. At y 11 it returns 0 with a message.
        owner.method_5814(0.5, 10, 0.5);
        assertEquals(1, ExampleHost.COMMANDS.execute("pokeroam open", new class_2168(owner)));
        assertNotEquals(link, ((OpenPasturePacket) owner.packets.getLast()).getPastureId());
        owner.method_5814(0.5, 11, 0.5);
        assertEquals(0, ExampleHost.COMMANDS.execute("pokeroam open", new class_2168(owner)));
        assertEquals("Stand directly above your roaming display.", owner.messages.getLast().getString());
        // A non-owner's use gets a refusal message and no packet at all.
        use(other, pos);
        assertEquals("Only the owner can manage this roaming display.", other.messages.getLast().getString());
        assertTrue(other.packets.isEmpty());
    }

    @Test void r4PasturingLocksThePokemonOnlyForTheOwnerAndOnlyFiveFree() {
        var anchor = place();
        var first = held();
        // The lock stores the tethering id under Token, the world id under World and the display
        // position under Pos.
        var lock = first.getPersistentData().method_10562(Roam.LOCK);
        assertEquals(first.getTetheringId(), lock.method_25926("Token"));
        assertEquals("minecraft:roam", lock.method_10558("World"));
        assertEquals(pos, class_2338.method_10092(lock.method_10537("Pos")));
        assertEquals(first.getUuid(), ((PokemonPasturedPacket) owner.packets.getLast()).getData().pokemonId());
        var fainted = pokemon(); fainted.setCurrentHealth(0);
        var tethered = pokemon(); tethered.setTetheringId(UUID.randomUUID());
        // handle reports true for all three, yet only the first stays pastured. Re-pasturing it
        // does not take a second slot, and the fainted and already-tethered ones get no lock.
        for (var p : List.of(first, fainted, tethered)) assertTrue(Roam.handle(owner, link, p.getUuid(), true));
        assertFalse(locked(fainted) || locked(tethered));
        assertEquals(1, Arrays.stream(anchor.slots).filter(Objects::nonNull).count());
        var late = pokemon();
        // An unknown pasture id is not handled.
        assertFalse(Roam.handle(owner, UUID.randomUUID(), late.getUuid(), true));
        // Giving the other player a link with the same id and position makes handle accept the
        // call, but it locks nothing for a non-owner.
        PastureLinkManager.createLink(other.method_5667(), new PastureLink(link, pc.getUuid(), key.method_29177(), pos, null));
        assertTrue(Roam.handle(other, link, late.getUuid(), true));
        assertFalse(locked(late));
        for (int i = 0; i < 5; i++) held(); // the fifth of these is a sixth for the display
        // held still asserted true for the refused one: a full display answers the owner with a
        // message, not false.
        assertEquals("All five display slots are occupied.", owner.messages.getLast().getString());
    }

    @Test void r5UnpastureOneThenAll() {
        place();
        var one = held(); var two = held(); var three = held();
        // Only the packets sent from here on are compared.
        int sent = owner.packets.size();
        // Unpasturing one clears its lock and tethering id and leaves the others locked.
        assertTrue(Roam.handle(owner, link, two.getUuid(), false));
        assertFalse(locked(two));
        assertNull(two.getTetheringId());
        assertTrue(locked(one));
        // A null Pokémon id unpastures everything left.
        assertTrue(Roam.handle(owner, link, null, false));
        assertFalse(locked(one) || locked(three));
        // The unpastured packets come as two first, then one and three in the order they were
        // pastured.
        assertEquals(List.of(two.getUuid(), one.getUuid(), three.getUuid()), owner.packets.subList(sent, owner.packets.size()).stream().map(p -> ((PokemonUnpasturedPacket) p).getPokemonId()).toList());
    }

    @Test void r6PcRefusesHeldPokemonAndClearsStaleLocks() {
        var anchor = place();
        // A save taken before any Pokémon is pastured; loading it back later leaves kept's lock
        // without a record.
        var before = anchor.method_38244(REG);
        pokemon(); // PC slot 0: free
        var kept = held(); // PC slot 1
        assertFalse(Roam.preventWithdrawal(owner, new PCPosition(0, 0)));
        // A held Pokémon is refused with a message and the owner's PC is sent again, so the last
        // packet is the store itself.
        assertTrue(Roam.preventWithdrawal(owner, new PCPosition(0, 1)));
        assertEquals("Recall this Pokémon from its roaming display first.", owner.messages.getLast().getString());
        assertSame(pc, owner.packets.getLast());
        // After the earlier save is loaded the display no longer holds kept. Its lock is stale, so
        // the withdrawal goes through and the lock and tethering id are cleared.
        anchor.method_58690(before, REG);
        assertFalse(Roam.preventWithdrawal(owner, new PCPosition(0, 1)));
        assertFalse(locked(kept));
        assertNull(kept.getTetheringId());
    }

    @Test void r7ProjectionsRoamWithinRadiusApartAndComeBack() {
        var anchor = place();
        var looks = pokemon(); looks.setShiny(true);
        // The shiny one is pastured first, so it becomes live[0].
        assertTrue(Roam.handle(owner, link, looks.getUuid(), true));
        held(); held();
        Set<class_243> seen = new HashSet<>();
        // Over 600 ticks, each live projection stays within 10 blocks horizontally of the
        // display's centre (0.5, 0.5), and at least 1.85 from every other projection.
        for (int t = 0; t < 600; t++) {
            world.tick();
            for (var p : anchor.live) if (p != null) {
                seen.add(p.method_19538());
                assertTrue(Math.hypot(p.method_23317() - 0.5, p.method_23321() - 0.5) <= 10, "" + p.method_19538());
                for (var q : anchor.live) if (q != null && q != p) assertTrue(p.method_19538().distanceTo(q.method_19538()) >= 1.85);
            }
        }
        var shown = anchor.live[0];
        // The world holds exactly the three projections and nothing else.
        assertEquals(Set.copyOf(world.entities()), Set.of(shown, anchor.live[1], anchor.live[2]));
        // The projection's Pokémon has its own shiny aspect plus uncatchable, and its entity is
        // flagged unbattleable.
        assertEquals(Set.of("shiny", "uncatchable"), shown.getPokemon().getAspects());
        assertTrue(shown.method_5841().method_12789(PokemonEntity.getUNBATTLEABLE()));
        // More distinct positions than ticks shows the projections kept moving.
        assertTrue(seen.size() > 600, "moved");
        // Pushed out of range, it is set back within the radius on its next turn, resting.
        shown.method_5814(12.5, 1, 0.5);
        for (int t = 0; t < 20; t++) world.tick();
        // Put 12 blocks out, it must be back within 10 after at most 20 ticks, still as live[0]
        // rather than a new entity.
        assertTrue(Math.hypot(shown.method_23317() - 0.5, shown.method_23321() - 0.5) <= 10);
        assertSame(shown, anchor.live[0]);
        // Put at the bottom of the pool at rest, it swims up: only planSwimming changes depth.
        shown.method_5814(5.5, 8 / 9F - 1.4, 0.5);
        // y starts at 8/9 - 1.4, about -0.511, inside the pool's water. The loop stops after 400
        // ticks or once y is no longer below 0.
        for (int t = 0; t < 400 && shown.method_23318() < 0; t++) world.tick();
        assertTrue(shown.method_23318() > 0, "swam up");
    }

    @Test void r8SaveLoadRoundTripAndOverflowIsRecalled() {
        var anchor = place();
        // A save taken with all five slots full.
        List<Pokemon> five = List.of(held(), held(), held(), held(), held());
        var saved = anchor.method_38244(REG);
        Roam.handle(owner, link, five.get(4).getUuid(), false);
        // The fifth is recalled after the save and the sixth takes its place, so the current Slot4
        // is the sixth's record.
        var sixth = held();
        // A save holding six records: the five above and the sixth's.
        saved.method_10566("Slot5", anchor.method_38244(REG).method_10562("Slot4"));
        anchor.method_58690(saved, REG);
        // Loading restores only the first four, because the fifth was recalled after the save. The
        // sixth's record lies past the five slots, so the sixth is released with no lock or
        // tethering id.
        assertEquals(five.subList(0, 4).stream().map(Pokemon::getUuid).toList(), open().getData().stream().map(OpenPasturePacket.PasturePokemonDataDTO::pokemonId).toList());
        assertFalse(locked(sixth));
        assertNull(sixth.getTetheringId());
    }

    @Test void r9BreakingReleasesAllAndRemovesProjectionsAndLink() {
        var anchor = place();
        var a = held(); var b = held();
        for (int t = 0; t < 100; t++) world.tick();
        var shown = List.copyOf(world.entities());
        // Replacing the display block with stone, then running one tick, triggers the cleanup.
        world.method_8501(pos, class_2246.field_10340.method_9564());
        world.tick();
        assertEquals(2, shown.size());
        // Both projections seen before the break report method_31481, and the world has no
        // entities left.
        assertTrue(shown.stream().allMatch(class_1297::method_31481));
        assertTrue(world.entities().isEmpty());
        assertFalse(locked(a) || locked(b));
        assertNull(world.method_8321(pos));
        // The owner's pasture link for that position is dropped as well.
        assertNull(PastureLinkManager.getLinkByPlayer(owner));
    }
}
