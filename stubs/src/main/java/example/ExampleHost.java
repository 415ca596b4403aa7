// The example host: it does Fabric Loader's part and the game's part in starting this mod, and no more.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1007;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1299;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_5321;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_7157;
import net.minecraft.class_793;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ExampleHost {
    public static final CommandDispatcher<class_2168> COMMANDS = new CommandDispatcher<>();
    public static final FabricItemGroupEntries COMBAT = new FabricItemGroupEntries();
    public static final LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper PLAYER_FEATURES =
            new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper();
    public static final List<String> MIXIN_CONFIGS = new ArrayList<>();
    /** Baked models after the modifiers: the mod's block/item models by resource id, block states by top-level id. */
    public static final Map<class_2960, class_1087> MODELS = new LinkedHashMap<>();
    public static final Map<class_1091, class_1087> STATE_MODELS = new LinkedHashMap<>();
    public static final List<Object> REPLACED = new ArrayList<>();
    public static final Function<class_4730, class_1058> SPRITES = s -> class_310.method_1551().method_1549(s.atlas()).apply(s.texture());
    private static boolean started;

    /** Starts the mod once: every main entrypoint, every client entrypoint, then the registration events. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        JsonObject mod = json("fabric.mod.json");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entrypoint is read as a plain class name, so the object form with an adapter and a
        // value is not accepted here, although Fabric Loader accepts it.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name.getAsString())).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        mod.getAsJsonArray("mixins").forEach(config -> MIXIN_CONFIGS.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString()));
        CommandRegistrationCallback.EVENT.invoker().register(COMMANDS, new class_7157(), class_2170.class_5364.field_25419);
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60654("combat"))).invoker().modifyEntries(COMBAT);
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097,
                new class_1007(new class_591<>()), PLAYER_FEATURES, new class_5617.class_5618());
        loadModels();
    }

    /** Model loading: every plugin with one context; each model baked and passed through the after-bake modifiers. */
    static void loadModels() {
        var ctx = new ModelLoadingPlugin.Context();
        ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(ctx));
        for (String kind : new String[] { "block", "item" }) for (class_2960 id : (kind.equals("block") ? class_7923.field_41175 : class_7923.field_41178).ids()) {
            var model = class_2960.method_60655(id.getNamespace(), kind + "/" + id.getPath());
            if (id.getNamespace().equals("ixbenia_foods") && ExampleHost.class.getClassLoader().getResource(path(model, "models")) != null)
                MODELS.put(model, bake(ctx, model, model, null));
        }
        for (class_2960 id : class_7923.field_41175.ids()) {
            if (!id.getNamespace().equals("ixbenia_foods") || ExampleHost.class.getClassLoader().getResource(path(id, "blockstates")) == null) continue;
            var variants = json(path(id, "blockstates")).getAsJsonObject("variants");
            List<String> states = List.of(""); // variants as the game writes them: "name=value,..." by property name
            for (var p : class_7923.field_41175.method_10223(id).method_9595().method_11659().stream().sorted(Comparator.comparing(p -> p.method_11899())).toList())
                states = states.stream().flatMap(k -> p.values().stream().map(v -> (k.isEmpty() ? "" : k + ",") + p.method_11899() + "=" + v)).toList();
            for (String state : states) for (var v : variants.entrySet())
                if (List.of(("," + state).split(",", -1)).containsAll(List.of(v.getKey().split(",")))) {
                    var top = new class_1091(id, state);
                    // Only the variant's model id is read here, so its x, y and uvlock settings
                    // are ignored and every model bakes with default settings; the game applies
                    // those rotations.
                    STATE_MODELS.put(top, bake(ctx, class_2960.method_60654(v.getValue().getAsJsonObject().get("model").getAsString()), null, top));
                    break;
                }
        }
    }

    private static String path(class_2960 id, String dir) { return "assets/" + id.getNamespace() + "/" + dir + "/" + id.getPath() + ".json"; }

    private static class_1087 bake(ModelLoadingPlugin.Context ctx, class_2960 model, class_2960 resourceId, class_1091 topLevelId) {
        var source = class_793.parse(json(path(model, "models")).toString());
        var baked = source.bake(SPRITES);
        var result = ctx.modifyModelAfterBake().invoker().modifyModelAfterBake(baked, new ModelModifier.AfterBake.Context(resourceId, topLevelId, source, SPRITES, new class_3665() {}));
        if (result != baked) REPLACED.add(resourceId != null ? resourceId : topLevelId);
        return result;
    }

    /** One client tick (the world's, then END_CLIENT_TICK) and one frame: BEFORE_ENTITIES, the entity pass, AFTER_ENTITIES. */
    public static void clientTick(Runnable entityPass) {
        var client = class_310.method_1551();
        // Each tick fires only END_CLIENT_TICK, not START_CLIENT_TICK, and does none of the game's
        // other per-tick client work apart from the world's own tick.
        if (client.field_1687 != null) client.field_1687.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        var frame = new WorldRenderContext(client.field_1687, client.field_1773.method_19418(), client.method_60646(), new net.minecraft.class_4587());
        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(frame);
        entityPass.run();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(frame);
    }

    static JsonObject json(String resource) {
        try (var in = ExampleHost.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, resource), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static Object create(String className) {
        try {
            // Only a public no-argument constructor is used here, while Fabric Loader's default
            // adapter also resolves static field and method references written as Class::member.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Blocks: " + class_7923.field_41175.ids());
        System.out.println("Items: " + class_7923.field_41178.ids());
        System.out.println("Block entity types: " + class_7923.field_41181.ids());
        System.out.println("Commands: " + COMMANDS.paths());
        System.out.println("Combat group entries: " + COMBAT.items());
        BlockRenderLayerMap.INSTANCE.blocks.forEach((block, layer) -> System.out.println("Render layer: block " + block + " -> " + layer));
        BlockRenderLayerMap.INSTANCE.items.forEach((item, layer) -> System.out.println("Render layer: item " + item + " -> " + layer));
        REPLACED.forEach(model -> System.out.println("Model replaced by a modifier: " + model));
        PLAYER_FEATURES.registered.forEach(feature -> System.out.println("Player feature renderer: " + feature.getClass().getName()));
        class_5616.factories.forEach((type, factory) -> System.out.println("Block entity renderer: " + class_7923.field_41181.getId(type)
                + " -> " + factory.create(new class_5614.class_5615()).getClass().getName()));
        for (String config : MIXIN_CONFIGS) {
            JsonObject mixins = json(config);
            for (String side : new String[] { "mixins", "client" })
                if (mixins.has(side)) mixins.getAsJsonArray(side).forEach(name -> System.out.println("Mixin config " + config + " (" + side + "): "
                        + mixins.get("package").getAsString() + "." + name.getAsString()));
        }
    }
}
