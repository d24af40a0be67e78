/*
 * Ends the entity's visit at once: it sends the spawn procedure's yellow leave message to players
 * within 24 blocks, then discards the entity.
 */
package net.mcreator.schizophrenia.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class FacesPriStolknovieniiIghrokaSSushchnostiuProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Uses the same check as the spawn procedure's delayed task before its leave message.
		if (world instanceof ServerLevel serverLevel && entity != null && !entity.m_213877_()) {
			FacesPriNachalnomPrizyvieSushchnostiProcedure.notifyNearby(serverLevel, entity, "cancelled left the game");
			entity.m_146870_();
		}
	}
}
