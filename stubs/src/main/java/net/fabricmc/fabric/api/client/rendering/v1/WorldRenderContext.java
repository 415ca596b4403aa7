// Stand-in for Fabric API's WorldRenderContext: what a world render event sees (the host builds one per frame).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_9779;

public record WorldRenderContext(class_638 world, class_4184 camera, class_9779 tickCounter, class_4587 matrixStack) {}
