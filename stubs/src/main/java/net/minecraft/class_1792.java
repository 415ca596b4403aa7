// Stand-in for Minecraft's Item (class_1792) and its Settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** Each block's item, filled in by BlockItem. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    private final class_1793 settings;
    public class_1792(class_1793 settings) { this.settings = settings; }
    public class_1792 method_8389() { return this; }
    public int method_7841() { return settings.maxDamage; }
    public class_9285 attributes() { return settings.attributes; }
    /**
     * Food is not handled: the game's default use starts eating an item with a food component,
     * while this always passes.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    @Override public String toString() { class_2960 id = class_7923.field_41178.getId(this); return id == null ? getClass().getSimpleName() : id.toString(); }

    public static class class_1793 {
        int maxCount = 64, maxDamage;
        class_9285 attributes;
        public class_1793 method_7889(int count) { maxCount = count; return this; }
        public class_1793 method_7895(int damage) { maxDamage = damage; maxCount = 1; return this; }
        public class_1793 method_57348(class_9285 modifiers) { attributes = modifiers; return this; }
    }
}
