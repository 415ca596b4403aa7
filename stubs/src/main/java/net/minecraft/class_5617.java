// Stand-in for Minecraft's EntityRendererFactory (class_5617): only its Context type (class_5618), empty here.
package net.minecraft;

public interface class_5617 {
    final class class_5618 {}
}
