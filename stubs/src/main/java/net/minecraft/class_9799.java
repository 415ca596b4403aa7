// Stand-in for Minecraft's BufferAllocator (class_9799): only its requested size.
package net.minecraft;

public class class_9799 {
    public final int size;
    public class_9799(int size) { this.size = size; }
}
