// Stand-in for Minecraft's ModelBakeSettings (class_3665): marker; models here bake unrotated.
package net.minecraft;

public interface class_3665 {}
