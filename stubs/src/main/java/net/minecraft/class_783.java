// Stand-in for Minecraft's ModelElementFace (class_783): texture reference, uv in pixels (null: from the box), tint index.
package net.minecraft;

public record class_783(String comp_2869, float[] uv, int tintIndex) {}
