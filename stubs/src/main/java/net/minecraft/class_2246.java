// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks this mod's jobs touch.
package net.minecraft;

public final class class_2246 {
    private static class_4970.class_2251 solid() { return class_4970.class_2251.method_9637(); }
    private static class_4970.class_2251 open() { return class_4970.class_2251.method_9637().method_9634(); }
    private static class_4970.class_2251 replaceable() { return open().method_51371(); }
    /**
     * These blocks are not put in the block registry here, so toString shows the class name; in
     * Minecraft each block has a registry id.
     */
    public static final class_2248 field_10124 = new class_2248(replaceable());
    public static final class_2248 field_10340 = new class_2248(solid());
    public static final class_2248 field_10566 = new class_2248(solid());
    public static final class_2248 field_10219 = new class_2248(solid());
    public static final class_2248 field_10253 = new class_2248(solid());
    public static final class_2248 field_28685 = new class_2248(solid());
    public static final class_2248 field_10194 = new class_2248(solid());
    public static final class_2248 field_10362 = new class_2248(solid());
    public static final class_2248 field_10382 = new class_2248(replaceable());
    public static final class_2248 field_10479 = new class_2248(replaceable());
    public static final class_2248 field_10112 = new class_2248(replaceable());
    public static final class_2248 field_10214 = new class_2320(replaceable());
    public static final class_2248 field_10313 = new class_2320(replaceable());
    public static final class_2248 field_10182 = new class_2248(open());
    public static final class_2248 field_10449 = new class_2248(open());
    public static final class_2248 field_10293 = new class_2302(open());
}
