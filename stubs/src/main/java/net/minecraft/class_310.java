// Stand-in for Minecraft's MinecraftClient (class_310): the one client with its world, player, target, renderers, atlases, tick counter.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_239 field_1765;
    public class_757 field_1773 = new class_757();
    private final class_918 itemRenderer = new class_918();
    private final class_9779 tickCounter = new class_9779();
    private final Map<class_2960, class_1059> atlases = new HashMap<>();

    public static class_310 method_1551() { return INSTANCE; }
    public class_918 method_1480() { return itemRenderer; }
    public class_9779 method_60646() { return tickCounter; }
    /**
     * Any atlas id is made on first use here; Minecraft looks it up among its loaded atlases.
     */
    public Function<class_2960, class_1058> method_1549(class_2960 atlas) { return atlases.computeIfAbsent(atlas, class_1059::new)::method_4608; }
}
