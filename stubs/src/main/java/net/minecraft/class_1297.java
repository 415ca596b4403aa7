// Stand-in for Minecraft's Entity (class_1297): position, previous position, yaw, velocity, box, tracker, name, removal.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final class_2945 tracker = new class_2945();
    private double x, y, z;
    public double field_6038, field_5971, field_5989;
    private float yaw;
    private class_243 velocity = new class_243(0, 0, 0);
    public boolean field_6037;
    private boolean removed, noGravity, invulnerable;
    private class_2561 customName;

    public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }
    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public class_2945 method_5841() { return tracker; }
    public MinecraftServer method_5682() { return world instanceof class_3218 server ? server.getServer() : null; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void resetPosition() { field_6038 = x; field_5971 = y; field_5989 = z; }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); }
    public float method_17681() { return type.width(); }
    public float method_17682() { return type.height(); }
    public class_238 method_5829() { double w = method_17681() / 2.0; return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w); }
    public double method_5858(class_1297 other) { return Math.pow(other.x - x, 2) + Math.pow(other.y - y, 2) + Math.pow(other.z - z, 2); }
    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public boolean method_7325() { return false; }
    public boolean invisible;
    public boolean method_5767() { return invisible; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5740() { return noGravity; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean method_5655() { return invulnerable; }
    public class_2561 method_5797() { return customName; }
    public void method_5665(class_2561 name) { customName = name; }
    public class_8109 method_48923() { return new class_8109(); }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5810() { return false; }
    public void method_5697(class_1297 entity) { }
    public boolean method_31746() { return true; }
    public boolean method_5662(class_2487 nbt) { return method_31746() && method_5786(nbt); }
    /**
     * Writes the fixed id "entity"; the game stores the entity type's registry id under "id".
     */
    public boolean method_5786(class_2487 nbt) { nbt.method_10582("id", "entity"); method_5749(nbt); return true; }
    public void method_5749(class_2487 nbt) { }
    /**
     * Spawns even an empty stack and returns null if spawning fails; the game returns null for an
     * empty stack or a client world, sets a pickup delay and returns the entity regardless.
     */
    public class_1542 method_5699(class_1799 stack, float yOffset) {
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        return world.method_8649(item) ? item : null;
    }
    /** Moves by the velocity, stopped by solid blocks on each axis in turn. */
    protected void move() {
        double dy = class_259.method_1085(class_2350.class_2351.field_11052, method_5829(), world.method_20812(this, method_5829().method_1012(0, velocity.field_1351, 0)), velocity.field_1351);
        y += dy;
        double dx = class_259.method_1085(class_2350.class_2351.field_11048, method_5829(), world.method_20812(this, method_5829().method_1012(velocity.field_1352, 0, 0)), velocity.field_1352);
        x += dx;
        double dz = class_259.method_1085(class_2350.class_2351.field_11051, method_5829(), world.method_20812(this, method_5829().method_1012(0, 0, velocity.field_1350)), velocity.field_1350);
        z += dz;
        velocity = new class_243(dx == velocity.field_1352 ? velocity.field_1352 : 0, dy == velocity.field_1351 ? velocity.field_1351 : 0, dz == velocity.field_1350 ? velocity.field_1350 : 0);
    }
    /**
     * Empty here; the game's base entity tick handles fire, air, portals and similar.
     */
    public void method_5773() { }
}
