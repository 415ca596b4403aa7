/*
 * Client start-up wiring: it initializes ScytheLighting, ScytheOrbitTrail and the Candlewick model
 * hook, adds the candelabra layer to player renderers, and registers BOW's "pull" and "pulling"
 * predicates.
 */
package com.ixbenia.fantasy;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

public final class FantasyClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ScytheLighting.initialize();
        ScytheOrbitTrail.initialize();
        CandlewickModels.register();
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registration, context) -> {
            // Only class_1007 renderers receive the layer.
            if (entityRenderer instanceof class_1007 playerRenderer) registration.register(new CandelabraFeature(playerRenderer));
        });

        // The value is not clamped: 10 gives 0.5 and 30 gives 1.5. It is zero unless the entity's
        // method_6030 is this exact stack.
        class_5272.method_27879(FantasyItems.BOW, class_2960.method_60654("pull"), (stack, level, entity, seed) -> entity != null && entity.method_6030() == stack ? entity.method_6048() / 20.0f : 0.0f);
        // Reports 1 only while method_6115 is true and the same stack is in use.
        class_5272.method_27879(FantasyItems.BOW, class_2960.method_60654("pulling"), (stack, level, entity, seed) -> entity != null && entity.method_6115() && entity.method_6030() == stack ? 1.0f : 0.0f);
    }
}
