/*
 * Client-only subscriber on the mod bus that binds a renderer constructor to each of the three
 * entity types when renderer registration fires; with Dist.CLIENT it is not subscribed on a
 * dedicated server.
 */
package net.mcreator.schizophrenia.init;

import net.mcreator.schizophrenia.client.renderer.DoppelgangerRenderer;
import net.mcreator.schizophrenia.client.renderer.HeadRenderer;
import net.mcreator.schizophrenia.client.renderer.TheManRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SchizophreniaModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// get() depends on the entity registry having already filled the holders by the time this
		// event fires.
		event.registerEntityRenderer(SchizophreniaModEntities.DOPPELGANGER.get(), DoppelgangerRenderer::new);
		event.registerEntityRenderer(SchizophreniaModEntities.THE_MAN.get(), TheManRenderer::new);
		event.registerEntityRenderer(SchizophreniaModEntities.HEAD.get(), HeadRenderer::new);
	}
}
