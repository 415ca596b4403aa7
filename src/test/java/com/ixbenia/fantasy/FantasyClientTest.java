/*
 * Exercises the fantasy items' client side against the host's client. It covers the bow model
 * predicates, the scythe's light slots and atlas entries, the sweep trail recorded during the
 * entity pass and drawn as ribbons, the candelabra player layer, the rebaked candlewick models,
 * the swing curves, and a bytecode check of every fantasy mixin. Every test starts with the same
 * world, a viewer at (0, 64, 0) and the camera at cam. Light positions are compared relative to
 * that camera.
 */
package com.ixbenia.fantasy;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.*;

import com.google.gson.JsonParser;
import example.ExampleHost;

import net.minecraft.*;
import org.joml.Vector4f;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

class FantasyClientTest {
    final class_310 client = class_310.method_1551();
    final class_638 world = new class_638();
    final class_746 player = new class_746(world, "Viewer");
    final class_243 cam = new class_243(3, 60, -2);

    @BeforeAll static void init() { ExampleHost.start(); }

    /**
     * Runs before each test to put the fresh world and player into the shared client, and to reset
     * the camera and tick delta that earlier tests may have changed.
     */
    @BeforeEach void client() {
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1773.method_19418().pos = cam;
        client.method_60646().tickDelta = 1;
        player.method_5814(0, 64, 0);
    }

    /**
     * A light vector holds a position relative to the camera in x, y and z, plus a separate value
     * in w. For pos (3, 65, 0), the expected vector is (0, 5, 2, w).
     */
    void near(class_243 pos, float w, Vector4f v) {
        assertEquals(0, v.distance((float) (pos.field_1352 - cam.field_1352), (float) (pos.field_1351 - cam.field_1351), (float) (pos.field_1350 - cam.field_1350), w), 1e-4, () -> pos + " " + w + " / " + v);
    }

    @Test void bowPullCountsUseOfThatStackOnly() {
        var bow = new class_1799(FantasyItems.BOW);
        class_6395 pull = class_5272.get(FantasyItems.BOW, class_2960.method_60654("pull")), pulling = class_5272.get(FantasyItems.BOW, class_2960.method_60654("pulling"));
        player.method_6122(class_1268.field_5808, bow);
        assertEquals(0, pulling.method_27825(bow, world, player, 0));
        player.method_6019(class_1268.field_5808);
        for (int i = 0; i < 10; i++) player.method_5773();
        assertEquals(0.5F, pull.method_27825(bow, world, player, 0));
        assertEquals(1, pulling.method_27825(bow, world, player, 0));
        var other = new class_1799(FantasyItems.BOW);
        // A second stack of the same bow reads 0 for both values, and so does the pulled stack
        // with no entity. The values therefore follow the stack in use, not the item.
        assertEquals(0, pull.method_27825(other, world, player, 0) + pulling.method_27825(other, world, player, 0) + pull.method_27825(bow, world, null, 0));
    }

    @Test void lightsFollowSweepsAndTheNearestEightHoldersWithTrailEveryThirdTick() {
        ExampleHost.clientTick(() -> {});
        assertEquals(new Vector4f(0, 0, 0, 0), ScytheLighting.light(0)); // an empty slot is no light
        var sweep = new FantasyItems.Sweep(world, player, class_1268.field_5808);
        world.method_8649(sweep);
        for (int i = 9; i >= 1; i--) { // farthest first; the off hand counts too
            var holder = new class_1309(class_1299.field_6097, world);
            holder.method_5875(true);
            holder.method_5814(i * 10, 64, 0);
            holder.method_36456(90);
            holder.method_6122(i == 1 ? class_1268.field_5810 : class_1268.field_5808, new class_1799(FantasyItems.SCYTHE));
            world.method_8649(holder);
        }
        world.method_8649(new class_1309(class_1299.field_6097, world)); // holds nothing
        client.method_60646().tickDelta = 0.5F;
        class_243 before = sweep.method_19538();
        ExampleHost.clientTick(() -> {});
        // The Sweep is nearest and drawn halfway between its last two positions; holders get 0.65 along their facing and 1.15 up.
        near(new class_243((before.field_1352 + sweep.method_23317()) / 2, 65, (before.field_1350 + sweep.method_23321()) / 2), 5, ScytheLighting.light(0));
        // Slot 0 goes to the Sweep, so only the seven nearest holders, at x = 10 to 70, fill slots
        // 1 to 7; the holders at 80 and 90 get no slot. Yaw 90 faces -x, hence the offset x −
        // 0.65.
        for (int i = 1; i < 8; i++) near(new class_243(i * 10 - 0.65, 65.15, 0), 4, ScytheLighting.light(i));
        client.method_60646().tickDelta = 1;
        // Light 8 is past the eighth source: the newest trail point, then every other one back.
        List<class_243> samples = new ArrayList<>();
        // Ticks until three ticks have shown a new trail point in slot 8, marked by w = 2.3, with
        // a cap of nine ticks. With a point every third tick, samples 0 and 2 are six ticks apart.
        for (int i = 0; samples.size() < 3 && i < 9; i++) {
            ExampleHost.clientTick(() -> {});
            if (ScytheLighting.light(8).w == 2.3F) samples.add(sweep.method_19538());
        }
        assertEquals(3, samples.size());
        near(samples.get(2), 2.3F, ScytheLighting.light(8));
        // Slot 9 holds the point two samples back, which is six ticks older. Its w is scaled by 1
        // − 6/13 ≈ 0.538, giving about 1.24.
        near(samples.get(0), 2.3F * (1 - 6 / 13F), ScytheLighting.light(9));
        class_1058 grip = client.method_1549(class_1059.field_5275).apply(class_2960.method_60655("nazgul_weaponry_vol_3", "death_grip_anim2"));
        // An atlas slot holds a sprite's u and v bounds in the block atlas. Slot 1 matches this
        // sprite, and slot 0 differs from it.
        assertEquals(new Vector4f(grip.method_4594(), grip.method_4593(), grip.method_4577(), grip.method_4575()), ScytheLighting.atlas(1));
        assertNotEquals(ScytheLighting.atlas(0), ScytheLighting.atlas(1));
    }

