// Stand-in for Minecraft's StateManager (class_2689): a block's properties and its interned states.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_2689<O, S> {
    private final class_2248 owner;
    final List<class_2769<?>> properties;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2689(class_2248 owner, List<class_2769<?>> properties) { this.owner = owner; this.properties = properties; }
    class_2680 initial() {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) values.put(property, property.values().get(0));
        return state(values);
    }
    class_2680 state(Map<class_2769<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), v -> new class_2680(owner, v)); }
    public List<class_2769<?>> method_11659() { return properties; }

    public static final class class_2690<O, S> {
        private final class_2248 owner;
        private final List<class_2769<?>> properties = new java.util.ArrayList<>();
        public class_2690(class_2248 owner) { this.owner = owner; }
        /**
         * Adds with none of Minecraft's checks, so duplicate names and properties with under two
         * values go through.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) { properties.addAll(List.of(added)); return this; }
        class_2689<O, S> build() { return new class_2689<>(owner, List.copyOf(properties)); }
    }
}
