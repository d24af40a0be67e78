/*
 * On the client only, binds each of the three mod menu types to the screen class that draws it
 * once client setup runs.
 */
package net.mcreator.schizophrenia.init;

import net.mcreator.schizophrenia.client.gui.SCREEN3Screen;
import net.mcreator.schizophrenia.client.gui.ScreemerScreen;
import net.mcreator.schizophrenia.client.gui.Screen2Screen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SchizophreniaModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork moves the bindings to the main thread, because setup handlers may run in
		// parallel and the screen table is shared.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(SchizophreniaModMenus.SCREEMER.get(), ScreemerScreen::new);
			MenuScreens.m_96206_(SchizophreniaModMenus.SCREEN_2.get(), Screen2Screen::new);
			MenuScreens.m_96206_(SchizophreniaModMenus.SCREEN_3.get(), SCREEN3Screen::new);
		});
	}
}
