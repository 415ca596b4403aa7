// Stand-in for Minecraft's BlockSoundGroup (class_2498).
package net.minecraft;

public record class_2498(float volume, float pitch, class_3414 method_10595, class_3414 step, class_3414 method_10598, class_3414 method_10596, class_3414 fall) {
    private static class_3414 sound(String name) { return class_3414.method_47908(class_2960.method_60654("block.stone." + name)); }
    public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F, sound("break"), sound("step"), sound("place"), sound("hit"), sound("fall"));
}
