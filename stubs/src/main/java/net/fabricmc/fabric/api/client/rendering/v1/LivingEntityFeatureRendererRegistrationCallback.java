// Stand-in for Fabric API's LivingEntityFeatureRendererRegistrationCallback: lets mods add feature layers to living renderers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_922;

@FunctionalInterface
public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<LivingEntityFeatureRendererRegistrationCallback>(listeners -> (type, renderer, helper, context) -> {
        for (var l : listeners) l.registerRenderers(type, renderer, helper, context);
    });

    void registerRenderers(class_1299<? extends class_1309> entityType, class_922<?, ?> entityRenderer, RegistrationHelper registrationHelper, class_5617.class_5618 context);

    /** Keeps the features registered for one renderer, in order. */
    final class RegistrationHelper {
        public final List<class_3887<?, ?>> registered = new ArrayList<>();
        /**
         * Only listed here; in Fabric API this adds the feature to the entity renderer.
         */
        public void register(class_3887<?, ?> featureRenderer) { registered.add(featureRenderer); }
    }
}
