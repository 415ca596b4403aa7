// Stand-in for Minecraft's Equipment (class_5151): wearable items.
package net.minecraft;

public interface class_5151 {
    class_1304 method_7685();
    /** Wears the held stack in this item's slot and hands back what the slot held. */
    default class_1271<class_1799> method_48576(class_1792 item, class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        if (!held.method_31574(item)) return class_1271.method_22431(held);
        class_1799 worn = user.method_6118(method_7685());
        user.method_5673(method_7685(), held);
        user.method_6122(hand, worn);
        return class_1271.method_29237(worn, world.field_9236);
    }
}
