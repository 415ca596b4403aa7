// Stand-in for Minecraft's JsonUnbakedModel (class_793): elements and texture variables read from model JSON.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.joml.Vector3f;

public class class_793 implements class_1100 {
    private static final class_2960 MISSING = class_2960.method_60654("missingno");
    private final List<class_785> elements; private final Map<String, String> textures;

    public class_793(List<class_785> elements, Map<String, String> textures) { this.elements = elements; this.textures = textures; }

    public List<class_785> method_3433() { return elements; }

    /** "#name" or "name" follows the texture variables to an id on the block atlas; missingno when unresolved. */
    public class_4730 method_24077(String name) {
        // No parent model is consulted, unlike the game: a variable missing from this model's own
        // map gives missingno.
        String key = name.startsWith("#") ? name.substring(1) : name;
        for (int hops = 0; hops < 16; hops++) {
            String value = textures.get(key);
            if (value == null) break;
            if (!value.startsWith("#")) { var id = class_2960.method_12829(value); return new class_4730(class_1059.field_5275, id == null ? MISSING : id); }
            key = value.substring(1);
        }
        return new class_4730(class_1059.field_5275, MISSING);
    }

    /** Host helper: reads "textures" and "elements" (from, to, shade, faces with texture, uv, tintindex). */
    public static class_793 parse(String json) {
        // Only textures and elements are read; parent, display, overrides, element rotation and
        // cullface are ignored, unlike the game's deserializer.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        Map<String, String> textures = new HashMap<>();
        if (root.has("textures")) root.getAsJsonObject("textures").entrySet().forEach(e -> textures.put(e.getKey(), e.getValue().getAsString()));
        List<class_785> elements = new ArrayList<>();
        if (root.has("elements")) for (var element : root.getAsJsonArray("elements")) {
            JsonObject o = element.getAsJsonObject();
            Map<class_2350, class_783> faces = new EnumMap<>(class_2350.class);
            for (var e : o.getAsJsonObject("faces").entrySet()) {
                JsonObject f = e.getValue().getAsJsonObject();
                faces.put(side(e.getKey()), new class_783(f.get("texture").getAsString(), f.has("uv") ? floats(f.getAsJsonArray("uv")) : null,
                        f.has("tintindex") ? f.get("tintindex").getAsInt() : -1));
            }
            float[] from = floats(o.getAsJsonArray("from")), to = floats(o.getAsJsonArray("to"));
            elements.add(new class_785(new Vector3f(from), new Vector3f(to), faces, !o.has("shade") || o.get("shade").getAsBoolean()));
        }
        return new class_793(elements, textures);
    }

    /** Host helper: bakes every element face with class_796 into an unsided model. */
    public class_1087 bake(Function<class_4730, class_1058> sprites) {
        List<class_777> quads = new ArrayList<>();
        var baker = new class_796();
        // Every quad goes into the unsided list because cullface is never read, whereas the game
        // files culled faces under their side.
        for (var element : elements) element.field_4230.forEach((side, face) ->
                quads.add(baker.method_3468(element.field_4228, element.field_4231, face, sprites.apply(method_24077(face.comp_2869())), side, null, null, element.field_4229)));
        return new class_1087.Quads(List.copyOf(quads), sprites.apply(method_24077("particle")));
    }

    private static float[] floats(JsonArray array) {
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; i++) values[i] = array.get(i).getAsFloat();
        return values;
    }

    private static class_2350 side(String name) {
        return switch (name) {
            case "down" -> class_2350.field_11033; case "up" -> class_2350.field_11036; case "north" -> class_2350.field_11043;
            case "south" -> class_2350.field_11035; case "west" -> class_2350.field_11039; case "east" -> class_2350.field_11034;
            default -> throw new JsonParseException("Unknown face: " + name);
        };
    }
}
