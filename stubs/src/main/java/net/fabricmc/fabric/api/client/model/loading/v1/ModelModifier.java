// Stand-in for Fabric API's ModelModifier: the after-bake modifier and what it is told about the model.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.function.Function;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1100;
import net.minecraft.class_2960;
import net.minecraft.class_3665;
import net.minecraft.class_4730;

public interface ModelModifier {
    @FunctionalInterface
    interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        record Context(class_2960 resourceId, class_1091 topLevelId, class_1100 sourceModel, Function<class_4730, class_1058> textureGetter, class_3665 settings) {}
    }
}
