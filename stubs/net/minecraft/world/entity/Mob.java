// Stand-in for Minecraft's Mob: a living entity that may walk somewhere and strike a target.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected int xpReward;
    private boolean noAi;
    private final PathNavigation navigation = new PathNavigation(this);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    protected void registerGoals() {
    }

    public SpawnGroupData finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data) {
        return data;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean removeWhenFarAway(double distance) {
        return true;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    /** Hits the target with this mob's attack damage; returns whether it was hurt. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target instanceof LivingEntity living && living.hurtServer(level, (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    public void tick() {
        // Only navigation moves the mob here; the game's mob also runs its goal and target
        // selectors each server tick.
        if (!noAi) navigation.tick();
        super.tick();
    }
}