    @ParameterizedTest @ValueSource(longs = { 0, 300_000_000 }) // past 2^24 a float time loses the tick delta
    void sweepTrailIsRecordedDuringTheEntityPassAndDrawnAsFadingRibbons(long time) throws Exception {
        // The world clock is written through reflection on the declared time field.
        var clock = class_1937.class.getDeclaredField("time");
        clock.setAccessible(true);
        clock.setLong(world, time);
        var sweep = new FantasyItems.Sweep(world, player, class_1268.field_5808);
        world.method_8649(sweep);
        var layer = class_1921.method_42600(class_2960.method_60655("ixbenia_foods", "textures/effect/scythe_trail_white.png"));
        // What the render-position mixin passes on for each entity drawn: its position relative to the camera.
        Runnable pass = () -> world.entities().forEach(e -> ScytheOrbitTrail.recordRendered(e, e.method_23317() - cam.field_1352, e.method_23318() - cam.field_1351, e.method_23321() - cam.field_1350, 1));
        world.method_8649(new class_1309(class_1299.field_6097, world));
        // Twenty-one ticks, each running the recording pass, build up the trail.
        for (int i = 0; i < 21; i++) ExampleHost.clientTick(pass);
        ScytheOrbitTrail.recordRendered(sweep, 50, 0, 0, 1); // outside the pass: ignored (it would reset the trail)
        // Finds the buffer that drew into the trail layer. The vertices added after start belong
        // to the next tick's frame.
        var drawn = class_4597.class_4598.created.stream().filter(b -> b.drawn.containsKey(layer)).findFirst().orElseThrow().drawn.get(layer);
        int start = drawn.size();
        ExampleHost.clientTick(pass);
        // 20 points (after 20 ticks the Sweep holds still and repeats are skipped), 19 quads in each of three
        // ribbons; the oldest point is 21 ticks old, so it fades to 3/8.
        var frame = drawn.subList(start, drawn.size());
        assertEquals(3 * 19 * 4, frame.size());
        int[] alpha = frame.stream().mapToInt(v -> v.color >>> 24).toArray();
        // Each ribbon has 19 × 4 = 76 vertices, so indices 0 and 75, 76 and 151, and 152 and 227
        // are the first and last vertex of each ribbon. color >>> 24 takes the alpha byte.
        assertArrayEquals(new int[] { 11, 31, 38, 102, 96, 255 }, new int[] { alpha[0], alpha[75], alpha[76], alpha[151], alpha[152], alpha[227] });
        var a = frame.get(226); var b = frame.get(227);
        // The last two vertices straddle the newest point, so their midpoint equals the Sweep's
        // position relative to the camera. w is 0 on both sides of the comparison.
        near(sweep.method_19538(), 0, new Vector4f((a.x + b.x) / 2, (a.y + b.y) / 2, (a.z + b.z) / 2, 0));
    }

