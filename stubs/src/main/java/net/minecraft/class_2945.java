// Stand-in for Minecraft's DataTracker (class_2945): values by tracked key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> values = new HashMap<>();
    public <T> void method_12778(class_2940<T> key, T value) { values.put(key, value); }
    @SuppressWarnings("unchecked") public <T> T method_12789(class_2940<T> key) { return (T) values.get(key); }
}
