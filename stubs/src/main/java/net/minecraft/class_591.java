// Stand-in for Minecraft's PlayerEntityModel (class_591): a biped model.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {}
