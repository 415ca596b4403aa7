// Stand-in for Cobblemon's PCStore: an owner's boxes of 30 slots, and the players observing it.
package com.cobblemon.mod.common.api.storage.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_3222;

public class PCStore {
    public static final int BOX_SIZE = 30;
    private final UUID uuid;
    private final Map<PCPosition, Pokemon> slots = new HashMap<>();
    private final Set<UUID> observers = new HashSet<>();

    public PCStore(UUID uuid) { this.uuid = uuid; }
    public UUID getUuid() { return uuid; }
    public Pokemon get(PCPosition position) { return slots.get(position); }
    public Pokemon get(UUID id) {
        for (var pokemon : slots.values()) if (pokemon.getUuid().equals(id)) return pokemon;
        return null;
    }
    /** Puts the Pokémon in the first free slot, box by box. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; ; i++) if (slots.putIfAbsent(new PCPosition(i / BOX_SIZE, i % BOX_SIZE), pokemon) == null) return true;
    }
    public Set<UUID> getObservingUUIDs() { return observers; }
    public void addObserver(class_3222 player) { observers.add(player.method_5667()); }
    /** Sends the whole store to the player: the store itself is what the player receives here. */
    public void sendTo(class_3222 player) { player.packets.add(this); }
}
