/*
 * Adds a display block whose block entity holds up to five Pokémon from its owner's PC and shows
 * look-alike entities of them wandering within ten blocks of it. The owner manages it through the
 * pasture screen. Roam.handle takes over pasture link requests aimed at a display, Anchor.assign
 * and Anchor.release move Pokémon in and out, and Roam.preventWithdrawal keeps the PC from handing
 * out a Pokémon that a display still holds. Each held Pokémon is tied to its slot by a random
 * token. The token is stored in the slot record, in the Pokémon's persistent data under LOCK, and
 * as its tethering id. Anchor's tick spawns and repositions one Projection per slot and starts its
 * walks, and each Projection steps along its route on its own tick.
 */
package com.ixbenia.roam;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.drop.DropTable;
import com.cobblemon.mod.common.api.pasture.PastureLink;
import com.cobblemon.mod.common.api.pasture.PastureLinkManager;
import com.cobblemon.mod.common.api.pasture.PasturePermissions;
import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.net.messages.client.pasture.OpenPasturePacket;
import com.cobblemon.mod.common.net.messages.client.pasture.PokemonPasturedPacket;
import com.cobblemon.mod.common.net.messages.client.pasture.PokemonUnpasturedPacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.properties.UncatchableProperty;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3619;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5558;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Roam implements ModInitializer {
    static final class_2960 ID = class_2960.method_60655("ixbenia_foods", "roaming_display");
    /**
     * Set once in onInitialize; Anchor's constructor and the ticker check in Block read it, so no
     * Anchor can be built before registration.
     */
    static class_2591<Anchor> type;

    /**
     * Key of the compound written into a held Pokémon's persistent data; its presence alone makes
     * assign refuse that Pokémon.
     */
    static final String LOCK = "OmnisRoamingDisplay";
    /**
     * Number of slots; slots, live and the tick schedule all index 0 to CAPACITY-1.
     */
    static final int CAPACITY = 5;
    /**
     * Reach of the wandering area; the path grids are 2*RADIUS+1 = 21 cells wide, matching
     * Projection.SIDE.
     */
    static final int RADIUS = 10;

    /**
     * Registers the block, its item and the block entity type under the same ID, then the pokeroam
     * open command; the item and the type both take the block instance, so the block is registered
     * first.
     */
    public void onInitialize() {
        Block block = class_2378.method_10230(class_7923.field_41175, ID, new Block());
        class_2378.method_10230(class_7923.field_41178, ID, new class_1747(block, new class_1792.class_1793()));
        type = class_2378.method_10230(class_7923.field_41181, ID, FabricBlockEntityTypeBuilder.create(Anchor::new, block).build());
        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) ->
                dispatcher.register(class_2170.method_9247("pokeroam").then(class_2170.method_9247("open").executes(Roam::openBuried))));
    }

    /**
     * Looks at the player's block and the nine below it (i from 0 to RADIUS-1 = 9) and opens the
     * first display found; the command returns 0 when there is none, otherwise the result of open.
     */
    static int openBuried(CommandContext<class_2168> context) throws CommandSyntaxException {
        var player = context.getSource().method_9207();
        for (int i = 0; i <= RADIUS - 1; i++)
            if (player.method_51469().method_8321(player.method_24515().method_10069(0, -i, 0)) instanceof Anchor anchor)
                return anchor.open(player);
        player.method_7353(class_2561.method_43470("Stand directly above your roaming display."), false);
        return 0;
    }

    /** Blocks withdrawing a Pokémon from the PC while a roaming display still holds it. */
    public static boolean preventWithdrawal(class_3222 player, PCPosition position) {
        // Returns true to block the withdrawal and false to let it proceed; a Pokémon without the
        // LOCK compound is never blocked.
        var box = PCLinkManager.INSTANCE.getPC(player);
        var pokemon = box == null ? null : box.get(position);
        if (pokemon == null || !pokemon.getPersistentData().method_10573(LOCK, 10)) return false;
        var tag = pokemon.getPersistentData().method_10562(LOCK);
        // World key and packed position are rebuilt from the lock that assign wrote.
        var key = class_2960.method_12829(tag.method_10558("World"));
        var world = key == null ? null : player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, key));
        var pos = class_2338.method_10092(tag.method_10537("Pos"));
        // The lock is stale when its world is gone or the loaded display no longer reserves this Pokémon.
        if (world == null || (world.method_22340(pos) && !(world.method_8321(pos) instanceof Anchor a && a.reserves(pokemon)))) {
            unlock(pokemon);
            return false;
        }
        // Reached when the display's world exists and its position is either not loaded or still
        // reserves the Pokémon, so a lock whose area is unloaded keeps blocking until that area
        // loads.
        box.sendTo(player);
        player.method_7353(class_2561.method_43470("Recall this Pokémon from its roaming display first."), false);
        return true;
    }

    /**
     * The tag is read before it is removed because the token check needs it; the tethering id is
     * cleared only when it still equals the lock's token, so a tethering id set for any other
     * reason is left alone.
     */
    static void unlock(Pokemon pokemon) {
        var tag = pokemon.getPersistentData().method_10562(LOCK);
        pokemon.getPersistentData().method_10551(LOCK);
        if (tag.method_25928("Token") && tag.method_25926("Token").equals(pokemon.getTetheringId())) pokemon.setTetheringId(null);
    }

    /**
     * Returns false when the request is not for a display, so the caller carries on normally, and
     * true when it was taken here. A link id other than the player's current link, or a position
     * with no Anchor, gives false. A non-owner gets true with nothing done, which swallows the
     * request.
     */
    public static boolean handle(class_3222 player, UUID link, UUID pokemon, boolean add) {
        var pasture = PastureLinkManager.getLinkByPlayer(player);
        if (pasture == null || !pasture.getLinkId().equals(link)) return false;
        if (!(player.method_51469().method_8321(pasture.getPos()) instanceof Anchor anchor)) return false;
        if (!player.method_5667().equals(anchor.owner)) return true;
        // Adding fills the first free slot; removing walks every slot and sends one unpastured
        // packet for each slot released.
        if (add) anchor.assign(player, pokemon);
        else for (int i = 0; i < CAPACITY; i++)
            if (anchor.slots[i] != null && (pokemon == null || anchor.id(i).equals(pokemon))) {
                // The id is read before release, because release clears the slot record it comes
                // from.
                var id = anchor.id(i);
                anchor.release(i);
                // A null Pokémon id releases every occupied slot.
                new PokemonUnpasturedPacket(id).sendToPlayer(player);
            }
        return true;
    }

    /**
     * Display block: creates an Anchor, ticks it on one side only, opens it on use, releases its
     * reservations when replaced, and records the placer as owner.
     */
    static final class Block extends class_2248 implements class_2343 {
        // Stone sounds with silent steps and falls.
        static final class_3414 SILENT = class_3414.method_47908(class_2960.method_60654("minecraft:intentionally_empty"));
        static final class_2498 BLOCK_SOUNDS = new class_2498(
                1.0F, 1.0F, class_2498.field_11544.method_10595(), SILENT, class_2498.field_11544.method_10598(),
                class_2498.field_11544.method_10596(), SILENT);

        Block() {
            super(class_4970.class_2251.method_9637().method_22488().method_9632(2.0F).method_9626(BLOCK_SOUNDS)
                    .method_50012(class_3619.field_15972));
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new Anchor(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> blockEntityType) {
            // No ticker when world.field_9236 is set or for any other block entity type, so the
            // cast to Anchor is only reached for type.
            return world.field_9236 || blockEntityType != type ? null : (w, p, s, b) -> ((Anchor) b).tick(w, p);
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            // Only class_3222 players get the screen; the same field_5812 result is returned for
            // every player.
            if (player instanceof class_3222 serverPlayer && world.method_8321(pos) instanceof Anchor anchor)
                anchor.open(serverPlayer);
            return class_1269.field_5812;
        }

        @Override
        protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 replacement, boolean moved) {
            // Runs only when a different block takes this place, so a state change of this same
            // block keeps the reservations. Overflow is recalled first, then every slot is
            // released, which unlocks the Pokémon and removes their projections, and then the
            // pasture link at this position is removed.
            if (world instanceof class_3218 serverWorld && replacement.method_26204() != this
                    && world.method_8321(pos) instanceof Anchor anchor) {
                anchor.recallOverflow();
                for (int i = 0; i < CAPACITY; i++) anchor.release(i);
                PastureLinkManager.removeAt(serverWorld, pos);
            }
            // The Anchor is read above before super runs, while it is still reachable at pos.
            super.method_9536(state, world, pos, replacement, moved);
        }

        @Override
        public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
            super.method_9567(world, pos, state, placer, stack);
            if (!world.field_9236 && placer != null && world.method_8321(pos) instanceof Anchor anchor) {
                // Only this UUID can open the display later, and without an owner method_11014
                // discards every saved slot record.
                anchor.owner = placer.method_5667();
                anchor.method_5431();
            }
        }
    }

    /**
     * Per-display state: the owner, five saved slot records each holding a Pokémon UUID and a
     * token, the spawned Projection per slot, and overflow for saved records beyond five.
     */
    static final class Anchor extends class_2586 {
        UUID owner;
        /**
         * Saved records beyond the first five valid ones; recallOverflow unlocks and empties them
         * on the next open, tick or removal.
         */
        final List<class_2487> overflow = new ArrayList<>();
        /**
         * Each record is {Pokemon, Token}; the Pokémon's own LOCK compound holds the same Token
         * plus World and Pos.
         */
        final class_2487[] slots = new class_2487[CAPACITY];
        /**
         * Entity shown for each slot, or null; rebuilt by tick and never written to saved data.
         */
        final Projection[] live = new Projection[CAPACITY];

        Anchor(class_2338 pos, class_2680 state) { super(type, pos, state); }

        @Override
        protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
            super.method_11007(nbt, registries);
            for (int i = 0; i < overflow.size(); i++) nbt.method_10566("Slot" + (CAPACITY + i), overflow.get(i));
            if (owner != null) nbt.method_25927("Owner", owner);
            for (int i = 0; i < CAPACITY; i++) if (slots[i] != null) nbt.method_10566("Slot" + i, slots[i]);
        }

        @Override
        protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
            super.method_11014(nbt, registries);
            owner = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
            for (int i = 0; i < CAPACITY; i++) drop(i);
            Arrays.fill(slots, null);
            overflow.clear();
            for (int i = 0, occupied = 0; i < CAPACITY * 2; i++) {
                var slot = nbt.method_10562("Slot" + i);
                if (owner == null || !slot.method_25928("Pokemon") || !slot.method_25928("Token")) continue;
                if (occupied < CAPACITY) slots[occupied++] = slot;
                else overflow.add(slot);
            }
        }

        /**
         * Unlocks each overflow Pokémon whose lock token still matches its record, so a Pokémon
         * since locked by another slot or display keeps its lock. All overflow records are then
         * forgotten. It returns at once when overflow is empty, which is the usual case on every
         * tick.
         */
        void recallOverflow() {
            if (overflow.isEmpty()) return;
            var store = pc();
            for (var record : overflow) {
                var pokemon = store.get(record.method_25926("Pokemon"));
                if (pokemon == null) continue;
                var tag = pokemon.getPersistentData().method_10562(LOCK);
                if (tag.method_25928("Token") && tag.method_25926("Token").equals(record.method_25926("Token"))) unlock(pokemon);
            }
            overflow.clear();
            method_5431();
        }

        /**
         * Precondition: slots[i] is occupied, or this throws.
         */
        UUID id(int i) { return slots[i].method_25926("Pokemon"); }

        /**
         * True only when the Pokémon's lock names this display's position and world and one slot
         * holds both its UUID and the same token; a lock from an older assignment, or a slot whose
         * Pokémon was relocked elsewhere, fails the token match.
         */
        boolean reserves(Pokemon pokemon) {
            var tag = pokemon.getPersistentData().method_10562(LOCK);
            if (tag.method_10537("Pos") != method_11016().method_10063() || !method_10997().method_27983().method_29177().toString().equals(tag.method_10558("World"))) return false;
            for (var slot : slots) if (slot != null && slot.method_25926("Pokemon").equals(pokemon.getUuid())
                    && tag.method_25928("Token") && tag.method_25926("Token").equals(slot.method_25926("Token"))) return true;
            return false;
        }

        /**
         * Every slot lookup goes through the owner's PC, so owner must be set before any slot is
         * used.
         */
        PCStore pc() { return Cobblemon.INSTANCE.getStorage().getPC(owner, method_10997().method_30349()); }

        OpenPasturePacket.PasturePokemonDataDTO dto(class_3222 player, Pokemon pokemon) {
            // The entry describes the real Pokémon but carries the viewing player's name; open and
            // assign both send it.
            return new OpenPasturePacket.PasturePokemonDataDTO(pokemon.getUuid(), owner, pokemon.getDisplayName(false),
                    player.method_5477().getString(), pokemon.getSpecies().getResourceIdentifier(), pokemon.getAspects(),
                    pokemon.heldItem(), pokemon.getLevel(), false, Set.of());
        }

        /**
         * Owner-only. Overflow is recalled first. Every slot is then checked against the PC: a
         * missing or no longer reserved entry is released, and the rest are listed. A new random
         * link id is made on each open, so handle accepts requests only for the latest screen.
         */
        int open(class_3222 player) {
            if (!player.method_5667().equals(owner)) {
                player.method_7353(class_2561.method_43470("Only the owner can manage this roaming display."), false);
                return 0;
            }
            recallOverflow();
            var store = pc();
            // The player is the owner here, so the owner is added as an observer only when not
            // already observing.
            if (!store.getObservingUUIDs().contains(owner)) store.addObserver(player);
            var data = new ArrayList<OpenPasturePacket.PasturePokemonDataDTO>();
            for (int i = 0; i < CAPACITY; i++) if (slots[i] != null) {
                var pokemon = store.get(id(i));
                if (pokemon == null || !reserves(pokemon)) release(i);
                else data.add(dto(player, pokemon));
            }
            var link = UUID.randomUUID();
            var perms = new PasturePermissions(false, true, CAPACITY);
            PastureLinkManager.createLink(owner, new PastureLink(link, store.getUuid(), player.method_51469().method_27983().method_29177(), method_11016(), perms));
            new OpenPasturePacket(store.getUuid(), link, CAPACITY, data, perms).sendToPlayer(player);
            return 1;
        }

        /**
         * A missing, fainted or already tethered Pokémon is ignored silently, as is one already
         * carrying any LOCK entry, so one Pokémon is never held twice. The same new token goes
         * into the slot record, the lock and the tethering id, and reserves and unlock compare
         * exactly these.
         */
        void assign(class_3222 player, UUID id) {
            var pokemon = pc().get(id);
            if (pokemon == null || pokemon.isFainted() || pokemon.getTetheringId() != null || pokemon.getPersistentData().method_10545(LOCK)) return;
            // Index of the first empty slot, or -1 when all CAPACITY slots are taken.
            int slot = Arrays.asList(slots).indexOf(null);
            if (slot < 0) {
                player.method_7353(class_2561.method_43470("All five display slots are occupied."), false);
                return;
            }
            var token = UUID.randomUUID();
            var record = new class_2487();
            record.method_25927("Pokemon", id);
            record.method_25927("Token", token);
            var locked = new class_2487();
            locked.method_25927("Token", token);
            locked.method_10582("World", player.method_51469().method_27983().method_29177().toString());
            // Position is stored as the packed long of this block and compared in that form by
            // reserves.
            locked.method_10544("Pos", method_11016().method_10063());
            slots[slot] = record;
            method_5431();
            pokemon.getPersistentData().method_10566(LOCK, locked);
            pokemon.setTetheringId(token);
            new PokemonPasturedPacket(dto(player, pokemon)).sendToPlayer(player);
        }

        /**
         * Frees a slot. The Pokémon is unlocked only when this display still reserves it, so one
         * relocked elsewhere keeps its lock. The projection is then removed. An empty slot is a
         * no-op.
         */
        void release(int slot) {
            if (slots[slot] == null) return;
            var pokemon = pc().get(id(slot));
            if (pokemon != null && reserves(pokemon)) unlock(pokemon);
            drop(slot);
            slots[slot] = null;
            method_5431();
        }

        /**
         * Removes only the projection; the slot record and the lock stay.
         */
        void drop(int slot) { if (live[slot] != null) { live[slot].method_31472(); live[slot] = null; } }

        /**
         * Every projection is removed after the superclass call, while slot records and locks are
         * left as they are.
         */
        @Override public void method_11012() { super.method_11012(); for (int i = 0; i < CAPACITY; i++) drop(i); }

        /**
         * Called every tick but serves one slot per 20-tick cycle: tick t handles slot t mod 20
         * when that is below CAPACITY. Example: time 1003 handles slot 3, and time 1010 handles
         * none. Each projection is therefore checked once every 20 ticks, while its movement runs
         * every tick in Projection.method_5773.
         */
        void tick(class_1937 world, class_2338 pos) {
            recallOverflow();
            long time = world.method_8510();
            if (Math.floorMod(time, 20) >= CAPACITY || slots[Math.floorMod(time, 20)] == null) return;
            int slot = (int) Math.floorMod(time, 20);
            var entity = live[slot];
            boolean fresh = entity == null || entity.method_31481();
            // floor is the height above the display of the first cell that passes method_22347 or
            // holds water, searched from 1 to RADIUS-1 = 9; when none is found the projection is
            // removed and nothing spawns.
            int floor = 1;
            while (floor <= RADIUS - 1 && !world.method_22347(pos.method_10069(0, floor, 0))
                    && !world.method_8316(pos.method_10069(0, floor, 0)).method_15767(class_3486.field_15517)) floor++;
            if (floor > RADIUS - 1) { drop(slot); return; }
            // A fresh spawn copies only the looks of the PC Pokémon into a new uncatchable
            // Pokemon, so the real one never enters the world. It is placed at the centre of the
            // display's column, at the height floorAt finds. If that spot is not standable or
            // crowds another projection, the slot waits for its next turn.
            if (fresh) {
                var pokemon = pc().get(id(slot));
                if (pokemon == null || !reserves(pokemon)) { release(slot); return; }
                var simulated = new Pokemon();
                simulated.setSpecies(pokemon.getSpecies());
                simulated.setFeatures(new ArrayList<>(pokemon.getFeatures()));
                simulated.setGender(pokemon.getGender());
                simulated.setShiny(pokemon.getShiny());
                simulated.setForcedAspects(new HashSet<>(pokemon.getAspects()));
                simulated.setForm(pokemon.getForm());
                simulated.setScaleModifier(pokemon.getScaleModifier());
                UncatchableProperty.INSTANCE.uncatchable().apply(simulated);
                entity = new Projection(world, simulated, this, slot);
                entity.method_18408(pos.method_10069(0, floor, 0), RADIUS);
                double x = pos.method_10263() + 0.5;
                double z = pos.method_10260() + 0.5;
                double spawnY = entity.floorAt(x, pos.method_10264() + floor, z);
                if (Double.isNaN(spawnY) || !clearOfGroup(entity, x, z, true)) return;
                entity.method_5814(x, spawnY, z);
                entity.rest(time);
                // live is set only when the world accepts the entity, and the first walk is
                // planned at once.
                if (world.method_8649(entity)) {
                    live[slot] = entity;
                    entity.plan(time, floor);
                }
                return;
            }
            // Horizontal offset of the projection from the centre of the display's column.
            double dx = entity.method_23317() - pos.method_10263() - 0.5;
            double dz = entity.method_23321() - pos.method_10260() - 0.5;
            // A projection that left the display's range is moved back.
            boolean stranded = fresh || dx * dx + dz * dz > 100.001
                    || entity.method_23318() < pos.method_10264() - RADIUS || entity.method_23318() > pos.method_10264() + 13;
            // Trips when the projection is beyond RADIUS sideways (100.001 allows a hair over 10
            // squared), or more than 10 blocks below or 13 above the display.
            if (stranded) {
                // Pick the free floor cell closest to this slot's point around the display.
                double pinwheel = slot * 2.3999632297 + pos.method_10063() % 97L * 0.065;
                // Slot 3 aims 3 blocks out and the other slots 7.25, along the angle pinwheel. The
                // angle changes by a fixed step per slot and is shifted by the display's packed
                // position mod 97 times 0.065, so neighbouring displays spread their projections
                // differently.
                double aimDistance = slot == 3 || slot == 8 ? 3 : 7.25;
                // bestDistance holds the best squared distance to the aim point so far, so a cell that
                // is no closer is skipped before the costlier checks.
                double bestDistance = Double.POSITIVE_INFINITY;
                class_243 target = null;
                for (int ox = -RADIUS; ox <= RADIUS; ox++) for (int oz = -RADIUS; oz <= RADIUS; oz++) if (ox * ox + oz * oz <= RADIUS * RADIUS) {
                    double candidate = (ox - aimDistance * Math.cos(pinwheel)) * (ox - aimDistance * Math.cos(pinwheel))
                            + (oz - aimDistance * Math.sin(pinwheel)) * (oz - aimDistance * Math.sin(pinwheel));
                    if (candidate >= bestDistance) continue;
                    double px = pos.method_10263() + ox + 0.5;
                    double pz = pos.method_10260() + oz + 0.5;
                    if (!clearOfGroup(entity, px, pz, true)) continue;
                    // Heights from floor+2 down to floor-2, but never below 1, are tried, and the
                    // highest standable one wins.
                    for (int height = floor + 2; height >= Math.max(1, floor - 2); height--) {
                        double py = entity.floorAt(px, pos.method_10264() + height, pz);
                        if (!Double.isNaN(py)) { target = new class_243(px, py, pz); bestDistance = candidate; break; }
                    }
                }
                // When no cell is free the projection is removed, and the slot's next turn spawns
                // a fresh one.
                if (target == null) { drop(slot); return; }
                entity.method_5814(target.field_1352, target.field_1351, target.field_1350);
                entity.rest(time);
                if (fresh && world.method_8649(entity)) live[slot] = entity;
                return;
            }
            // Plan a new walk once the rest period is over.
            if (entity.walking || time < entity.readyAt) return;
            entity.plan(time, floor);
        }

        /**
         * A point must be at least the larger of 1.85 and half the two widths plus 0.4 from every
         * other live projection. Example: widths 1.0 and 2.0 give max(1.85, 1.9) = 1.9. With
         * fixedTargets set, a walking projection's destination counts too, so two projections
         * never pick the same end point.
         */
        boolean clearOfGroup(Projection original, double x, double z, boolean fixedTargets) {
            for (var other : live) if (other != null && other != original && !other.method_31481()) {
                double minimum = Math.max(1.85, (original.method_17681() + other.method_17681()) * 0.5 + 0.4);
                if (Math.hypot(x - other.method_23317(), z - other.method_23321()) < minimum) return false;
                if (fixedTargets && other.walking && Math.hypot(x - other.targetX, z - other.targetZ) < minimum) return false;
            }
            return true;
        }
    }

    /**
     * Display-only PokemonEntity: the constructor turns off several inherited behaviours, gives it
     * an empty drop table and flags it unbattleable, and the overrides below return fixed results
     * or do nothing. Its sideways motion comes only from method_5773 following route, and
     * Anchor.tick decides when a new route is planned.
     */
    static final class Projection extends PokemonEntity {
        final Anchor display;
        /**
         * Distance moved per tick: 0.0275 plus 0.0025 for each step of slot mod 4, so slot 0 moves
         * 0.0275, slot 3 moves 0.035 and slot 4 matches slot 0.
         */
        final double step;
        /**
         * Set when a plan produces a route and cleared by rest and retry; while it is set, targetX
         * and targetZ hold the route's end for other projections to avoid.
         */
        boolean walking;
        /**
         * Earliest world time at which Anchor.tick may plan again.
         */
        long readyAt;
        double targetX;
        double targetZ;

        Projection(class_1937 world, Pokemon pokemon, Anchor display, int slot) {
            super(world, pokemon, CobblemonEntities.POKEMON);
            this.display = display;
            step = 0.0275 + slot % 4 * 0.0025;
            method_5977(true);
            setEnablePoseTypeRecalculation(false);
            method_5684(true);
            method_5971();
            setCountsTowardsSpawnCap(false);
            setDrops(new DropTable());
            method_5841().method_12778(PokemonEntity.getUNBATTLEABLE(), true);
        }

        @Override public boolean method_5810() { return false; }
        @Override public void method_5697(class_1297 entity) {}
        @Override protected void method_16080(class_3218 world, class_1282 source) {}
        @Override protected void method_23883(class_1297 entity) {}
        @Override public boolean method_27072() { return false; }
        @Override public void method_6636(class_3419 category) {}
        @Override public class_1542 method_5699(class_1799 stack, float yOffset) { return null; }
        @Override public boolean method_31746() { return false; }
        @Override public boolean method_5786(class_2487 nbt) { return false; }
        @Override public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5814; }

        // Waypoints of the current walk and the last few destinations reached.
        final ArrayDeque<class_243> route = new ArrayDeque<>();
        /**
         * Holds at most four destinations, newest first; planners score a candidate higher the
         * farther it lies from these, up to 10.
         */
        final ArrayDeque<class_243> recent = new ArrayDeque<>();
        /**
         * Side of the square grid, 2*RADIUS+1; cells are numbered z*SIDE + x from the corner
         * RADIUS behind the display on both axes.
         */
        static final int SIDE = 21;
        static final int[] NEIGHBORS = {1, SIDE, -1, -SIDE};

        /**
         * Returns the height at which the projection can stand or float near proposed in column x,
         * z, or NaN. In swimmable water it returns proposed unchanged. Otherwise a thin box
         * starting 1.001 above proposed is swept down by up to 2.02, which finds a solid top from
         * about 1.02 below to 1.0 above proposed. A higher water surface within 1.01 of proposed
         * can replace that top, and the result stands only if the entity's box fits there.
         */
        double floorAt(double x, double proposed, double z) {
            var world = method_37908();
            var position = class_2338.method_49637(x, proposed, z);
            if (!world.method_22340(position)) return Double.NaN;
            if (canSwimAt(x, proposed, z)) return proposed;
            // The probe is a hair narrower than the entity, so blocks that only touch its sides
            // are not hit.
            double inset = method_17681() * 0.5 - 1.0E-5;
            double start = proposed + 1.001;
            var probe = new class_238(x - inset, start, z - inset, x + inset, start + 0.001, z + inset);
            double solid = class_259.method_1085(
                    class_2350.class_2351.field_11052,
                    probe,
                    world.method_20812(this, probe.method_1012(0, -2.02, 0)),
                    -2.02);
            // A result of -2.02 means the whole sweep ran without contact, and one near zero means
            // the probe started blocked; both give no floor.
            double top = solid <= -2.02 || solid >= -1.0E-4
                    ? Double.NaN
                    : start + solid;
            // Looks from one cell above to two below for the top cell of a water column. The
            // surface is lowered by 0.5, or by 0.4 of the entity's height when that is less, so
            // the body sits partly submerged. Example: a 2-tall entity gets the cell's y plus its
            // fluid height minus 0.5.
            for (int dy = 1; dy >= -2; dy--) {
                var fluidPosition = position.method_10069(0, dy, 0);
                var fluid = world.method_8316(fluidPosition);
                if (!fluid.method_15767(class_3486.field_15517) || world.method_8316(fluidPosition.method_10084()).method_15767(class_3486.field_15517)) continue;
                double surface = fluidPosition.method_10264() + fluid.method_15763(world, fluidPosition) - Math.min(0.5, method_17682() * 0.4);
                if (Math.abs(surface - proposed) > 1.01) continue;
                top = Double.isNaN(top) ? surface : Math.max(top, surface);
                break;
            }
            if (Double.isNaN(top)) return Double.NaN;
            // Final check: the entity's box moved to x, top, z must collide with nothing, and the
            // fluid just above top must pass method_15769 or be water.
            var moved = method_5829().method_989(x - method_23317(), top - method_23318() + 1.0E-5, z - method_23321());
            var headFluid = world.method_8316(class_2338.method_49637(x, top + 0.001, z));
            return world.method_8587(this, moved)
                    && (headFluid.method_15769() || headFluid.method_15767(class_3486.field_15517))
                ? top : Double.NaN;
        }

        /**
         * True when the cell 0.05 above y holds water and the entity's box moved there collides
         * with nothing; unloaded cells give false.
         */
        boolean canSwimAt(double x, double y, double z) {
            var world = method_37908();
            var position = class_2338.method_49637(x, y + 0.05, z);
            if (!world.method_22340(position) || !world.method_8316(position).method_15767(class_3486.field_15517)) return false;
            return world.method_8587(this, method_5829().method_989(x - method_23317(), y - method_23318() + 1.0E-5, z - method_23321()));
        }

        /**
         * Breadth-first search over a 21 by 21 by 24 grid whose corner lies RADIUS below and
         * behind the display, with cells numbered y*441 + z*21 + x. Example: cell 500 is x 17, z
         * 2, y 1. The search spreads out of swimmable points to six neighbours and may step
         * sideways onto land within 1.01 in height. Each reachable cell that no other projection
         * targets is scored, and the path to the best one becomes route.
         */
        void planSwimming(long time) {
            var home = display.method_11016();
            int cornerX = home.method_10263() - RADIUS;
            int cornerZ = home.method_10260() - RADIUS;
            int cornerY = home.method_10264() - RADIUS;
            int startX = (int) Math.floor(method_23317()) - cornerX;
            int startZ = (int) Math.floor(method_23321()) - cornerZ;
            int startY = (int) Math.floor(method_23318()) - cornerY;
            // A projection outside the grid only waits a short retry.
            if (startX < 0 || startZ < 0 || startX >= SIDE || startZ >= SIDE
                    || startY < 0 || startY >= SIDE + 3) {
                retry(time);
                return;
            }

            int area = SIDE * SIDE;
            int size = area * (SIDE + 3);
            int start = startY * area + startZ * SIDE + startX;
            int[] parent = new int[size];
            int[] frontier = new int[size];
            var points = new class_243[size];
            Arrays.fill(parent, -1);
            parent[start] = start;
            frontier[0] = start;
            points[start] = method_19538();
            int count = 1;
            int bestIndex = start;
            double bestScore = Double.NEGATIVE_INFINITY;
            // Random preferred depth for this plan.
            double wanderingBand = cornerY + method_37908().field_9229.method_43048(SIDE + 3);
            int[][] directions = {
                {1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}, {0, 1, 0}, {0, -1, 0}
            };

            for (int i = 0; i < count; i++) {
                int cell = frontier[i];
                class_243 point = points[cell];
                // Only swimmable points are expanded, so a land cell reached from water ends its
                // branch and a swim route can leave the water only at its last step.
                if (!canSwimAt(point.field_1352, point.field_1351, point.field_1350)) continue;
                for (var direction : directions) {
                    int px = cell % SIDE + direction[0];
                    int pz = cell % area / SIDE + direction[2];
                    int py = cell / area + direction[1];
                    if (px < 0 || px >= SIDE || pz < 0 || pz >= SIDE || py < 0 || py >= SIDE + 3) continue;
                    int dx = px - RADIUS;
                    int dz = pz - RADIUS;
                    if (dx * dx + dz * dz > RADIUS * RADIUS) continue;
                    int neighbor = py * area + pz * SIDE + px;
                    if (parent[neighbor] != -1) continue;
                    double nx = cornerX + px + 0.5;
                    double nz = cornerZ + pz + 0.5;
                    double targetY = point.field_1351 + direction[1];
                    // A target that is not swimmable is allowed only for a level move, with its
                    // height from floorAt kept within 1.01 of the current point.
                    if (!canSwimAt(nx, targetY, nz)) {
                        if (direction[1] != 0) continue;
                        targetY = floorAt(nx, targetY, nz);
                        if (Double.isNaN(targetY) || Math.abs(targetY - point.field_1351) > 1.01) continue;
                    }
                    double segmentX = (nx + point.field_1352) * 0.5;
                    double segmentZ = (nz + point.field_1350) * 0.5;
                    // When the move ends on land the sweep starts at the higher of the two heights
                    // and moves only sideways; in water it follows the height change.
                    boolean endsOnLand = !canSwimAt(nx, targetY, nz);
                    double sweepY = endsOnLand ? Math.max(targetY, point.field_1351) : point.field_1351;
                    var box = method_5829().method_989(point.field_1352 - method_23317(), sweepY - method_23318() + 1.0E-5, point.field_1350 - method_23321())
                            .method_1012(nx - point.field_1352, endsOnLand ? 0 : targetY - point.field_1351, nz - point.field_1350);
                    // The cell and the segment's midpoint must be clear of other projections
                    // before the cell is reached at all.
                    if (!method_37908().method_8587(this, box) || !display.clearOfGroup(this, nx, nz, false)
                            || !display.clearOfGroup(this, segmentX, segmentZ, false)) continue;

                    parent[neighbor] = cell;
                    frontier[count++] = neighbor;
                    points[neighbor] = new class_243(nx, targetY, nz);
                    // A cell near another projection's destination is still expanded but can never
                    // be chosen.
                    if (!display.clearOfGroup(this, nx, nz, true)) continue;

                    double progress = Math.sqrt(Math.pow(nx - method_23317(), 2)
                            + Math.pow(targetY - method_23318(), 2)
                            + Math.pow(nz - method_23321(), 2));
                    double closest = 10.0;
                    for (var previous : recent) closest = Math.min(closest, Math.sqrt(Math.pow(nx - previous.field_1352, 2)
                            + Math.pow(targetY - previous.field_1351, 2)
                            + Math.pow(nz - previous.field_1350, 2)));
                    // The score rewards distance from the current spot up to 10, distance from
                    // recent destinations and depth near wanderingBand, plus random noise.
                    // Example: 6 away, 4 from the nearest recent point, 2 off the band and noise
                    // 1.5 give 6 + 3.4 - 0.8 + 1.5 = 10.1.
                    double score = Math.min(progress, 10.0) + closest * 0.85
                            - Math.abs(targetY - wanderingBand) * 0.4
                            + method_37908().field_9229.method_43048(501) * 0.01;
                    if (score > bestScore) {
                        bestScore = score;
                        bestIndex = neighbor;
                    }
                }
            }

            // No cell could be scored, so a new plan is tried soon.
            if (bestIndex == start) {
                retry(time);
                return;
            }
            targetX = points[bestIndex].field_1352;
            targetZ = points[bestIndex].field_1350;
            // Parents are walked back from the best cell, so route runs from the first step to the
            // destination and leaves out the start.
            for (int cell = bestIndex; cell != start; cell = parent[cell]) route.addFirst(points[cell]);
            walking = true;
        }

        /**
         * Plans with planSwimming when the projection is in swimmable water. On land it runs a
         * breadth-first search over the 21 by 21 grid, following floor heights from cell to cell,
         * and keeps the best-scored path as route. Outside the grid it rests instead.
         */
        void plan(long time, int floor) {
            if (canSwimAt(method_23317(), method_23318(), method_23321())) {
                planSwimming(time);
                return;
            }

            var home = display.method_11016();
            int cornerX = home.method_10263() - RADIUS;
            int cornerZ = home.method_10260() - RADIUS;
            int mapX = (int) Math.floor(method_23317()) - cornerX;
            int mapZ = (int) Math.floor(method_23321()) - cornerZ;
            if (mapX < 0 || mapZ < 0 || mapX >= SIDE || mapZ >= SIDE) {
                rest(time);
                return;
            }

            int start = mapZ * SIDE + mapX;
            int[] parent = new int[SIDE * SIDE];
            int[] frontier = new int[SIDE * SIDE];
            double[] surface = new double[parent.length];
            Arrays.fill(parent, -1);
            parent[start] = start;
            frontier[0] = start;
            surface[start] = method_23318();
            int count = 1;
            int best = start;
            // Random rotation of NEIGHBORS, so the search order and ties do not always favour the
            // same direction.
            int offset = method_37908().field_9229.method_43048(NEIGHBORS.length);
            double bestScore = Double.NEGATIVE_INFINITY;

            for (int i = 0; i < count; i++) {
                int cell = frontier[i];
                double fromX = cornerX + cell % SIDE + 0.5;
                double fromZ = cornerZ + cell / SIDE + 0.5;
                // The start cell uses the exact position, so its first edge midpoint is measured
                // from where the projection stands.
                if (cell == start) {
                    fromX = method_23317();
                    fromZ = method_23321();
                }
                for (int spoke = 0; spoke < NEIGHBORS.length; spoke++) {
                    int neighbor = cell + NEIGHBORS[(spoke + offset) % NEIGHBORS.length];
                    // Indexes outside 0 to 440 come from stepping past the grid's first or last
                    // row and are dropped, as are cells already visited.
                    if (neighbor < 0 || neighbor >= parent.length || parent[neighbor] != -1) continue;
                    // Rejects moves that wrap across a row. Example: cell 20 (x 20, z 0) plus 1 is
                    // 21, which is x 0 on the next row, and the x difference of 20 fails.
                    if (Math.abs(neighbor % SIDE - cell % SIDE) > 1) continue;
                    int ox = neighbor % SIDE - RADIUS;
                    int oz = neighbor / SIDE - RADIUS;
                    if (ox * ox + oz * oz > RADIUS * RADIUS) continue;

                    double toX = cornerX + neighbor % SIDE + 0.5;
                    double toZ = cornerZ + neighbor / SIDE + 0.5;
                    double middleX = (fromX + toX) * 0.5;
                    double middleZ = (fromZ + toZ) * 0.5;
                    if (!display.clearOfGroup(this, toX, toZ, false)
                            || !display.clearOfGroup(this, middleX, middleZ, false)) continue;
                    // Follow the floor through the edge midpoint, then on to the next cell.
                    double middleY = floorAt(middleX, surface[cell], middleZ);
                    if (Double.isNaN(middleY)) continue;
                    double nextY = floorAt(toX, middleY, toZ);
                    // Heights more than RADIUS-6 = 4 blocks from the display's floor level are out
                    // of range.
                    if (Double.isNaN(nextY) || Math.abs(nextY - home.method_10264() - floor) > RADIUS - 6.0) continue;

                    parent[neighbor] = cell;
                    surface[neighbor] = nextY;
                    frontier[count++] = neighbor;
                    // A cell near another projection's destination is still expanded but can never
                    // be chosen.
                    if (!display.clearOfGroup(this, toX, toZ, true)) continue;

                    double progress = Math.hypot(toX - method_23317(), toZ - method_23321());
                    double separation = 10.0;
                    for (var checkpoint : recent) separation = Math.min(separation, Math.hypot(toX - checkpoint.field_1352, toZ - checkpoint.field_1350));
                    // Same scoring as planSwimming, without the depth term.
                    double score = Math.min(progress, 10.0) + 0.85 * separation + method_37908().field_9229.method_43048(501) * 0.01;
                    if (score > bestScore) {
                        bestScore = score;
                        best = neighbor;
                    }
                }
            }

            if (best == start) {
                retry(time);
                return;
            }

            targetX = cornerX + best % SIDE + 0.5;
            targetZ = cornerZ + best / SIDE + 0.5;
            for (int cell = best; cell != start; cell = parent[cell]) {
                route.addFirst(new class_243(cornerX + cell % SIDE + 0.5, surface[cell], cornerZ + cell / SIDE + 0.5));
            }
            walking = true;
        }

        /**
         * Clears the route and pauses for 15 ticks plus a random term drawn with bound 36 before
         * Anchor.tick may plan again.
         */
        void rest(long time) {
            route.clear();
            walking = false;
            pose(false);
            readyAt = time + 15 + method_37908().field_9229.method_43048(36);
        }

        /**
         * A shorter pause, 5 ticks plus a random term with bound 10, used when a plan or a step
         * fails so that a new plan comes soon.
         */
        void retry(long time) {
            route.clear();
            walking = false;
            pose(false);
            readyAt = time + 5 + method_37908().field_9229.method_43048(10);
        }

        /**
         * The fluid at the entity's block decides the pose: swim or float in water, walk or stand
         * elsewhere.
         */
        void pose(boolean moving) {
            method_5841().method_12778(PokemonEntity.getMOVING(), moving);
            if (method_37908().method_8316(method_24515()).method_15767(class_3486.field_15517)) method_5841().method_12778(PokemonEntity.getPOSE_TYPE(),
                    moving ? PoseType.SWIM : PoseType.FLOAT);
            else method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), moving ? PoseType.WALK : PoseType.STAND);
        }

        /**
         * Clears sideways velocity before the inherited tick, so only this method moves the
         * projection sideways. While walking, it moves up to step toward the first waypoint. The
         * move is straight in 3D when both ends are swimmable, and otherwise sideways with the
         * height taken from floorAt. A step that leaves the water, ends more than 1.01 from the
         * waypoint's height, crowds another projection or collides triggers retry.
         */
        @Override
        public void method_5773() {
            class_243 position = method_19538();
            // Swimming is judged before the entity's own tick; a swimming projection is held in place by it.
            boolean swimming = canSwimAt(position.field_1352, position.field_1351, position.field_1350);
            method_18800(0, method_18798().field_1351, 0);
            super.method_5773();
            if (swimming) {
                method_5814(position.field_1352, position.field_1351, position.field_1350);
                method_18800(0, 0, 0);
                pose(walking);
            }
            if (!walking) return;

            class_243 next = route.getFirst();
            double dx = next.field_1352 - method_23317();
            double dz = next.field_1350 - method_23321();
            double dy = next.field_1351 - method_23318();
            // Move straight through the water only while both ends are swimmable; otherwise follow the floor.
            boolean swimPoint = swimming && canSwimAt(next.field_1352, next.field_1351, next.field_1350);
            // distance is the full remaining gap; scale cuts the move down to step. Example: 0.5
            // away with step 0.03 gives scale 0.06, so 0.03 is moved; at 0.02 away scale is 1 and
            // the waypoint is reached exactly.
            double distance = swimPoint ? Math.sqrt(dx * dx + dy * dy + dz * dz) : Math.hypot(dx, dz);
            long time = method_37908().method_8510();
            // A near-zero gap takes scale 1 rather than dividing by it.
            double scale = distance < 1.0E-5 ? 1 : Math.min(1, step / distance);
            double stepX = dx * scale;
            double stepZ = dz * scale;
            double x = method_23317() + stepX;
            double z = method_23321() + stepZ;
            double y = swimPoint ? method_23318() + dy * scale : floorAt(x, method_23318(), z);
            // Give up on the route when the next step no longer fits.
            if (swimPoint && !canSwimAt(x, y, z)) {
                retry(time);
                return;
            }
            if (Double.isNaN(y) || Math.abs(y - next.field_1351) > 1.01 || !display.clearOfGroup(this, x, z, false)) {
                retry(time);
                return;
            }

            // Sweep the step from the higher of the current and next heights.
            double raised = Math.max(y, method_23318());
            var box = method_5829().method_989(0, raised - method_23318() + 1.0E-5, 0);
            if (!method_37908().method_8587(this, box.method_1012(stepX, 0, stepZ))) {
                retry(time);
                return;
            }
            float heading = (float) Math.toDegrees(Math.atan2(-dx, dz));
            // Turns toward the heading by at most 8 degrees a tick, and the same angle is passed
            // to all three setters below.
            float turned = method_36454() + Math.clamp(class_3532.method_15393(heading - method_36454()), -8.0F, 8.0F);
            method_36456(turned);
            method_5636(turned);
            method_5847(turned);
            method_5814(x, y, z);
            // A waypoint within one step is removed; the last one is recorded in recent, which
            // keeps four, and a rest begins.
            if (distance <= step) route.removeFirst();
            if (route.isEmpty()) {
                recent.addFirst(next);
                if (recent.size() > 4) recent.removeLast();
                rest(time);
            } else pose(true);
        }
    }
}
