// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): a block entity's position, type and NBT sent to clients.
package net.minecraft;

public record class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
    public static class_2622 method_38585(class_2586 entity) { return new class_2622(entity.method_11016(), entity.method_11017(), entity.method_16887(entity.method_10997().method_30349())); }
}
