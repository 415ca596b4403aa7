// Stand-in for Fabric API's ModelLoadingPlugin: plugins kept for the host's model loading, with the after-bake hook.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;

@FunctionalInterface
public interface ModelLoadingPlugin {
    /** Every registered plugin, in order; the host runs each with one Context. */
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }

    void onInitializeModelLoader(Context pluginContext);

    /** One model load: after-bake modifiers run in order, each given the previous one's model. */
    final class Context {
        private final Event<ModelModifier.AfterBake> afterBake = new Event<ModelModifier.AfterBake>(listeners -> (model, context) -> {
            for (var l : listeners) model = l.modifyModelAfterBake(model, context);
            return model;
        });
        public Event<ModelModifier.AfterBake> modifyModelAfterBake() { return afterBake; }
    }
}
