// Stand-in for Minecraft's MobEntity (class_1308): persistence, AI switch, home position, interaction.
package net.minecraft;

public class class_1308 extends class_1309 {
    private boolean persistent, aiDisabled;
    private class_2338 home;
    private int homeRange = -1;
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }
    public void method_5971() { persistent = true; }
    public void method_5977(boolean disabled) { aiDisabled = disabled; }
    public void method_18408(class_2338 target, int range) { home = target; homeRange = range; }
    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
}
