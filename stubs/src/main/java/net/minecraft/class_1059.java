// Stand-in for Minecraft's SpriteAtlasTexture (class_1059): an atlas that places each new texture in the next 1/16 cell.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1059 {
    public static final class_2960 field_5275 = class_2960.method_60654("textures/atlas/blocks.png");
    public final class_2960 id;
    public final Map<class_2960, class_1058> sprites = new LinkedHashMap<>();

    public class_1059(class_2960 id) { this.id = id; }

    /** getSprite: the cells fill row by row in order of first request. */
    public class_1058 method_4608(class_2960 texture) {
        return sprites.computeIfAbsent(texture, t -> {
            int n = sprites.size(); float u = n % 16 / 16F, v = n / 16 / 16F;
            return new class_1058(t, u, v, u + 1 / 16F, v + 1 / 16F);
        });
    }
}
