/*
 * Starts the host once and checks the effects of the entrypoints. The roaming display is
 * registered as a block and as a block entity type, the combat group holds fourteen items, there
 * is one command path, the block has its render layer, and the first player feature is a
 * CandelabraFeature. The test then loads each of the two mixin configs from the classpath and
 * resolves every listed mixin class by name.
 */
package com.ixbenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.ixbenia.fantasy.CandelabraFeature;

import example.ExampleHost;

import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** J0: the host loads every entrypoint named in fabric.mod.json and fires the registration events. */
class StartTest {
    @Test
    void hostStartsEveryEntrypointAndRegistration() throws Exception {
        ExampleHost.start();
        var display = class_2960.method_60655("ixbenia_foods", "roaming_display");
        assertTrue(class_7923.field_41175.ids().contains(display));
        assertTrue(class_7923.field_41181.ids().contains(display));
        assertEquals(14, ExampleHost.COMBAT.items().size());
        assertEquals(List.of("pokeroam open"), ExampleHost.COMMANDS.paths());
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.blocks.get(class_7923.field_41175.method_10223(display)));
        assertInstanceOf(CandelabraFeature.class, ExampleHost.PLAYER_FEATURES.registered.get(0));
        // Every mixin the configs name exists under the config's package.
        assertEquals(2, ExampleHost.MIXIN_CONFIGS.size());
        for (String config : ExampleHost.MIXIN_CONFIGS) {
            // Each config is a resource at the classpath root. Class.forName throws if a listed
            // mixin is absent, and getAsJsonArray returns null for a missing side, so each config
            // needs both a mixins array and a client array.
            var json = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/" + config))).getAsJsonObject();
            for (String side : new String[] { "mixins", "client" })
                for (var name : json.getAsJsonArray(side)) Class.forName(json.get("package").getAsString() + "." + name.getAsString());
        }
    }
}
