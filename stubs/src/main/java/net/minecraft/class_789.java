// Stand-in for Minecraft's ModelRotation (class_789), an element's rotation: unused here (the code passes null).
package net.minecraft;

public final class class_789 {}
