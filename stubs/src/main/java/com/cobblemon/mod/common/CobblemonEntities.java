// Stand-in for Cobblemon's CobblemonEntities: the Pokémon entity type (one plain 1x1 size here).
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.minecraft.class_1299;

public final class CobblemonEntities {
    public static final class_1299<PokemonEntity> POKEMON = new class_1299<>(1.0F, 1.0F);
    private CobblemonEntities() {}
}
