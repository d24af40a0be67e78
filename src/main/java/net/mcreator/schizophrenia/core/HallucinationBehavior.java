/*
 * Static helpers that gate a tagged mob's chase and count consecutive ticks the nearest player
 * within 20 blocks has stared at it.
 */
package net.mcreator.schizophrenia.core;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class HallucinationBehavior {
	private HallucinationBehavior() {
	}

	public static boolean canPursue(Mob mob) {
		return mob.tickCount >= 80 && mob.getTags().contains("schizophrenia_chase");
	}

	public static int watchedTicks(Mob mob, int previous) {
		Player player = mob.level().getNearestPlayer(mob, 20);
		if (player == null || !player.hasLineOfSight(mob))
			return 0;
		Vec3 toMob = mob.getEyePosition().subtract(player.getEyePosition());
		// Coincident eye positions give a zero vector that cannot be normalized, so the count
		// resets.
		if (toMob.lengthSqr() < 0.001)
			return 0;
		// The player counts as watching only when looking almost straight at the mob's eyes.
		boolean directlyWatched = player.getLookAngle().dot(toMob.normalize()) > 0.975;
		// The caller feeds the result back each tick: previous 5 becomes 6 while watched,
		// otherwise 0.
		return directlyWatched ? previous + 1 : 0;
	}
}
