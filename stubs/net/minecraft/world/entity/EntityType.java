// Stand-in for Minecraft's EntityType: a kind of entity, with its id, size and factory.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>(
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player")), 0.6F, 1.8F);

    private final ResourceKey<EntityType<?>> key;
    private final float width, height;

    private EntityType(ResourceKey<EntityType<?>> key, float width, float height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return key.identifier().toString();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** The stand-in neither saves entities nor has a summon command, so only the id and size are kept. */
    public static class Builder<T extends Entity> {
        private float width = 0.6F, height = 1.8F;

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // Drops factory and category; Minecraft's builder keeps both for spawning.
            return new Builder<>();
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> noSave() {
            return this;
        }

        public Builder<T> noSummon() {
            return this;
        }

        /**
         * Range is ignored; Minecraft uses it to choose which clients track the entity.
         */
        public Builder<T> clientTrackingRange(int chunks) {
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(key, width, height);
        }
    }
}
