// Stand-in for Minecraft's Item: a kind of item, with its properties and its use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
        this.properties = properties;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** Items that wear out stack alone. */
    public int getMaxStackSize() {
        return properties.durability > 0 ? 1 : 64;
    }

    public int getMaxDamage() {
        return properties.durability;
    }

    @Override
    public String toString() {
        return properties.id.identifier().toString();
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int durability;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            // Ignored here; the game keeps the rarity, which colours the item's name.
            return this;
        }
    }
}
