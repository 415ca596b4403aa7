// Stand-in for Minecraft's ModelTransformationMode (class_811): the modes the code names.
package net.minecraft;

public enum class_811 { field_4315, field_4321, field_4322 }
