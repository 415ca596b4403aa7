/*
 * Drives the display case through the host's server world and interaction manager: placement,
 * putting an item in and taking it back, breaking, reloading from saved NBT, and rendering. JUnit
 * builds a new instance for each test, so each test has its own server, world and two players. The
 * host itself starts only once for the class.
 */
package com.ixbenia.displaycases;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.ixbenia.displaycases.block.DisplayCaseBlockEntity;
import com.ixbenia.displaycases.block.EightWayDisplayBlock;
import example.ExampleHost;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DisplayCaseTest {
    static final class_2960 ID = class_2960.method_60655("ixbenia_foods", "display_case");
    static final class_5455 REG = new class_5455();
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = new class_3218(server, class_5321.method_29179(class_7924.field_41223, ID));
    final class_3222 owner = new class_3222(server, world, "Owner"), other = new class_3222(server, world, "Other");
    final class_2338 pos = new class_2338(0, 1, 0);
    final class_1792 caseItem = class_7923.field_41178.method_10223(ID);

    /** The host starts every entrypoint once a JVM, this mod's main and client ones among them. */
    @BeforeAll static void init() { ExampleHost.start(); }

    class_1269 use(class_3222 player, class_1937 in, class_2338 at) {
        // Clicks the top face of the block at the given position with the main hand, aiming at its
        // centre. Clicking the block below pos therefore places onto pos.
        return player.field_13974.method_14262(player, in, player.method_6047(), class_1268.field_5808, new class_3965(class_243.method_24953(at), class_2350.field_11036, at, false));
    }
    class_1269 use(class_3222 player, class_1792 held) {
        // A null item means an empty hand; otherwise the hand gets a fresh stack of one.
        player.method_6122(class_1268.field_5808, held == null ? class_1799.field_8037 : new class_1799(held));
        return use(player, world, pos);
    }
    /** The owner places the case on stone, looking along the given yaw. */
    DisplayCaseBlockEntity place(float yaw) {
        world.method_8501(pos.method_10074(), class_2246.field_10340.method_9564());
        owner.method_36456(yaw);
        owner.method_6122(class_1268.field_5808, new class_1799(caseItem));
        use(owner, world, pos.method_10074());
        return (DisplayCaseBlockEntity) world.method_8321(pos);
    }

    @Test void placerOwnsTheRegisteredCase() {
        DisplayCaseBlockEntity placed = place(90);
        class_2680 state = world.method_8320(pos);
        assertSame(class_7923.field_41175.method_10223(ID), state.method_26204());
        assertSame(IxbeNiaDisplayCases.DISPLAY_CASE_BLOCK_ENTITY, placed.method_11017());
        // A yaw of 90 gives round((90 + 180) / 45) & 7 = 6.
        assertEquals(6, state.method_11654(EightWayDisplayBlock.FACING));
        // Ownership is read from the entity's NBT, the same data that is sent to clients.
        assertEquals(owner.method_5667(), placed.method_38244(REG).method_25926("Owner"));
    }

    @Test void ownerPutsInAndTakesBackOthersChangeNothing() {
        place(0);
        use(owner, caseItem);
        assertTrue(owner.method_6047().method_7960());
        world.tick();
        // The change reaches clients only on the tick, as the latest update carrying an Item key.
        assertTrue(world.blockEntityUpdates.getLast().nbt().method_10545("Item"));
        // The other player's clicks, once empty-handed and once holding an item, are ignored, so
        // the owner still finds the case item to take back.
        use(other, null);
        use(other, class_1802.field_8317);
        use(owner, null);
        assertSame(caseItem, owner.method_6047().method_7909());
        world.tick();
        assertFalse(world.blockEntityUpdates.getLast().nbt().method_10545("Item"));
        // A tick with no change sends no further update, because the flag was already cleared.
        int sent = world.blockEntityUpdates.size();
        world.tick();
        assertEquals(sent, world.blockEntityUpdates.size());
    }

    @Test void breakingDropsTheShownItem() {
        place(0);
        use(owner, caseItem);
        // Replacing the case with air leaves exactly one item entity, and it holds the shown item.
        world.method_8501(pos, class_2246.field_10124.method_9564());
        List<class_1799> drops = world.entities().stream().map(e -> ((class_1542) e).method_6983()).toList();
        assertEquals(1, drops.size());
        assertSame(caseItem, drops.get(0).method_7909());
    }

    @Test void ownerAndItemSurviveReload() {
        DisplayCaseBlockEntity saved = place(0);
        use(owner, caseItem);
        class_3218 reloaded = new class_3218(server, class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("reloaded")));
        reloaded.method_8501(pos, world.method_8320(pos));
        // The new entity loads the NBT saved after the item went in.
        reloaded.method_8321(pos).method_58690(saved.method_38244(REG), REG);
        // If the other player's empty-handed click were not ignored, that player would take the
        // item. The owner's empty-handed click then shows that both the owner and the item
        // survived.
        use(other, reloaded, pos);
        use(owner, reloaded, pos);
        assertSame(caseItem, owner.method_6047().method_7909());
    }

    @Test void rendererFitsTheItemInsideTurnedToTheFacing() {
        // A yaw of -135 gives round(45 / 45) & 7 = 1, which is a -45° turn.
        DisplayCaseBlockEntity shown = place(-135);
        @SuppressWarnings("unchecked") class_827<DisplayCaseBlockEntity> renderer = ((class_5614<DisplayCaseBlockEntity>) class_5616.factories.get(IxbeNiaDisplayCases.DISPLAY_CASE_BLOCK_ENTITY)).create(new class_5614.class_5615());
        use(owner, class_1802.field_8317);
        float[] centred = bounds(renderer, shown);
        use(owner, null);
        use(owner, caseItem);
        float[] seated = bounds(renderer, shown);
        // A square of side 0.75/√2 ≈ 0.530, turned 45°, spans 0.75 along x and z, so both shapes
        // run from 0.125 to 0.875 there. In y, the centred item spans 0.5 ± 0.265, and the seated
        // block item rises 0.530 from the 1/16 floor.
        float diagonal = 0.75F, cube = diagonal / (float) Math.sqrt(2);
        assertArrayEquals(new float[] { 0.125F, 0.5F - cube / 2, 0.125F, 0.875F, 0.5F + cube / 2, 0.875F }, centred, 1e-4F);
        assertArrayEquals(new float[] { 0.125F, 1 / 16F, 0.125F, 0.875F, 1 / 16F + cube, 0.875F }, seated, 1e-4F);
    }

    /** minX, minY, minZ, maxX, maxY, maxZ of what one render of the case drew. */
    static float[] bounds(class_827<DisplayCaseBlockEntity> renderer, DisplayCaseBlockEntity shown) {
        class_4597.class_4598 drawn = class_4597.method_22991(new class_9799(256));
        renderer.method_3569(shown, 0, new class_4587(), drawn, 15728880, 0);
        float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
        // Vertices from every pending layer count towards the bounds.
        for (class_4597.Recorder layer : drawn.pending.values())
            for (class_4597.Vertex v : layer.vertices) {
                float[] p = { v.x, v.y, v.z };
                for (int i = 0; i < 3; i++) { b[i] = Math.min(b[i], p[i]); b[i + 3] = Math.max(b[i + 3], p[i]); }
            }
        return b;
    }
}
