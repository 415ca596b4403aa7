// Stand-in for Cobblemon's SpeciesFeature: a named feature of a Pokémon.
package com.cobblemon.mod.common.api.pokemon.feature;

public interface SpeciesFeature {
    String getName();
}
