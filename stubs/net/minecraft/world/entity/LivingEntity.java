// Stand-in for Minecraft's LivingEntity: an entity with health, attributes, effects and sight.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot;
    private float yHeadRot;
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private Vec3 lastPosition;

    /** As in the game, a living entity's type must have been given its attributes. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        // Base value only; the game's attribute map also applies modifiers.
        return attributes.getValue(attribute);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    /** Takes damage, unless invulnerable; at no health left the entity dies. Returns whether it was hurt. */
    public boolean hurtServer(ServerLevel level, float amount) {
        // The amount is taken off whole, with no armour, no damage source and no hurt cooldown
        // between hits, unlike the game.
        if (isInvulnerable() || !isAlive() || amount <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Any earlier effect of the same kind is replaced; the game merges them, keeping the
        // longer or stronger one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean isSleeping() {
        return false;
    }

    /** Sight from eye to eye, up to 128 blocks, stopped by any solid block on the way. */
    public boolean hasLineOfSight(Entity target) {
        if (target.level() != level()) return false;
        Vec3 from = getEyePosition(), to = target.getEyePosition();
        double distance = Math.sqrt(from.distanceToSqr(to));
        if (distance > 128) return false;
        Vec3 step = to.subtract(from).normalize().scale(0.1);
        Vec3 point = from;
        for (double walked = 0; walked < distance; walked += 0.1, point = point.add(step))
            if (level().getBlockState(BlockPos.containing(point)).isSolidRender()) return false;
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); )
            if (!it.next().tick()) it.remove();
        Vec3 now = position();
        walkAnimation.update(lastPosition == null ? 0 : (float) Math.sqrt(Math.pow(now.x - lastPosition.x, 2) + Math.pow(now.z - lastPosition.z, 2)));
        lastPosition = now;
    }

    @Override
    public String describe() {
        return super.describe() + " health " + health;
    }
}
