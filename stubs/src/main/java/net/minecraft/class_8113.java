// Stand-in for Minecraft's DisplayEntity (class_8113) and its ItemDisplayEntity: keeps the display data it reads.
package net.minecraft;

public class class_8113 extends class_1297 {
    protected class_2487 display = new class_2487();
    public class_8113(class_1299<?> type, class_1937 world) { super(type, world); }
    @Override public void method_5749(class_2487 nbt) { display = nbt.method_10707(); }

    public static class class_8122 extends class_8113 {
        public class_8122(class_1299<?> type, class_1937 world) { super(type, world); }
    }
}
