// Stand-in for Minecraft's Registry (class_2378): values kept by id in registration order.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Already registered: " + id);
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }
    /**
     * Unknown ids give null here; Minecraft's defaulted item and block registries give air
     * instead.
     */
    public T method_10223(class_2960 id) { return byId.get(id); }
    public class_2960 getId(T value) { return ids.get(value); }
    public Set<class_2960> ids() { return byId.keySet(); }
    public Collection<T> values() { return byId.values(); }
}
