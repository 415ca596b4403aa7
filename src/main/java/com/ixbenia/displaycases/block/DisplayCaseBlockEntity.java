/*
 * Keeps a display case's owner and its single shown item, and only the owner may change that item.
 * Each change sets a flag and marks the entity dirty. serverTick then clears the flag and sends a
 * block update, whose packet carries the entity's full NBT to clients. One NBT layout, with both
 * keys optional, serves saving, loading and client sync.
 */
package com.ixbenia.displaycases.block;

import java.util.UUID;

import com.ixbenia.displaycases.IxbeNiaDisplayCases;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

/** A display case's owner and the one item it shows; changes reach clients on the next server tick. */
public class DisplayCaseBlockEntity extends class_2586 {
    /**
     * Null until the first claimOwner. While it is null, every interact returns early, because a
     * player's UUID never equals null.
     */
    private UUID owner;
    private class_1799 item = class_1799.field_8037;
    /**
     * Set by changed() and cleared by serverTick, so several changes within one tick produce a
     * single client update.
     */
    private boolean changed;

    public DisplayCaseBlockEntity(class_2338 pos, class_2680 state) {
        super(IxbeNiaDisplayCases.DISPLAY_CASE_BLOCK_ENTITY, pos, state);
    }

    public class_1799 getItem() {
        return item;
    }

    /** The first claim wins; later ones are ignored. */
    public void claimOwner(UUID player) {
        if (owner != null) return;
        owner = player;
        changed();
    }

    /** The owner puts one held item into an empty case, or takes the shown item back with an empty hand. */
    public void interact(class_3222 player, class_1268 hand) {
        if (!player.method_5667().equals(owner)) return;
        class_1799 held = player.method_5998(hand);
        // Splitting one off shrinks the stack in the player's hand. An empty case with an empty
        // hand, or a full case with a full hand, reaches the final else and changes nothing.
        if (item.method_7960() && !held.method_7960()) item = held.method_7971(1);
        else if (!item.method_7960() && held.method_7960()) {
            player.method_6122(hand, item);
            item = class_1799.field_8037;
        } else return;
        changed();
    }

    public void onCaseBroken() {
        // Clearing the item after the drop keeps a second call from dropping it again.
        class_2248.method_9577(method_10997(), method_11016(), item);
        item = class_1799.field_8037;
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, DisplayCaseBlockEntity displayCase) {
        if (!displayCase.changed) return;
        displayCase.changed = false;
        // Flag 3 notifies neighbours and sends the update packet from method_38235 to clients.
        world.method_8413(pos, state, state, 3);
    }

    private void changed() {
        changed = true;
        method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        if (owner != null) nbt.method_25927("Owner", owner);
        // An empty stack is left out. On load, a missing key reads as an empty compound and so as
        // an empty stack.
        if (!item.method_7960()) nbt.method_10566("Item", item.method_57358(registries));
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        owner = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
        item = class_1799.method_57359(registries, nbt.method_10562("Item"));
    }

    @Override
    public class_2622 method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return method_38244(registries);
    }
}
