// Stand-in for Cobblemon's PokemonStoreManager: one PC store per owner, created on first use.
package com.cobblemon.mod.common.api.storage;

import com.cobblemon.mod.common.api.storage.pc.PCStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_5455;

public class PokemonStoreManager {
    private final Map<UUID, PCStore> pcs = new HashMap<>();
    public PCStore getPC(UUID owner, class_5455 registries) { return pcs.computeIfAbsent(owner, PCStore::new); }
}
