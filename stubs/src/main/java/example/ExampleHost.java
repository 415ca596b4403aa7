// The example host: it does Fabric Loader's part and the game's part in starting this mod, and no more.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1007;
import net.minecraft.class_1299;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ExampleHost {
    public static final CommandDispatcher<class_2168> COMMANDS = new CommandDispatcher<>();
    public static final FabricItemGroupEntries COMBAT = new FabricItemGroupEntries();
    public static final LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper PLAYER_FEATURES =
            new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper();
    public static final List<String> MIXIN_CONFIGS = new ArrayList<>();
    private static boolean started;

    /** Starts the mod once: every main entrypoint, every client entrypoint, then the registration events. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        JsonObject mod = json("fabric.mod.json");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name.getAsString())).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        mod.getAsJsonArray("mixins").forEach(config -> MIXIN_CONFIGS.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString()));
        CommandRegistrationCallback.EVENT.invoker().register(COMMANDS, new class_7157(), class_2170.class_5364.field_25419);
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60654("combat"))).invoker().modifyEntries(COMBAT);
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097,
                new class_1007(new class_591<>()), PLAYER_FEATURES, new class_5617.class_5618());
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
