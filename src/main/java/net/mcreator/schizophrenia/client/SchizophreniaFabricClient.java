/*
 * Shows brief image overlays on the client when the server sends a screen packet, and registers
 * the client models and renderers for two entities. Packets arrive through a global receiver,
 * which opens a non-pausing screen only when no other screen is open. That screen dims the view,
 * draws one of two images centred, and closes itself on its thirtieth tick.
 */
package net.mcreator.schizophrenia.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.mcreator.schizophrenia.SchizophreniaFabric;
import net.mcreator.schizophrenia.ScreenPayload;
import net.mcreator.schizophrenia.client.model.Modelman;
import net.mcreator.schizophrenia.client.model.Modelhead;
import net.mcreator.schizophrenia.client.renderer.HeadRenderer;
import net.mcreator.schizophrenia.client.renderer.TheManRenderer;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SchizophreniaFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ModelLayerRegistry.registerModelLayer(Modelman.LAYER_LOCATION, Modelman::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelhead.LAYER_LOCATION, Modelhead::createBodyLayer);
		EntityRendererRegistry.register(SchizophreniaFabric.THE_MAN, TheManRenderer::new);
		EntityRendererRegistry.register(SchizophreniaFabric.HEAD, HeadRenderer::new);
		// Fabric calls this receiver off the client thread, so execute hands the work to the
		// client thread before it touches screens. If a menu or chat is already open, the packet
		// is dropped rather than replacing it.
		ClientPlayNetworking.registerGlobalReceiver(ScreenPayload.TYPE, (payload, context) -> context.client().execute(() -> {
			if (context.client().gui.screen() == null)
				context.client().setScreenAndShow(new HallucinationScreen(payload.screen()));
		}));
	}

	private static final class HallucinationScreen extends Screen {
		private final Identifier texture;
		private final int textureWidth;
		private final int textureHeight;
		private int ticks;

		HallucinationScreen(int type) {
			super(Component.empty());
			// Only type 1 selects the first image; any other value, including 0 or negatives,
			// selects the second.
			this.texture = SchizophreniaFabric.id("textures/screens/" + (type == 1 ? "17140119.png" : "biez_nazvaniia_7.png"));
			// These sizes serve as both the drawn size and the full texture size in blit, so the
			// whole image is drawn unscaled.
			this.textureWidth = type == 1 ? 375 : 225;
			this.textureHeight = type == 1 ? 271 : 225;
		}

		@Override
		public void tick() {
			// Closes itself after 30 ticks
			if (++this.ticks >= 30 && this.minecraft != null)
				this.minecraft.setScreenAndShow(null);
		}

		@Override
		public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
			// The alpha byte 0x99 (153 of 255) makes this roughly 60% black.
			graphics.fill(0, 0, this.width, this.height, 0x99000000);
			// For example, a width of 427 with the 375-wide image gives x = (427 - 375) / 2 = 26.
			graphics.blit(RenderPipelines.GUI_TEXTURED, this.texture, (this.width - this.textureWidth) / 2, (this.height - this.textureHeight) / 2, 0.0F, 0.0F, this.textureWidth, this.textureHeight, this.textureWidth, this.textureHeight);
		}

		@Override
		public boolean isPauseScreen() {
			// The game keeps ticking, which lets tick() count toward closing.
			return false;
		}
	}
}
