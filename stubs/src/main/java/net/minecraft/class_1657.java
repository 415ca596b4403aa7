// Stand-in for Minecraft's PlayerEntity (class_1657): name, chat it receives, cooldowns, spectator state.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1796 cooldowns = new class_1796();
    public final List<class_2561> messages = new ArrayList<>();
    public boolean spectator;
    public boolean allowModifyWorld = true;

    public class_1657(class_1937 world, String name) { super(class_1299.field_6097, world); this.name = name; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
    public class_1796 method_7357() { return cooldowns; }
    @Override public boolean method_7325() { return spectator; }
    public boolean method_7294() { return allowModifyWorld && !spectator; }
    /**
     * Ignores its arguments; without world modification the game still checks the stack's
     * can-place-on rule.
     */
    public boolean method_7343(class_2338 pos, class_2350 side, class_1799 stack) { return method_7294(); }
    @Override public void method_5773() { cooldowns.method_7903(); super.method_5773(); }
}
