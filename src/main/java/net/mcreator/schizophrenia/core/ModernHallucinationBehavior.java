/*
 * Two stateless helpers for hallucination mobs. The first gates pursuit on the mob's age and an
 * entity tag. The second advances or resets a stare counter that the caller holds. The caller must
 * feed the previous return of watchedTicks back in each tick for the count to grow.
 */
package net.mcreator.schizophrenia.core;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class ModernHallucinationBehavior {
    private ModernHallucinationBehavior() {
    }

    public static boolean canPursue(Mob entity) {
        // Both conditions are required: at least 80 ticks of life (four seconds) and the
        // schizophrenia_chase tag.
        return entity.tickCount >= 80 && entity.entityTags().contains("schizophrenia_chase");
    }

    /// Counts consecutive ticks the nearest player looks straight at the mob; resets otherwise.
    public static int watchedTicks(Mob entity, int currentTicks) {
        // Only the single nearest player within 20 blocks is considered; others never affect the
        // count.
        Player player = entity.level().getNearestPlayer(entity, 20.0);
        if (player == null || !player.hasLineOfSight(entity)) return 0;
        Vec3 towardMonster = entity.getEyePosition().subtract(player.getEyePosition());
        // Avoids normalizing a near-zero vector when the player's and the mob's eye positions
        // almost coincide.
        if (towardMonster.lengthSqr() < 0.001) return 0;
        Vec3 view = player.getLookAngle();
        // A dot product above 0.975 between unit vectors means the view is within about 12.8
        // degrees of the mob. For example, 5 becomes 6 while the player keeps staring, and any
        // glance away returns 0.
        return view.dot(towardMonster.normalize()) > 0.975 ? currentTicks + 1 : 0;
    }
}
