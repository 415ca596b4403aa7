// Stand-in for Minecraft's VoxelShape (class_265): one box.
package net.minecraft;

public record class_265(class_238 box) {
}
