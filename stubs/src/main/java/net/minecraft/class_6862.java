// Stand-in for Minecraft's TagKey (class_6862): a named tag with its members.
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<Object> members) {
    @SafeVarargs public static <T> class_6862<T> of(String id, T... members) { return new class_6862<>(class_2960.method_60654(id), Set.of((Object[]) members)); }
    public boolean contains(Object value) { return members.contains(value); }
}
