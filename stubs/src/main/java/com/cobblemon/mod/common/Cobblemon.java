// Stand-in for Cobblemon's Cobblemon object: the singleton that hands out the Pokémon storage manager.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.PokemonStoreManager;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    private final PokemonStoreManager storage = new PokemonStoreManager();
    private Cobblemon() {}
    public PokemonStoreManager getStorage() { return storage; }
}
