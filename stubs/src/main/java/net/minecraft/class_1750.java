// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a placed block goes, and the placer's yaw.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) { super(context.method_8036(), context.method_20287(), context.hit()); }
    @Override public class_2338 method_8037() {
        class_2338 clicked = super.method_8037();
        return method_8045().method_8320(clicked).method_26204().replaceable() ? clicked : clicked.method_10093(method_8038());
    }
    public float method_8044() { return method_8036() == null ? 0 : method_8036().method_36454(); }
}
