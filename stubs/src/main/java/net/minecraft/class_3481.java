// Stand-in for Minecraft's BlockTags (class_3481): the flowers tag.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_20339 = class_6862.of("flowers", class_2246.field_10182, class_2246.field_10449);
}
