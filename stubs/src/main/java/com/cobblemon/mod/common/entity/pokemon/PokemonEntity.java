// Stand-in for Cobblemon's PokemonEntity: a path-aware entity showing a Pokemon, with its tracked pose flags.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.drop.DropTable;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_3419;

public class PokemonEntity extends class_1314 {
    private static final class_2940<Boolean> MOVING = new class_2940<>(), UNBATTLEABLE = new class_2940<>();
    private static final class_2940<PoseType> POSE_TYPE = new class_2940<>();
    public static class_2940<Boolean> getMOVING() { return MOVING; }
    public static class_2940<PoseType> getPOSE_TYPE() { return POSE_TYPE; }
    public static class_2940<Boolean> getUNBATTLEABLE() { return UNBATTLEABLE; }

    private final Pokemon pokemon;
    private boolean enablePoseTypeRecalculation = true, countsTowardsSpawnCap = true;
    private DropTable drops;

    public PokemonEntity(class_1937 world, Pokemon pokemon, class_1299<PokemonEntity> type) {
        super(type, world);
        this.pokemon = pokemon;
        method_5841().method_12778(MOVING, false);
        method_5841().method_12778(UNBATTLEABLE, false);
        method_5841().method_12778(POSE_TYPE, PoseType.STAND);
    }
    public Pokemon getPokemon() { return pokemon; }
    public void setEnablePoseTypeRecalculation(boolean enable) { enablePoseTypeRecalculation = enable; }
    public void setCountsTowardsSpawnCap(boolean counts) { countsTowardsSpawnCap = counts; }
    public void setDrops(DropTable drops) { this.drops = drops; }
    // Shearable (Minecraft's interface, its methods declared here): no species in this stand-in grows wool.
    public boolean method_27072() { return false; }
    /**
     * The sheared callback does nothing in this stub, while Cobblemon's entity drops wool from a
     * sheared Pokémon.
     */
    public void method_6636(class_3419 category) {}
}
