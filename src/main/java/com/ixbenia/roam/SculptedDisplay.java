/*
 * Hooks Fabric's after-bake model stage to wrap the roaming_display block and item models, and
 * every variant whose top-level id names that block, in a CastModel. The wrapper's quads come from
 * bake, which reads two bundled binary resources in lockstep: a mesh of positions and normals, and
 * a table of texel rectangles. bake maps those rectangles onto the foundry sprite. CastModel
 * serves the baked quads for the unsided query and passes its other getters through to the wrapped
 * model.
 */
package com.ixbenia.roam;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4730;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/** Replaces the roaming display models with geometry baked from bundled mesh data. */
public final class SculptedDisplay {
    /**
     * This namespace is shared by the three ids below and by the resource path built in geometry.
     */
    private static final String MOD = "ixbenia_foods";
    private static final class_2960 DISPLAY = class_2960.method_60655(MOD, "roaming_display");
    private static final class_2960 BLOCK = class_2960.method_60655(MOD, "block/roaming_display");
    private static final class_2960 ITEM = class_2960.method_60655(MOD, "item/roaming_display");
    /**
     * The sprite is resolved again through the context's textureGetter on every replace call; it
     * is never cached here.
     */
    private static final class_4730 METAL = new class_4730(class_1059.field_5275,
            class_2960.method_60655(MOD, "block/roaming_display/foundry"));

    /**
     * The lambda is called for every baked model, so replace has to filter by id itself.
     */
    static void register() {
        ModelLoadingPlugin.register(context -> context.modifyModelAfterBake().register(SculptedDisplay::replace));
    }

    static class_1087 replace(final class_1087 original, final ModelModifier.AfterBake.Context context) {
        final var base = BLOCK.equals(context.resourceId()) || ITEM.equals(context.resourceId());
        // stateful catches the per-state variant models, whose resourceId differs from BLOCK but
        // whose top-level id's comp_2875 equals DISPLAY.
        final var stateful = context.topLevelId() != null && DISPLAY.equals(context.topLevelId().comp_2875());
        // Null models and models that are already CastModel are returned unchanged, so a second
        // pass never nests wrappers. Each wrap runs bake again and reads the resources again.
        return original == null || original instanceof CastModel || !base && !stateful ? original :
                new CastModel(original, bake(context.textureGetter().apply(METAL)));
    }

    private static DataInputStream geometry(final String name) {
        // requireNonNull turns a missing resource into a NullPointerException, which the
        // IOException handler in bake does not catch.
        return new DataInputStream(new BufferedInputStream(Objects.requireNonNull(
                SculptedDisplay.class.getResourceAsStream("/assets/" + MOD + "/geometry/" + name))));
    }

    /** Reads the packed mesh and UV data and bakes them into quads on the given sprite. */
    static List<class_777> bake(final class_1058 sprite) {
        // The two streams are read side by side, one record from each per face, so they must
        // describe the same number of faces.
        try (final var mesh = geometry("reliquary.mesh"); final var finish = geometry("finish.uv")) {
            final var faces = mesh.readInt();
            if (finish.readInt() != faces) {
                throw new IOException("Display finish does not match mesh");
            }
            // The second int of the UV stream is the texture size used to normalise texel
            // coordinates.
            final var size = (float) finish.readInt();
            final var quads = new ArrayList<class_777>(faces);
            for (var face = 0; face < faces; face++) {
                // A leading byte in each mesh face record is read and thrown away so the stream
                // stays aligned.
                mesh.readUnsignedByte();
                // Adding 0.5 samples the texel centre. With size 16, texel 3 gives (3 + 0.5) / 16
                // = 0.21875.
                final var left = (finish.readUnsignedShort() + 0.5F) / size;
                final var top = (finish.readUnsignedShort() + 0.5F) / size;
                final var right = (finish.readUnsignedShort() + 0.5F) / size;
                final var bottom = (finish.readUnsignedShort() + 0.5F) / size;
                // There are 4 vertices with a stride of 8 ints each. Slots 0 to 2 hold the
                // position, 3 the colour, 4 and 5 the UV, and 7 the normal. Slot 6 stays 0.
                final var vertices = new int[32];
                for (var vertex = 0; vertex < 4; vertex++) {
                    final var index = vertex * 8;
                    for (var axis = 0; axis < 3; axis++) {
                        // Mesh coordinates are divided by 16 before storing, so 8.0 becomes 0.5.
                        vertices[index + axis] = Float.floatToRawIntBits(mesh.readFloat() / 16.0F);
                    }
                    // -1 sets all 32 colour bits.
                    vertices[index + 3] = -1;
                    // Vertices 0 to 3 take the corners (left,top), (right,top), (right,bottom),
                    // (left,bottom). u is right for vertices 1 and 2, and v is top for vertices 0
                    // and 1.
                    final var u = vertex == 1 || vertex == 2 ? right : left;
                    final var v = vertex < 2 ? top : bottom;
                    vertices[index + 4] = Float.floatToRawIntBits(sprite.method_4580(u));
                    vertices[index + 5] = Float.floatToRawIntBits(sprite.method_4570(v));
                }
                // The face normal follows the four vertex positions in the mesh stream.
                final var x = mesh.readFloat();
                final var y = mesh.readFloat();
                final var z = mesh.readFloat();
                // Each component is scaled to a signed byte and packed as x | y<<8 | z<<16. For
                // (0,1,0) that is 127<<8 = 0x7F00; a component of -1 becomes 0x81 after masking.
                final var normal = Math.round(x * 127.0F) & 0xff | (Math.round(y * 127.0F) & 0xff) << 8 |
                        (Math.round(z * 127.0F) & 0xff) << 16;
                for (var vertex = 0; vertex < 4; vertex++) {
                    vertices[vertex * 8 + 7] = normal;
                }
                // The side argument comes from class_2350.method_10147 applied to the same
                // unscaled normal.
                quads.add(new class_777(vertices, -1, class_2350.method_10147(x, y, z), sprite, true));
            }
            // Both streams must end exactly after the last face; any extra byte means the counts
            // and the data disagree.
            if (mesh.read() != -1 || finish.read() != -1) {
                throw new IOException("Unexpected trailing model data");
            }
            // One immutable list is shared by every query on the resulting CastModel.
            return List.copyOf(quads);
        } catch (final IOException error) {
            throw new UncheckedIOException("Cannot bake roaming display", error);
        }
    }

    /** Draws only the cast mesh; the stock model supplies particle sprite, transforms and overrides. */
    private record CastModel(class_1087 base, List<class_777> mesh) implements class_1087 {
        @Override
        public List<class_777> method_4707(final class_2680 state, final class_2350 side, final class_5819 random) {
            // The mesh is returned only for the null side, so none of its quads is tied to a face
            // direction; every sided query gets an empty list.
            return side == null ? mesh : List.of();
        }

        @Override
        public boolean method_4708() {
            return false;
        }

        @Override
        public boolean method_4712() {
            return true;
        }

        @Override
        public boolean method_24304() {
            return true;
        }

        @Override
        public boolean method_4713() {
            return false;
        }

        @Override
        public class_1058 method_4711() {
            return base.method_4711();
        }

        @Override
        public class_809 method_4709() {
            return base.method_4709();
        }

        @Override
        public class_806 method_4710() {
            return base.method_4710();
        }
    }
}
