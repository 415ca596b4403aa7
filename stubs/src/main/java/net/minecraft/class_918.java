// Stand-in for Minecraft's ItemRenderer (class_918): draws an item's baked quads (a unit cube when it has no model) and logs each call.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public class class_918 {
    /** Baked item models the host fills. */
    public final Map<class_1792, class_1087> models = new HashMap<>();
    public final List<Call> calls = new ArrayList<>();
    private List<class_777> cube;

    public record Call(class_1799 stack, class_811 mode, int light, int overlay) {}

    /** Draws on the cutout layer, centred on the pose (quads span 0..1). Empty stacks draw nothing. */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
        // Logs every call, empty stacks included, which the game's renderer does not.
        calls.add(new Call(stack, mode, light, overlay));
        if (stack.method_7960()) return;
        var model = models.get(stack.method_7909());
        List<class_777> quads = new ArrayList<>();
        if (model == null) quads.addAll(cube());
        else {
            var random = class_5819.method_43049(42L);
            for (var side : class_2350.values()) quads.addAll(model.method_4707(null, side, random));
            quads.addAll(model.method_4707(null, null, random));
        }
        matrices.method_22903();
        matrices.method_46416(-0.5F, -0.5F, -0.5F);
        var entry = matrices.method_23760();
        var buffer = vertexConsumers.getBuffer(class_1921.method_23581());
        for (var quad : quads) {
            int[] d = quad.method_3357();
            for (int i = 0; i < 4; i++) {
                int at = i * 8, n = d[at + 7];
                buffer.method_56824(entry, f(d[at]), f(d[at + 1]), f(d[at + 2])).method_39415(d[at + 3]).method_22913(f(d[at + 4]), f(d[at + 5]))
                        .method_22922(overlay).method_60803(light).method_60831(entry, (byte) n / 127F, (byte) (n >> 8) / 127F, (byte) (n >> 16) / 127F);
            }
        }
        matrices.method_22909();
    }

    private static float f(int bits) { return Float.intBitsToFloat(bits); }

    private List<class_777> cube() {
        if (cube == null) {
            var sprite = class_310.method_1551().method_1549(class_1059.field_5275).apply(class_2960.method_60654("missingno"));
            var baker = new class_796();
            cube = new ArrayList<>();
            for (var side : class_2350.values()) cube.add(baker.method_3468(new Vector3f(), new Vector3f(16), new class_783("#missing", null, -1), sprite, side, null, null, true));
        }
        return cube;
    }
}
