// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): the order in which a use reaches blocks and items.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    private final class_3222 player;
    public class_3225(class_3222 player) { this.player = player; }
    /** A use in the air: the held item's use; a changed stack goes back into the hand. */
    public class_1269 method_14256(class_3222 user, class_1937 world, class_1799 stack, class_1268 hand) {
        if (user.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7909().method_7836(world, user, hand);
        if (result.method_5466() != stack) user.method_6122(hand, result.method_5466());
        return result.method_5467();
    }
    /** A use on a block: the event, the block with the item, the block alone (main hand), then the item on the block. */
    public class_1269 method_14262(class_3222 user, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(user, world, hand, hit);
        if (result != class_1269.field_5811) return result;
        class_2680 state = world.method_8320(hit.method_17777());
        class_9062 withItem = state.method_55780(stack, world, user, hand, hit);
        if (withItem == class_9062.field_47728 || withItem == class_9062.field_47729) return withItem == class_9062.field_47728 ? class_1269.field_5812 : class_1269.field_21466;
        if (withItem == class_9062.field_47731 && hand == class_1268.field_5808 && (result = state.method_55781(world, user, hit)).method_23665()) return result;
        if (stack.method_7960() || user.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(user, hand, hit));
    }
}
