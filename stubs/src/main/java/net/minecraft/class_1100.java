// Stand-in for Minecraft's UnbakedModel (class_1100): marker type of source models.
package net.minecraft;

public interface class_1100 {}
