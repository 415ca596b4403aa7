// Stand-in for Fabric API's WorldRenderEvents: the events around the entity pass of a world frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<BeforeEntities> BEFORE_ENTITIES = new Event<BeforeEntities>(listeners -> context -> { for (var l : listeners) l.beforeEntities(context); });
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<AfterEntities>(listeners -> context -> { for (var l : listeners) l.afterEntities(context); });

    @FunctionalInterface public interface BeforeEntities { void beforeEntities(WorldRenderContext context); }
    @FunctionalInterface public interface AfterEntities { void afterEntities(WorldRenderContext context); }
}
