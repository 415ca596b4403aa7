// Stand-in for Minecraft's ModelOverrideList (class_806): no overrides.
package net.minecraft;

public class class_806 {}
