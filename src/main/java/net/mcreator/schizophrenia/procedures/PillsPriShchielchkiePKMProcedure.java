/*
 * Server-side use of the pills item: it runs only for a non-empty stack whose item is not blocked
 * under m_36335_, sets a 100 entry there, optionally plays a sound, applies
 * MainProcedure.takePills, then calls m_41622_ with 1 on the stack.
 */
package net.mcreator.schizophrenia.procedures;

import net.mcreator.schizophrenia.SchizophreniaConfig;
import net.mcreator.schizophrenia.core.PlayerSettings;
import net.mcreator.schizophrenia.init.SchizophreniaModSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class PillsPriShchielchkiePKMProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer player && (!itemstack.m_41619_() && !player.m_36335_().m_41519_(itemstack.m_41720_()))) {
			player.m_36335_().m_41524_(itemstack.m_41720_(), 100);
			SchizophreniaConfig.Settings config = SchizophreniaConfig.get();
			if (config.soundsEnabled())
				player.m_6330_(SchizophreniaModSounds.TAKEPILLS.get(), SoundSource.PLAYERS,
						(config.soundVolumePercent() / 100.0f) * PlayerSettings.get(player.m_20148_()).volume() / 100.0f, 1);
			MainProcedure.takePills(player);
			// The stack is charged only when the f_35937_ flag on the player's abilities is false.
			if (!player.m_150110_().f_35937_) {
				itemstack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
			}
		}
	}
}
