// Stand-in for Minecraft's SynchedEntityData: an entity's synced values, each defined before use.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Object[] values;

    private SynchedEntityData(Object[] values) {
        this.values = values;
    }

    /** Slots are numbered per class, after those of its superclasses. */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        // No limit check here; Minecraft throws once a class passes 254 slots.
        synchronized (COUNTS) {
            int id = COUNTS.getOrDefault(owner, -1);
            if (id < 0) {
                id = 0;
                for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
                    if (COUNTS.containsKey(c)) { id = COUNTS.get(c); break; }
            }
            COUNTS.put(owner, id + 1);
            return new EntityDataAccessor<>(id, serializer);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        T value = (T) values[accessor.id()];
        if (value == null) throw new IllegalStateException("Entity data " + accessor.id() + " was never defined");
        return value;
    }

    /**
     * Stores without marking dirty or calling the entity's onSyncedDataUpdated, as Minecraft's set
     * does.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        get(accessor);
        values[accessor.id()] = accessor.serializer().copy().apply(value);
    }

    public static class Builder {
        private final Object[] values = new Object[256];

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values[accessor.id()] != null) throw new IllegalArgumentException("Duplicate entity data id " + accessor.id());
            values[accessor.id()] = value;
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
