// Stand-in for Minecraft's RenderTickCounter (class_9779): the partial tick the host sets.
package net.minecraft;

public class class_9779 {
    public float tickDelta = 1.0F;
    public float method_60637(boolean ignoreFreeze) { return tickDelta; }
}
