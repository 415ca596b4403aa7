// Stand-in for Minecraft's HoeItem (class_1794): tills soil under air into farmland.
package net.minecraft;

import java.util.Set;

public class class_1794 extends class_1766 {
    private static final Set<class_2248> TILLABLE = Set.of(class_2246.field_10219, class_2246.field_10566, class_2246.field_10253, class_2246.field_28685, class_2246.field_10194);
    public class_1794(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }
    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (context.method_8038() == class_2350.field_11033 || !world.method_22347(pos.method_10084()) || !TILLABLE.contains(world.method_8320(pos).method_26204())) return class_1269.field_5811;
        // Tilling leaves the hoe undamaged here; Minecraft's hoe loses one durability per tilled
        // block.
        if (!world.field_9236) world.method_8501(pos, class_2246.field_10362.method_9564());
        return class_1269.method_29236(world.field_9236);
    }
}
