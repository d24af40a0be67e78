// Stand-in for Minecraft's EntityDataSerializers: the kinds of synced values.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>(value -> value);

    private EntityDataSerializers() {
    }
}
