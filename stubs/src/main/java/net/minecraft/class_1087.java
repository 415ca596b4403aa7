// Stand-in for Minecraft's BakedModel (class_1087): quads per side plus the flags and parts a model reports.
package net.minecraft;

import java.util.List;

public interface class_1087 {
    List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random);
    boolean method_4708();
    boolean method_4712();
    boolean method_24304();
    boolean method_4713();
    class_1058 method_4711();
    class_809 method_4709();
    class_806 method_4710();

    /** Host-made model: all quads unsided (returned for the null side), particle sprite given. */
    record Quads(List<class_777> quads, class_1058 particle) implements class_1087 {
        @Override public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) { return side == null ? quads : List.of(); }
        @Override public boolean method_4708() { return true; }
        @Override public boolean method_4712() { return true; }
        @Override public boolean method_24304() { return true; }
        @Override public boolean method_4713() { return false; }
        @Override public class_1058 method_4711() { return particle; }
        @Override public class_809 method_4709() { return new class_809(); }
        @Override public class_806 method_4710() { return new class_806(); }
    }
}
