// Stand-in for Cobblemon's PoseType: the poses a Pokémon entity shows.
package com.cobblemon.mod.common.entity;

public enum PoseType { STAND, WALK, SWIM, FLOAT }
