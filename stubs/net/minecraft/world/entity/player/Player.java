// Stand-in for Minecraft's Player: a living entity with an inventory, cooldowns and a bed.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    private boolean sleeping;

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getOffhandItem();
    }

    @Override
    public float getEyeHeight() {
        // Fixed here, whereas the game lowers it while crouching, swimming or sleeping.
        return 1.62F;
    }

    @Override
    public boolean isSleeping() {
        return sleeping;
    }

    public void startSleeping() {
        // Only the flag is set; the game's version takes a bed position.
        sleeping = true;
    }

    public void stopSleeping() {
        sleeping = false;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }
}
