package net.mcreator.schizophrenia.procedures;

import net.mcreator.schizophrenia.SchizophreniaMod;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Both messages reach only players near the entity when each is sent, so a player who moves away
 * may see one but not the other.
 */
public class FacesPriNachalnomPrizyvieSushchnostiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Client-side or null-entity calls do nothing, and the delayed task keeps this level and
		// entity.
		if (world instanceof ServerLevel serverLevel && entity != null) {
			notifyNearby(serverLevel, entity, "cancelled joined the game");
			// After 400 ticks the entity "leaves" and is discarded, unless already removed
			SchizophreniaMod.queueServerWork(400, () -> {
				// Shares this check with the collision procedure, so only one path announces the
				// leave.
				if (entity.m_213877_())
					return;
				notifyNearby(serverLevel, entity, "cancelled left the game");
				entity.m_146870_();
			});
		}
	}

	// Sends a yellow chat message to players within 24 blocks (squared distance 576) of the source
	static void notifyNearby(ServerLevel level, Entity source, String message) {
		level.m_6907_().stream().filter(player -> player.m_20280_(source) <= 576.0).forEach(player -> player.m_213846_(Component.m_237113_(message).m_130940_(ChatFormatting.YELLOW)));
	}
}
