// Stand-in for Minecraft's Inventory: a player's 36 slots (the first nine the hotbar) and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SIZE = 36;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(SIZE, ItemStack.EMPTY));
    private ItemStack offhand = ItemStack.EMPTY;
    private int selected;

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public ItemStack getOffhandItem() {
        return offhand;
    }

    public boolean contains(ItemStack stack) {
        return items.stream().anyMatch(held -> !held.isEmpty() && held.getItem() == stack.getItem())
                || !offhand.isEmpty() && offhand.getItem() == stack.getItem();
    }

    /** Tops up a matching stack, else takes the first empty slot; false when nothing fits. */
    public boolean add(ItemStack stack) {
        for (ItemStack held : items)
            if (!held.isEmpty() && held.getItem() == stack.getItem() && held.getCount() + stack.getCount() <= held.getItem().getMaxStackSize()) {
                held.grow(stack.getCount());
                return true;
            }
        for (int slot = 0; slot < SIZE; slot++)
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack);
                return true;
            }
        return false;
    }
}
