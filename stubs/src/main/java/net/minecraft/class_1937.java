// Stand-in for Minecraft's World (class_1937): block states by position, block entities and their tickers, entities, time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_4538 {
    public final boolean field_9236;
    /**
     * A fixed seed here gives every world the same random sequence; Minecraft does not seed world
     * randomness this way.
     */
    public final class_5819 field_9229 = class_5819.method_43049(20240801L);
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_5455 registries = new class_5455();
    private long time;
    /** Columns within this many blocks of the origin are loaded. */
    public int loadedRadius = 256;

    protected class_1937(class_5321<class_1937> key, boolean isClient) { this.key = key; this.field_9236 = isClient; }

    public class_5321<class_1937> method_27983() { return key; }
    public class_5455 method_30349() { return registries; }
    public long method_8510() { return time; }
    public boolean method_22340(class_2338 pos) { return Math.abs(pos.method_10263()) <= loadedRadius && Math.abs(pos.method_10260()) <= loadedRadius; }
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).getFluidState(); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    /**
     * Only the loaded area is checked; Minecraft's server world checks spawn protection and the
     * world border.
     */
    public boolean method_8505(class_1657 player, class_2338 pos) { return method_22340(pos); }
    /** Block-entity update packets the server sent to clients, in order. */
    public final List<class_2622> blockEntityUpdates = new ArrayList<>();
    /** updateListeners: on the server, the block entity's update packet (if any) goes to the clients. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_2586 entity = method_8321(pos);
        class_2622 packet = field_9236 || entity == null ? null : entity.method_38235();
        if (packet != null) blockEntityUpdates.add(packet);
    }

    /** Sets a state; the old block hears onStateReplaced, and a block entity provider gets its block entity. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // No neighbor updates or listener calls happen here, unlike Minecraft's two-argument call,
        // which uses flags that notify neighbors and clients.
        class_2680 old = method_8320(pos);
        if (old == state || !method_22340(pos)) return false;
        if (state.method_26204() == class_2246.field_10124) states.remove(pos); else states.put(pos, state);
        old.method_26204().method_9536(old, this, pos, state, false);
        class_2586 entity = blockEntities.get(pos);
        if (entity != null) entity.method_31664(state);
        else if (state.method_26204() instanceof class_2343 provider && (entity = provider.method_10123(pos, state)) != null) {
            entity.method_31662(this);
            blockEntities.put(pos, entity);
        }
        return true;
    }
    public void method_8544(class_2338 pos) {
        class_2586 entity = blockEntities.remove(pos);
        if (entity != null) entity.method_11012();
    }
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26204() == class_2246.field_10124) return false;
        if (drop && this instanceof class_3218 server) class_2248.method_9609(state, server, pos, method_8321(pos), breaker, class_1799.field_8037).forEach(stack -> class_2248.method_9577(this, pos, stack));
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }
    public List<class_1297> entities() { return entities; }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities)
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        return found;
    }

    /** Full-cube shapes of every solid block that the box touches. */
    public Iterable<class_265> method_20812(class_1297 entity, class_238 box) {
        List<class_265> shapes = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY) - 1; y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_238 cube = new class_238(x, y, z, x + 1, y + 1, z + 1);
                    if (method_8320(pos).method_26204().solid() && cube.intersects(box)) shapes.add(new class_265(cube));
                }
        return shapes;
    }
    public boolean method_8587(class_1297 entity, class_238 box) { return !method_20812(entity, box).iterator().hasNext(); }

    /** One world tick: time advances, block entity tickers run, entities tick, removed ones leave. */
    public void tick() {
        time++;
        for (class_2586 entity : List.copyOf(blockEntities.values())) {
            if (entity.method_11015()) continue;
            class_2680 state = method_8320(entity.method_11016());
            if (state.method_26204() instanceof class_2343 provider) tickWith(provider.method_31645(this, state, entity.method_11017()), entity, state);
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_31481()) continue;
            entity.resetPosition();
            entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }
    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickWith(class_5558<T> ticker, class_2586 entity, class_2680 state) {
        if (ticker != null) ticker.tick(this, entity.method_11016(), state, (T) entity);
    }
}
