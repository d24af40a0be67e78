/*
 * Registers the mod's entity model layers and renderers on the client, and shows a short
 * hallucination overlay. NeoForge calls the two subscribed methods during client setup. The first
 * binds each model's layer location to its body-layer factory. The second binds the doppelganger,
 * the man and the head entity types to their renderers. open shows the overlay, which then closes
 * itself after 30 client ticks.
 */
package net.mcreator.schizophrenia.client;

import net.mcreator.schizophrenia.SchizophreniaNeoForge;
import net.mcreator.schizophrenia.client.model.Modelman;
import net.mcreator.schizophrenia.client.model.Modelhead;
import net.mcreator.schizophrenia.client.renderer.DoppelgangerRenderer;
import net.mcreator.schizophrenia.client.renderer.HeadRenderer;
import net.mcreator.schizophrenia.client.renderer.TheManRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "schizophrenia", value = Dist.CLIENT)
public class ClientScreens {
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(Modelman.LAYER_LOCATION, Modelman::createBodyLayer);
        event.registerLayerDefinition(Modelhead.LAYER_LOCATION, Modelhead::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(SchizophreniaNeoForge.DOPPELGANGER.get(), DoppelgangerRenderer::new);
        event.registerEntityRenderer(SchizophreniaNeoForge.THE_MAN.get(), TheManRenderer::new);
        event.registerEntityRenderer(SchizophreniaNeoForge.HEAD.get(), HeadRenderer::new);
    }

    /**
     * If the player already has a screen open, that screen stays and this request is dropped, not
     * queued.
     */
    public static void open(int screen) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.gui.screen() == null) minecraft.setScreenAndShow(new HallucinationScreen(screen));
    }

    private static final class HallucinationScreen extends Screen {
        private final Identifier texture;
        private final int textureWidth;
        private final int textureHeight;
        private int ticks;
        /**
         * Type 1 selects the first image at 375 by 271. Every other value, including 0 and
         * negatives, gets the second image at 225 by 225.
         */
        HallucinationScreen(int type) {
            super(Component.empty());
            this.texture = SchizophreniaNeoForge.id("textures/screens/" + (type == 1 ? "17140119.png" : "biez_nazvaniia_7.png"));
            this.textureWidth = type == 1 ? 375 : 225;
            this.textureHeight = type == 1 ? 271 : 225;
        }

        @Override
        public void tick() {
            // Counts client ticks from when the screen starts ticking and closes it on the 30th.
            // At 20 ticks per second that is about one and a half seconds.
            if (++this.ticks >= 30 && this.minecraft != null) this.minecraft.setScreenAndShow(null);
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Covers the whole window with black at alpha 0x99, then draws the image once at its
            // own size, centered. Integer division floors odd gaps. A window smaller than the
            // image gives negative offsets, so the image's edges are cut off.
            graphics.fill(0, 0, this.width, this.height, 0x99000000);
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    this.texture,
                    (this.width - this.textureWidth) / 2, (this.height - this.textureHeight) / 2,
                    0.0F, 0.0F,
                    this.textureWidth, this.textureHeight,
                    this.textureWidth, this.textureHeight
            );
        }

        /**
         * Returning false keeps the world running behind the overlay in singleplayer.
         */
        @Override
        public boolean isPauseScreen() { return false; }
    }
}
