// Stand-in for Minecraft's LivingEntity (class_1309): health, hands and equipment, item use, swing, sight, gravity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health = 20.0F;
    private float bodyYaw, headYaw;
    private class_1268 activeHand;
    private int useTime;
    public class_1268 field_6266 = class_1268.field_5808;
    public float field_6251;
    public class_1282 lastDamageSource;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
    public float method_6032() { return health; }
    /**
     * Floored at zero only; the game also caps health at the max health attribute.
     */
    public void method_6033(float health) { this.health = Math.max(0, health); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    /**
     * Takes the whole amount off health; the game also applies armor, resistance and hurt
     * cooldown, and handles death.
     */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_5655() || !method_5805()) return false;
        lastDamageSource = source;
        method_6033(health - amount);
        return true;
    }
    public void method_5636(float yaw) { bodyYaw = yaw; }
    public void method_5847(float yaw) { headYaw = yaw; }
    public float bodyYaw() { return bodyYaw; }
    public float headYaw() { return headYaw; }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    public class_1306 method_6068() { return class_1306.field_6183; }
    public void method_6019(class_1268 hand) { activeHand = hand; useTime = 0; }
    public boolean method_6115() { return activeHand != null; }
    public class_1799 method_6030() { return activeHand == null ? class_1799.field_8037 : method_5998(activeHand); }
    public int method_6048() { return activeHand == null ? 0 : useTime; }
    public float method_6055(float tickDelta) { return field_6251; }
    /** getHandSwingDuration: the mixin target; six ticks without haste or fatigue. */
    private int method_6028() { return 6; }
    /** True when no solid block lies on the line between the two entities' eyes. */
    public boolean method_6057(class_1297 other) {
        // Tests whole solid blocks at eight points per block; the game raycasts block collision
        // shapes.
        class_243 from = method_19538().method_1031(0, method_17682() * 0.85, 0);
        class_243 to = other.method_19538().method_1031(0, other.method_17682() * 0.85, 0);
        int steps = (int) Math.ceil(from.distanceTo(to) * 8);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = class_2338.method_49637(class_3532.method_16436(t, from.field_1352, to.field_1352), class_3532.method_16436(t, from.field_1351, to.field_1351), class_3532.method_16436(t, from.field_1350, to.field_1350));
            if (method_37908().method_8320(pos).method_26204().solid()) return false;
        }
        return true;
    }
    protected void method_16080(class_3218 world, class_1282 source) { }
    protected void method_23883(class_1297 attacker) { }
    /**
     * Fixed gravity and drag; the game's movement uses attributes, slipperiness and fluids.
     */
    @Override public void method_5773() {
        if (activeHand != null) useTime++;
        if (!method_5740()) method_18800(method_18798().field_1352, method_18798().field_1351 - 0.08, method_18798().field_1350);
        move();
        class_243 v = method_18798();
        method_18800(v.field_1352 * 0.6, v.field_1351 * 0.98, v.field_1350 * 0.6);
    }
}
