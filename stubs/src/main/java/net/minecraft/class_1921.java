// Stand-in for Minecraft's RenderLayer (class_1921): named layers, the emissive one kept per texture.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private static final Map<class_2960, class_1921> EMISSIVE = new HashMap<>();
    public final String name; public final class_2960 texture;

    protected class_1921(String name, class_2960 texture) { this.name = name; this.texture = texture; }

    public static class_1921 method_23581() { return CUTOUT; }
    public static class_1921 method_42600(class_2960 texture) { return EMISSIVE.computeIfAbsent(texture, t -> new class_1921("entity_translucent_emissive", t)); }

    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
