package net.mcreator.schizophrenia.entity;

import net.mcreator.schizophrenia.SchizophreniaConfig;
import net.mcreator.schizophrenia.core.ModernHallucinationBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A hallucinated mob. It vanishes once stared at, walks toward the nearest player only when it
 * carries the chase tag, and hurts a player it reaches only when the config allows it.
 */
public class HeadEntity extends Mob {
	private int watchedTicks;
	private int attackCooldown;

	public HeadEntity(EntityType<? extends HeadEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide())
			return;
		// 20 consecutive ticks of being stared at is one second.
		watchedTicks = ModernHallucinationBehavior.watchedTicks(this, watchedTicks);
		if (watchedTicks >= 20) {
			discard();
			return;
		}
		if (attackCooldown > 0)
			attackCooldown--;
		// Without the chase tag it stays where it spawned. 16 blocks is the usual follow range.
		Player target = this.level().getNearestPlayer(this, 16.0);
		if (target == null || !ModernHallucinationBehavior.canPursue(this))
			return;
		getNavigation().moveTo(target, 1.0);
		// Reaching is within two blocks; it strikes at most once a second.
		if (distanceToSqr(target) <= 4.0 && attackCooldown == 0 && SchizophreniaConfig.get().hallucinationsCanDamage()) {
			doHurtTarget((ServerLevel) this.level(), target);
			attackCooldown = 20;
		}
	}
}
