/*
 * On a bed sleep attempt, rolls against a configured chance and, on a hit, waits 20 ticks and then
 * plays one of three sounds to the player if they are still alive, asleep and unmedicated.
 */
package net.mcreator.schizophrenia.procedures;

import net.mcreator.schizophrenia.SchizophreniaConfig;
import net.mcreator.schizophrenia.SchizophreniaMod;
import net.mcreator.schizophrenia.core.PlayerSettings;
import net.mcreator.schizophrenia.init.SchizophreniaModSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnSleepProcedure {
	@SubscribeEvent
	public static void onPlayerInBed(PlayerSleepInBedEvent event) {
		execute(event.getEntity().m_9236_(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof ServerPlayer player) || MainProcedure.isMedicated(player))
			return;
		SchizophreniaConfig.Settings config = SchizophreniaConfig.get();
		// The chance is a percent: nextInt(100) yields 0..99, so a value of 30 fires on rolls
		// 0..29, and 0 never fires.
		if (!config.eventsEnabled() || !config.soundsEnabled() || PlayerSettings.get(player.m_20148_()).intensity() == 0 || player.m_217043_().m_188503_(100) >= config.sleepSoundChancePercent())
			return;
		SchizophreniaMod.queueServerWork(20, () -> {
			// Rechecked after the delay because the player may have left the bed, died or taken
			// pills in the meantime.
			if (player.m_6084_() && player.m_5803_() && !MainProcedure.isMedicated(player)) {
				SoundEvent sound = switch (player.m_217043_().m_188503_(3)) {
					case 0 -> SchizophreniaModSounds.WAKEUP.get();
					case 1 -> SchizophreniaModSounds.BHYOU.get();
					default -> SchizophreniaModSounds.OPYE.get();
				};
				// config was captured before the wait, so the config volume is from that moment,
				// while the player's volume is read fresh.
				player.m_6330_(sound, SoundSource.AMBIENT, 0.8f * config.soundVolumePercent() / 100.0F * PlayerSettings.get(player.m_20148_()).volume() / 100.0F, 1);
			}
		});
	}
}
