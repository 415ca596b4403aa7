// Stand-in for Minecraft's ModelElement (class_785): a box from/to in pixels, its faces and shade flag.
package net.minecraft;

import java.util.Map;

import org.joml.Vector3f;

public class class_785 {
    public final Vector3f field_4228, field_4231;
    public final Map<class_2350, class_783> field_4230;
    public final boolean field_4229;

    public class_785(Vector3f from, Vector3f to, Map<class_2350, class_783> faces, boolean shade) { field_4228 = from; field_4231 = to; field_4230 = faces; field_4229 = shade; }
}
