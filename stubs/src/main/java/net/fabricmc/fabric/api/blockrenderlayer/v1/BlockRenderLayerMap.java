// Stand-in for Fabric API's BlockRenderLayerMap: remembers the render layer put for each block and item.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    public final Map<class_2248, class_1921> blocks = new LinkedHashMap<>();
    public final Map<class_1792, class_1921> items = new LinkedHashMap<>();

    /**
     * Only kept here; Fabric API hands the layer to the game's render layers.
     */
    public void putBlock(class_2248 block, class_1921 layer) { blocks.put(Objects.requireNonNull(block, "null block"), layer); }
    public void putItem(class_1792 item, class_1921 layer) { items.put(Objects.requireNonNull(item, "null item"), layer); }
}
