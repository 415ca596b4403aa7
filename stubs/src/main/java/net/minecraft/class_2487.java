// Stand-in for Minecraft's NbtCompound (class_2487): named tags; UUIDs as four-int arrays, as the game stores them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();
    public byte getType() { return 10; }
    public class_2487 method_10707() { class_2487 copy = new class_2487(); entries.forEach((k, v) -> copy.entries.put(k, v.method_10707())); return copy; }
    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    public void method_10551(String key) { entries.remove(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public boolean method_10573(String key, int type) {
        class_2520 value = entries.get(key);
        return value != null && (value.getType() == type || type == 99 && value instanceof Num);
    }
    public void method_10582(String key, String value) { entries.put(key, new Str(value)); }
    public String method_10558(String key) { return entries.get(key) instanceof Str s ? s.value : ""; }
    public void method_10544(String key, long value) { entries.put(key, new Num(4, value)); }
    public long method_10537(String key) { return entries.get(key) instanceof Num n ? n.value.longValue() : 0L; }
    public void method_10569(String key, int value) { entries.put(key, new Num(3, value)); }
    public int method_10550(String key) { return entries.get(key) instanceof Num n ? n.value.intValue() : 0; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public void method_25927(String key, UUID id) {
        entries.put(key, new Ints(new int[] { (int) (id.getMostSignificantBits() >> 32), (int) id.getMostSignificantBits(), (int) (id.getLeastSignificantBits() >> 32), (int) id.getLeastSignificantBits() }));
    }
    public boolean method_25928(String key) { return entries.get(key) instanceof Ints i && i.value.length == 4; }
    /**
     * Has none of the game's checks. A missing key, another tag type or a short array throws other
     * exceptions here, where the game throws IllegalArgumentException. A longer array is read from
     * its first four ints.
     */
    public UUID method_25926(String key) {
        int[] v = ((Ints) entries.get(key)).value;
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    /**
     * Prints the Java map form {key=value}, not the game's SNBT text.
     */
    @Override public String toString() { return entries.toString(); }

    /** A string tag. */
    public record Str(String value) implements class_2520 { public byte getType() { return 8; } public Str method_10707() { return this; } }
    /** A number tag: 1 byte, 3 int, 4 long, 5 float, 6 double. */
    public record Num(int type, Number value) implements class_2520 { public byte getType() { return (byte) type; } public Num method_10707() { return this; } }
    /** An int array tag. */
    public record Ints(int[] value) implements class_2520 {
        public byte getType() { return 11; }
        public Ints method_10707() { return new Ints(value.clone()); }
        @Override public boolean equals(Object o) { return o instanceof Ints i && java.util.Arrays.equals(i.value, value); }
        @Override public int hashCode() { return java.util.Arrays.hashCode(value); }
    }
    /** A list tag. */
    public record Lst(java.util.List<class_2520> value) implements class_2520 { public byte getType() { return 9; } public Lst method_10707() { return new Lst(new java.util.ArrayList<>(value)); } }
}
