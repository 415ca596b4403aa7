// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and damage that breaks it.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count, damage;
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7919() { return damage; }
    public int method_7936() { return method_7909().method_7841(); }
    public boolean method_7963() { return method_7936() > 0 && !method_7960(); }
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Creative players take damage here too, unlike Minecraft, where a creative player's stack
        // is never damaged.
        if (!method_7963() || entity.method_37908().field_9236) return;
        damage += amount;
        if (damage >= method_7936()) { method_7934(1); damage = 0; }
    }
    public class_1799 method_7971(int amount) { class_1799 part = method_7972(); part.count = Math.min(amount, method_7947()); count -= part.count; return part; }
    /** encode / fromNbtOrEmpty: the item's registry id and the count. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        // Only id and count are written, so damage is lost; Minecraft's encoding also keeps the
        // stack's components, damage included.
        nbt.method_10582("id", java.util.Objects.requireNonNull(class_7923.field_41178.getId(item), "unregistered item").toString());
        nbt.method_10569("count", count);
        return nbt;
    }
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        return item == null ? field_8037 : new class_1799(item, nbt.method_10550("count"));
    }
    public class_1799 method_7972() { class_1799 copy = new class_1799(item, count); copy.damage = damage; return copy; }
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