    @Test void orbitTrailResetsOnJumpsAndPrunesOldPoints() {
        var trail = new OrbitTrail();
        trail.sample(0, 0, 0, 0);
        trail.sample(0.01, 0, 0, 1); // closer than 0.02: skipped
        trail.sample(8, 0, 0, 2); // exactly 8: kept
        assertEquals(2, trail.points().size());
        trail.sample(8, 0, 8.1, 3); // a jump past 8 starts over
        assertEquals(List.of(new OrbitTrail.Point(8, 0, 8.1, 3)), trail.points());
        trail.sample(8, 1, 8.1, 20);
        trail.prune(27.5); // 24.5 old: dropped
        // The point from time 20 is 7.5 ticks old and stays.
        assertEquals(List.of(new OrbitTrail.Point(8, 1, 8.1, 20)), trail.points());
        assertEquals(0.5F, OrbitTrail.opacity(40, 20));
    }

    @Test void candelabraLayerDrawsForAChestCandelabraOrWearerOnAVisiblePlayer() {
        var feature = (CandelabraFeature) ExampleHost.PLAYER_FEATURES.registered.stream().filter(f -> f instanceof CandelabraFeature).findFirst().orElseThrow();
        var renderer = client.method_1480();
        var buffers = class_4597.method_22991(new class_9799(256));
        var matrices = new class_4587();
        // Each case lists the slot, the worn item, invisibility, and the number of item renders
        // expected. Only a visible wearer with the candelabra or the wearer item on the chest gets
        // a render, and in both cases the candelabra is drawn.
        Object[][] cases = { { class_1304.field_6174, FantasyItems.CANDELABRA, false, 1 }, { class_1304.field_6174, FantasyItems.WEARER, false, 1 },
                { class_1304.field_6174, FantasyItems.WEARER, true, 0 }, { class_1304.field_6169, FantasyItems.CANDELABRA, false, 0 },
                { class_1304.field_6174, FantasyItems.HAT, false, 0 } };
        for (Object[] c : cases) {
            // A fresh wearer for each case keeps one case's equipment out of the next.
            var wearer = new class_742(world, "Wearer");
            wearer.method_5673((class_1304) c[0], new class_1799((class_1792) c[1]));
            wearer.invisible = (boolean) c[2];
            int calls = renderer.calls.size();
            feature.method_4199(matrices, buffers, 0xF000F0, wearer, 0, 0, 1, 0, 0, 0);
            assertEquals(c[3], renderer.calls.size() - calls, Arrays.toString(c));
            if (c[3].equals(1)) assertSame(FantasyItems.CANDELABRA, renderer.calls.getLast().stack().method_7909());
        }
        // The two drawn cases add 24 vertices each to the layer from method_23581. The matrix
        // stack ends where it began.
        assertEquals(2 * 24, buffers.pending.get(class_1921.method_23581()).vertices.size());
        assertEquals(new org.joml.Matrix4f(), matrices.method_23760().method_23761());
    }

    @Test void candlewickModelsAreRebakedTurnedAboutTheirPivotAndNoOthers() {
        // Collects the paths of models the host holds as RotatedModel. Exactly these four are
        // rotated, and the larger total shows that the other models were left as they were.
        var rotated = ExampleHost.MODELS.entrySet().stream().filter(e -> e.getValue() instanceof CandlewickModels.RotatedModel).map(e -> e.getKey().getPath()).sorted().toList();
        assertEquals(List.of("item/candlewick_hat", "item/crescent_candelabra", "item/crescent_candelabra_wearer", "item/sealed_spellbook"), rotated);
        assertTrue(ExampleHost.MODELS.size() > 4);
        // The hat's 8x8 box turned 45° about the centre: every corner lands on an axis through the pivot, y unchanged.
        var quads = ExampleHost.MODELS.get(class_2960.method_60655("ixbenia_foods", "item/candlewick_hat")).method_4707(null, null, class_5819.method_43049(0));
        assertEquals(6, quads.size());
        for (var quad : quads) for (int i = 0; i < 4; i++) {
            int[] d = quad.method_3357();
            // Baked quad data is eight ints per vertex, with x, y and z first as float bits. Here
            // x and z are taken relative to the block centre.
            float x = Float.intBitsToFloat(d[i * 8]) - 0.5F, y = Float.intBitsToFloat(d[i * 8 + 1]), z = Float.intBitsToFloat(d[i * 8 + 2]) - 0.5F;
            // An 8×8 box has its corners at ±0.25 on x and z, which is √0.125 ≈ 0.354 from the
            // centre. Turned 45°, each corner lies on an axis, so one of its coordinates is 0.
            assertEquals(Math.sqrt(0.125), Math.hypot(x, z), 1e-5);
            assertEquals(0, Math.min(Math.abs(x), Math.abs(z)), 1e-5);
            assertTrue(y == 0 || y == 6 / 16F);
        }
    }

