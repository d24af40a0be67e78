/*
 * Gives a server player the starter pills at most once, either on login through the Forge event
 * bus or when execute is called; both paths go through give, and a tag on the player records the
 * hand-out.
 */
package net.mcreator.schizophrenia.procedures;

import net.mcreator.schizophrenia.SchizophreniaConfig;
import net.mcreator.schizophrenia.init.SchizophreniaModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TakePillsProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		give(event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		give(entity);
	}

	/**
	 * The second inventory call runs only if the first returns false; if both fail, no tag is
	 * added, so a later login or execute tries again.
	 */
	public static void give(Entity entity) {
		if (entity instanceof ServerPlayer _player && (_player.m_6084_() && !_player.m_5833_() && SchizophreniaConfig.get().starterPillsEnabled()
				&& !_player.m_19880_().contains("schizophrenia_starter_pills_v2"))) {
			// The tag marks that the starter pills were handed out, so they are given only once
			if (_player.m_150109_().m_36063_(new ItemStack(SchizophreniaModItems.PILLS.get()))
					|| _player.m_150109_().m_36054_(new ItemStack(SchizophreniaModItems.PILLS.get())))
				_player.m_20049_("schizophrenia_starter_pills_v2");
		}
	}
}
