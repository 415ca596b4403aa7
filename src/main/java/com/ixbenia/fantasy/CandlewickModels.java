/*
 * Hooks Fabric's after-bake model stage and, for four item model ids, swaps the baked model for
 * one whose quads are rebuilt from the unbaked source elements. Each element's quads are rotated
 * around a pivot read from a JSON resource, where array entry i belongs to element i. RotatedModel
 * serves those quads and passes every other property through to the original baked model. Any
 * failure while reading or rebuilding throws, which aborts loading of that model.
 */
package com.ixbenia.fantasy;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_783;
import net.minecraft.class_785;
import net.minecraft.class_793;
import net.minecraft.class_796;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Rebakes selected item models, rotating each element's quads around a per-element pivot. */
public final class CandlewickModels {
    public static void register() {
        ModelLoadingPlugin.register(context -> context.modifyModelAfterBake().register((model, modContext) -> {
            // resourceId is preferred; otherwise topLevelId is used with the part from '#' onward
            // removed; otherwise the id is empty, which matches no case below.
            String resourceId = modContext.resourceId() != null
                    ? modContext.resourceId().toString()
                    : modContext.topLevelId() != null ? modContext.topLevelId().toString().split("#")[0] : "";
            // Example: "ixbenia_foods:sealed_spellbook" becomes
            // "ixbenia_foods:item/sealed_spellbook". Ids that already contain '/' are left
            // unchanged.
            if (resourceId.startsWith("ixbenia_foods:") && !resourceId.contains("/")) {
                resourceId = resourceId.replace("ixbenia_foods:", "ixbenia_foods:item/");
            }
            String rotationName = switch (resourceId) {
                case "ixbenia_foods:item/candlewick_hat" -> "candlewick_hat";
                case "ixbenia_foods:item/crescent_candelabra" -> "crescent_candelabra";
                case "ixbenia_foods:item/crescent_candelabra_wearer" -> "crescent_candelabra_wearer";
                case "ixbenia_foods:item/sealed_spellbook" -> "sealed_spellbook";
                default -> null;
            };
            // Only a source that is a class_793 has elements to rebuild; anything else keeps its
            // normal baked model.
            if (rotationName == null || !(modContext.sourceModel() instanceof class_793 source)) return model;

            try (InputStream input = CandlewickModels.class.getResourceAsStream("/assets/ixbenia_foods/fantasy_rotations/" + rotationName + ".json")) {
                // A missing resource fails requireNonNull and ends up in the catch below, and the
                // JSON root must be an array.
                JsonArray rotations = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(input), StandardCharsets.UTF_8)).getAsJsonArray();
                List<class_777> rotatedQuads = new ArrayList<>();
                int elementIndex = 0;
                class_796 baker = new class_796();
                for (class_785 element : source.method_3433()) {
                    // The rotation list must have at least as many entries as the model has
                    // elements, otherwise get throws. Extra entries are ignored.
                    JsonObject entry = rotations.get(elementIndex++).getAsJsonObject();
                    JsonArray pivot = entry.getAsJsonArray("origin");
                    // Dividing by 16 turns element pixel coordinates into the 0–1 space of baked
                    // positions; [8,8,8] becomes (0.5, 0.5, 0.5).
                    Vector3f origin = new Vector3f(pivot.get(0).getAsFloat() / 16f, pivot.get(1).getAsFloat() / 16f, pivot.get(2).getAsFloat() / 16f);
                    // Rotation angles in degrees, applied in Z, Y, X order.
                    Quaternionf rotation = new Quaternionf().rotationZYX((float) Math.toRadians(entry.get("z").getAsFloat()), (float) Math.toRadians(entry.get("y").getAsFloat()), (float) Math.toRadians(entry.get("x").getAsFloat()));
                    for (Map.Entry<class_2350, class_783> faceEntry : element.field_4230.entrySet()) {
                        class_1058 sprite = modContext.textureGetter().apply(source.method_24077(faceEntry.getValue().comp_2869()));
                        // Each face is baked normally with the model's settings, and the rotation
                        // is applied to a copy of the result.
                        class_777 original = baker.method_3468(element.field_4228, element.field_4231, faceEntry.getValue(), sprite, faceEntry.getKey(), modContext.settings(), null, element.field_4229);
                        int[] vertices = original.method_3357().clone();
                        // Quads always have four vertices, so stride is the number of ints per
                        // vertex, with x, y, z first.
                        int stride = vertices.length / 4;
                        for (int vertex = 0; vertex < 4; vertex++) {
                            int base = vertex * stride;
                            Vector3f position = new Vector3f(Float.intBitsToFloat(vertices[base]), Float.intBitsToFloat(vertices[base + 1]), Float.intBitsToFloat(vertices[base + 2]));
                            // Example: pivot (0.5, 0.5, 0.5) and 90° about Y moves (1, 0.5, 0.5)
                            // to (0.5, 0.5, 0).
                            position.sub(origin).rotate(rotation).add(origin);
                            vertices[base] = Float.floatToRawIntBits(position.x);
                            vertices[base + 1] = Float.floatToRawIntBits(position.y);
                            vertices[base + 2] = Float.floatToRawIntBits(position.z);
                        }
                        // The new quad keeps the original's other values, but its facing is
                        // recomputed from the moved vertices.
                        rotatedQuads.add(new class_777(vertices, original.method_3359(), class_796.method_3467(vertices), sprite, original.method_24874()));
                    }
                }
                return new RotatedModel(model, List.copyOf(rotatedQuads));
            } catch (Exception exception) {
                throw new IllegalStateException("Failed to bake Candlewick model " + resourceId, exception);
            }
        }));
    }

    /**
     * Every quad is returned only for a null side, so none is culled as a face of a full block.
     * method_4713 is forced to false, and the rest comes from base.
     */
    record RotatedModel(class_1087 base, List<class_777> quads) implements class_1087 {
        @Override public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
            return side == null ? quads : List.of();
        }
        @Override public boolean method_4708() { return base.method_4708(); }
        @Override public boolean method_4712() { return base.method_4712(); }
        @Override public boolean method_24304() { return base.method_24304(); }
        @Override public boolean method_4713() { return false; }
        @Override public class_1058 method_4711() { return base.method_4711(); }
        @Override public class_809 method_4709() { return base.method_4709(); }
        @Override public class_806 method_4710() { return base.method_4710(); }
    }
}
