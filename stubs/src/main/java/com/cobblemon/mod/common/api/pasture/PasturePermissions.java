// Stand-in for Cobblemon's PasturePermissions: what the viewer may do on a pasture screen.
package com.cobblemon.mod.common.api.pasture;

public record PasturePermissions(boolean canUnpastureOthers, boolean canPasture, int maxPokemon) {}
