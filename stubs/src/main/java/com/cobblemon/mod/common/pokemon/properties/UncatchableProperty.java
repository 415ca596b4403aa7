// Stand-in for Cobblemon's UncatchableProperty: its flag adds the "uncatchable" forced aspect.
package com.cobblemon.mod.common.pokemon.properties;

import com.cobblemon.mod.common.api.properties.CustomPokemonProperty;
import java.util.HashSet;

public final class UncatchableProperty {
    public static final UncatchableProperty INSTANCE = new UncatchableProperty();
    private UncatchableProperty() {}
    public CustomPokemonProperty uncatchable() {
        return pokemon -> {
            var aspects = new HashSet<>(pokemon.getForcedAspects());
            aspects.add("uncatchable");
            pokemon.setForcedAspects(aspects);
        };
    }
}
