/*
 * Defines a motionless, silent, weightless, invulnerable mob that carries its owner's UUID in
 * synced entity data. DoppelgangerService reaches the mob and its owner through the Body methods.
 * On each server tick the entity removes itself once it reaches the rules' lifetime or the service
 * stops treating it as active.
 */
package net.mcreator.schizophrenia.entity;

import java.util.UUID;

import net.mcreator.schizophrenia.core.DoppelgangerRules;
import net.mcreator.schizophrenia.core.DoppelgangerService;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A still, silent, invulnerable body bound to an owner. */
public final class DoppelgangerEntity extends PathfinderMob implements DoppelgangerService.Body {
	/**
	 * The owner is kept as UUID text, and owner() parses it on each call.
	 */
	private static final EntityDataAccessor<String> OWNER =
			SynchedEntityData.defineId(DoppelgangerEntity.class, EntityDataSerializers.STRING);

	public DoppelgangerEntity(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
		setNoAi(true);
		setSilent(true);
		setPermanentlyInvulnerable(true);
		setNoGravity(true);
		this.xpReward = 0;
	}

	@Override
	protected void registerGoals() {
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// This default gives owner() a parsable value before setOwner runs.
		builder.define(OWNER, new UUID(0, 0).toString());
	}

	@Override
	public Mob entity() {
		return this;
	}

	@Override
	public UUID owner() {
		return UUID.fromString(this.entityData.get(OWNER));
	}

	@Override
	public void setOwner(UUID owner) {
		this.entityData.set(OWNER, owner.toString());
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public boolean removeWhenFarAway(double distance) {
		// Distance despawning is off, so the checks in tick decide removal.
		return false;
	}

	@Override
	public void tick() {
		super.tick();
		// Clearing velocity on every tick keeps the body in place against any motion applied from
		// outside.
		setDeltaMovement(Vec3.ZERO);
		// Server-side: discard after 1200 ticks or once the service no longer considers this body active.
		if (!this.level().isClientSide() && (this.tickCount >= DoppelgangerRules.LIFETIME || !DoppelgangerService.isActive(this)))
			discard();
	}
}
