// Stand-in for Minecraft's ModelTransformation (class_809): no per-mode transforms.
package net.minecraft;

public class class_809 {}
