/*
 * Checks the client side of the roaming display in two tests. The first starts the example host
 * and reads the shipped mesh and UV files alongside the cast model's baked quads. It compares
 * positions, texture coordinates and facing quad by quad, then checks that other models and
 * already-cast models are left as they are. The second builds a small PC screen class with ASM and
 * passes it through PastureMenuPlugin.postApply under two mixin names. It then loads the result
 * and calls its methods with the client's crosshair first on air, then on a pasture block.
 */
package com.ixbenia.roam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.objectweb.asm.Opcodes.*;

import com.cobblemon.mod.common.block.PastureBlock;

import example.ExampleHost;

import java.io.DataInputStream;
import java.util.List;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;

class RoamClientTest {
    static class_2960 id(String path) { return class_2960.method_60655("ixbenia_foods", path); }

    /** R10: the shipped mesh, baked through the after-bake modifier, becomes the block, item and state models. */
    @Test
    void displayModelsAreCastFromTheMesh() throws Exception {
        ExampleHost.start();
        var display = class_7923.field_41175.method_10223(id("roaming_display"));
        // The display's item must be registered in the layer map with the render layer that
        // class_1921.method_23581 returns.
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.items.get(display.method_8389()));
        // Exactly three replaced ids mention roaming_display, in this order: the block model, the
        // item model and the state id with an empty variant string.
        assertEquals(List.of(id("block/roaming_display"), id("item/roaming_display"), new class_1091(id("roaming_display"), "")),
                ExampleHost.REPLACED.stream().filter(m -> m.toString().contains("roaming_display")).toList());
        var model = ExampleHost.MODELS.get(id("block/roaming_display"));
        // With a null face the full quad list comes back. The next checks require the state model
        // to share the block model's class, and the face asked for with field_11036 to have an
        // empty list.
        var quads = model.method_4707(null, null, null);
        assertSame(model.getClass(), ExampleHost.STATE_MODELS.get(new class_1091(id("roaming_display"), "")).getClass());
        assertTrue(model.method_4707(null, class_2350.field_11036, null).isEmpty());
        var foundry = ExampleHost.SPRITES.apply(new class_4730(class_1059.field_5275, id("block/roaming_display/foundry")));
        // The model's particle sprite must be the very foundry sprite the host's sprite lookup
        // hands out.
        assertSame(foundry, model.method_4711());
        try (var mesh = new DataInputStream(getClass().getResourceAsStream("/assets/ixbenia_foods/geometry/reliquary.mesh"));
                var uv = new DataInputStream(getClass().getResourceAsStream("/assets/ixbenia_foods/geometry/finish.uv"))) {
            // The mesh file opens with its quad count, which must match the baked list. The UV
            // file's first int is skipped, and its second is the texture size in texels.
            assertEquals(mesh.readInt(), quads.size());
            uv.readInt();
            float size = uv.readInt();
            for (var quad : quads) {
                // A byte ahead of each quad's data is read past without a check.
                mesh.readByte();
                float[] rect = new float[4]; // left, top, right, bottom in texels; the texel centre is sampled
                // Each edge becomes a fraction of the texture: with a size of 16, a stored 7 gives
                // (7 + 0.5) / 16 = 0.46875.
                for (int i = 0; i < 4; i++) rect[i] = (uv.readUnsignedShort() + 0.5F) / size;
                int[] data = quad.method_3357();
                for (int v = 0; v < 4; v++) {
                    // Each vertex spans eight ints: x, y, z as float bits at offsets 0 to 2, and u
                    // and v at 4 and 5. Mesh coordinates are in sixteenths, so a stored 8 must
                    // bake to 0.5.
                    for (int axis = 0; axis < 3; axis++) assertEquals(mesh.readFloat() / 16, Float.intBitsToFloat(data[v * 8 + axis]));
                    // Vertices 0 and 3 take the left edge and 1 and 2 the right; 0 and 1 take the
                    // top and 2 and 3 the bottom. So vertex 1 sits at right, top.
                    float u = v == 1 || v == 2 ? rect[2] : rect[0], w = v < 2 ? rect[1] : rect[3];
                    // The fraction is mapped between the sprite's two u bounds: bounds 0.25 and
                    // 0.5 with u = 0.46875 give 0.3671875.
                    assertEquals(foundry.method_4594() + (foundry.method_4577() - foundry.method_4594()) * u, Float.intBitsToFloat(data[v * 8 + 4]), 1e-6);
                    assertEquals(foundry.method_4593() + (foundry.method_4575() - foundry.method_4593()) * w, Float.intBitsToFloat(data[v * 8 + 5]), 1e-6);
                }
                // Three more floats per quad give the direction stored in the mesh. It must equal
                // both the quad's face and the face worked out from the vertex data.
                var side = class_2350.method_10147(mesh.readFloat(), mesh.readFloat(), mesh.readFloat());
                assertEquals(side, quad.getFace());
                assertEquals(side, class_796.method_3467(data)); // the winding faces the same way
            }
            // Nothing may follow the last quad in the mesh file.
            assertEquals(-1, mesh.read());
        }
        // Other models pass through; a cast model is not wrapped twice.
        assertTrue(ExampleHost.MODELS.get(id("block/display_case")) instanceof class_1087.Quads);
        // Handing the already-cast model back to replace must return the same instance.
        assertSame(model, SculptedDisplay.replace(model, new ModelModifier.AfterBake.Context(id("block/roaming_display"), null, null, ExampleHost.SPRITES, null)));
    }

    /** R11: postApply guards PCGUI's void cobbreeding method that reads PastureBlock's PART; it runs only on a pasture. */
    @Test
    void pcScreenMethodIsGuardedUntilAPastureIsTargeted() throws Exception {
        String name = "com/cobblemon/mod/common/client/gui/pc/PCGUI";
        var writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(V21, ACC_PUBLIC, name, null, "java/lang/Object", null);
        writer.visitField(ACC_PUBLIC | ACC_STATIC, "ran", "I", null, null);
        // Each row holds a name, a descriptor and a flag. A non-empty flag makes the method read
        // PastureBlock's PART before adding one to ran. The int method returns 1 instead of
        // nothing.
        for (String[] method : new String[][] { { "cobbreedingOpen", "()V", "part" }, { "cobbreedingClose", "()V", "" }, { "cobbreedingSlot", "()I", "part" } }) {
            var m = writer.visitMethod(ACC_PUBLIC | ACC_STATIC, method[0], method[1], null, null);
            if (!method[2].isEmpty()) {
                m.visitFieldInsn(GETSTATIC, "com/cobblemon/mod/common/block/PastureBlock", "Companion", "Lcom/cobblemon/mod/common/block/PastureBlock$Companion;");
                m.visitMethodInsn(INVOKEVIRTUAL, "com/cobblemon/mod/common/block/PastureBlock$Companion", "getPART", "()Lnet/minecraft/class_2758;", false);
                m.visitInsn(POP);
            }
            m.visitFieldInsn(GETSTATIC, name, "ran", "I");
            m.visitInsn(ICONST_1);
            m.visitInsn(IADD);
            m.visitFieldInsn(PUTSTATIC, name, "ran", "I");
            if (method[1].endsWith("V")) m.visitInsn(RETURN); else { m.visitInsn(ICONST_1); m.visitInsn(IRETURN); }
            m.visitMaxs(0, 0);
        }
        var node = new ClassNode();
        new ClassReader(writer.toByteArray()).accept(node, 0);
        var plugin = new PastureMenuPlugin();
        plugin.postApply(name.replace('/', '.'), node, "com.ixbenia.roam.mixin.PasturePokemonMixin", null);
        // Counts before any change are 8 for the void PART reader, 5 for the plain method and 9
        // for the int one; the PasturePokemonMixin name leaves all three alone.
        assertEquals(List.of(8, 5, 9), node.methods.stream().map(m -> m.instructions.size()).toList());
        plugin.postApply(name.replace('/', '.'), node, "com.ixbenia.roam.mixin.PastureMenuCompatibilityMixin", null);
        // The compatibility mixin name adds four instructions to the void PART reader only. The
        // method without PART and the one returning int keep their counts.
        assertEquals(List.of(12, 5, 9), node.methods.stream().map(m -> m.instructions.size()).toList());
        var out = new ClassWriter(ClassWriter.COMPUTE_FRAMES); // as Mixin writes the class
        node.accept(out);
        byte[] bytes = out.toByteArray();
        // A child loader defines the rewritten bytes, so their methods can be called by
        // reflection.
        var pcgui = new ClassLoader(getClass().getClassLoader()) {
            Class<?> load() { return defineClass(null, bytes, 0, bytes.length); }
        }.load();
        var client = class_310.method_1551();
        var world = new class_638();
        var pos = new class_2338(3, 64, 3);
        client.field_1687 = world;
        // The guard reads the client world and the crosshair hit, here a hit on the upper face at
        // pos, where no block has been set yet.
        client.field_1765 = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        var ran = pcgui.getField("ran");
        for (String method : new String[] { "cobbreedingOpen", "cobbreedingClose", "cobbreedingSlot" }) pcgui.getMethod(method).invoke(null);
        assertEquals(2, ran.getInt(null)); // only the guarded method returned early: the crosshair is on air
        world.method_8501(pos, new PastureBlock(class_4970.class_2251.method_9637()).method_9564());
        // With a pasture block at the targeted spot, the guarded method runs through and the count
        // reaches 3.
        pcgui.getMethod("cobbreedingOpen").invoke(null);
        assertEquals(3, ran.getInt(null));
        // Clears the world and hit set on the client above, so later code does not see them.
        client.field_1687 = null;
        client.field_1765 = null;
    }
}