    @Test void swingCurvesMeetAtTheirStageBoundaries() {
        // Each row gives the progress, sweep and diagonal at the boundaries 0, 0.25, 0.65 and 1.
        // The extra row at 2, past the end, has both values at 0.
        float[][] expected = { { 0, 0, 0 }, { 0.25F, -1, -0.45F }, { 0.65F, 1.35F, 0.65F }, { 1, 0, 0 }, { 2, 0, 0 } };
        for (float[] e : expected) {
            assertEquals(e[1], ScytheSwing.sweep(e[0]), 1e-5);
            assertEquals(e[2], ScytheSwing.diagonal(e[0]), 1e-5);
            // A value just below each boundary lies within 1e-3 of the boundary value, so adjacent
            // stages join without a jump.
            assertEquals(ScytheSwing.sweep(e[0] - 1e-4F), ScytheSwing.sweep(e[0]), 1e-3);
        }
        assertEquals(0.175F, ScytheSwing.sweep(0.45F), 1e-5);
        assertEquals(1, ScytheSwing.lift(0.5F), 1e-6);
        assertEquals(0, ScytheSwing.lift(-1));
    }

    /** F10 and the uniform half of F6, by reading: every mixin is listed, and each @Inject names one target its handler fits. */
    @Test @SuppressWarnings("unchecked") void mixinsAreListedAndEachHandlerFitsItsTarget() throws Exception {
        assertTrue(ExampleHost.MIXIN_CONFIGS.contains("ixbenia_foods.fantasy.mixins.json"));
        var config = JsonParser.parseReader(new java.io.InputStreamReader(getClass().getResourceAsStream("/ixbenia_foods.fantasy.mixins.json"))).getAsJsonObject();
        List<String> names = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(n -> names.add(n.getAsString()));
        config.getAsJsonArray("client").forEach(n -> names.add(n.getAsString()));
        assertEquals(6, new HashSet<>(names).size());
        for (String name : names) {
            var node = new ClassNode();
            new ClassReader(getClass().getResourceAsStream("/com/ixbenia/fantasy/mixin/" + name + ".class")).accept(node, 0);
            // The target is the first class in @Mixin's value, read from the class file's
            // invisible annotations. @Inject is read from the visible ones.
            var target = Class.forName(((List<Type>) value(node.invisibleAnnotations, "Mixin", "value")).get(0).getClassName());
            int injects = 0;
            for (MethodNode handler : node.methods) {
                var at = (List<String>) value(handler.visibleAnnotations, "Inject", "method");
                if (at == null) continue;
                injects++;
                // A reference is either a bare name or a name with a descriptor, such as tick()V.
                // A bare name matches every overload with that name, while a full reference
                // matches only the method with that descriptor. Exactly one match is required.
                String ref = at.get(0), method = ref.split("\\(")[0];
                List<Method> found = Arrays.stream(target.getDeclaredMethods()).filter(m -> m.getName().equals(method) && (method.equals(ref) || ref.equals(method + Type.getMethodDescriptor(m)))).toList();
                assertEquals(1, found.size(), name);
                Type[] args = Type.getArgumentTypes(handler.desc);
                // The handler takes the target's parameters followed by one callback argument:
                // CallbackInfo for a void target, CallbackInfoReturnable otherwise. It is static
                // exactly when the target is.
                assertArrayEquals(Type.getArgumentTypes(found.get(0)), Arrays.copyOf(args, args.length - 1), name);
                assertEquals(found.get(0).getReturnType() == void.class ? "CallbackInfo" : "CallbackInfoReturnable", args[args.length - 1].getClassName().replaceAll(".*\\.", ""), name);
                assertEquals(java.lang.reflect.Modifier.isStatic(found.get(0).getModifiers()), (handler.access & Opcodes.ACC_STATIC) != 0, name);
                // A handler that cancels must be cancellable, or Mixin throws when it does.
                boolean cancels = Arrays.stream(handler.instructions.toArray()).anyMatch(i -> i instanceof MethodInsnNode call && call.name.matches("cancel|setReturnValue"));
                assertEquals(cancels, Boolean.TRUE.equals(value(handler.visibleAnnotations, "Inject", "cancellable")), name);
            }
            assertEquals(1, injects, name);
        }
    }

    /**
     * ASM stores annotation values as a flat list of name and value pairs, so names sit at even
     * indexes. The method returns null when the annotation or the key is absent, and cancellable
     * relies on that to default to false.
     */
    static Object value(List<AnnotationNode> annotations, String type, String key) {
        for (var a : annotations == null ? List.<AnnotationNode>of() : annotations)
            if (a.desc.endsWith("/" + type + ";"))
                for (int i = 0; a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        return null;
    }
}
