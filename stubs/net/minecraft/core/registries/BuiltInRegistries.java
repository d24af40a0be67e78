// Stand-in for Minecraft's BuiltInRegistries: the registries that the game's registration fills.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Only three registries; Minecraft's class also has blocks and many others.
 */
public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    public static final List<Registry<?>> REGISTRIES = List.of(ITEM, ENTITY_TYPE, SOUND_EVENT);

    private BuiltInRegistries() {
    }
}
