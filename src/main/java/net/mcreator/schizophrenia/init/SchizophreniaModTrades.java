/*
 * On the game event bus, adds one trade to the level-one offers of the medic profession.
 */
package net.mcreator.schizophrenia.init;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SchizophreniaModTrades {
	@SubscribeEvent
	public static void registerTrades(VillagerTradesEvent event) {
		if (event.getType() == SchizophreniaModVillagerProfessions.MEDIC.get()) {
			// Five Items.f_42616_ buy one pill. The offer can be used 10 times before it restocks,
			// gives 5 experience and has a 0.05 price multiplier.
			event.getTrades().get(1)
					.add(new BasicItemListing(new ItemStack(Items.f_42616_, 5), new ItemStack(SchizophreniaModItems.PILLS.get()), 10, 5, 0.05f));
		}
	}
}
