// Stand-in for Minecraft's VertexConsumerProvider (class_4597) and Immediate: buffers per layer that record what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4598 method_22991(class_9799 allocator) { return new class_4598(allocator); }

    /** Immediate: vertices wait per layer in pending until draw moves them to drawn; created lists every one made. */
    class class_4598 implements class_4597 {
        public static final List<class_4598> created = new ArrayList<>();
        public final class_9799 allocator;
        public final Map<class_1921, Recorder> pending = new LinkedHashMap<>();
        public final Map<class_1921, List<Vertex>> drawn = new LinkedHashMap<>();
        public int draws;

        protected class_4598(class_9799 allocator) { this.allocator = allocator; created.add(this); }

        @Override public class_4588 getBuffer(class_1921 layer) { return pending.computeIfAbsent(layer, l -> new Recorder()); }

        public void method_22993() {
            pending.forEach((layer, buffer) -> drawn.computeIfAbsent(layer, l -> new ArrayList<>()).addAll(buffer.vertices));
            pending.clear();
            draws++;
        }
    }

    /** One recorded vertex: position, packed ARGB color, uv, packed overlay and light (u | v << 16), normal. */
    final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color, overlay, light;
    }

    /** A VertexConsumer that keeps every vertex; attribute calls fill the latest one. */
    final class Recorder implements class_4588 {
        public final List<Vertex> vertices = new ArrayList<>();
        private Vertex last() { return vertices.getLast(); }
        @Override public class_4588 method_22912(float x, float y, float z) { var v = new Vertex(); v.x = x; v.y = y; v.z = z; vertices.add(v); return this; }
        @Override public class_4588 method_1336(int r, int g, int b, int a) { last().color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255; return this; }
        @Override public class_4588 method_22913(float u, float v) { last().u = u; last().v = v; return this; }
        @Override public class_4588 method_60796(int u, int v) { last().overlay = u & 0xFFFF | v << 16; return this; }
        @Override public class_4588 method_22921(int u, int v) { last().light = u & 0xFFFF | v << 16; return this; }
        @Override public class_4588 method_22914(float x, float y, float z) { var v = last(); v.nx = x; v.ny = y; v.nz = z; return this; }
    }
}
