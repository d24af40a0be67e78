/*
 * Draws the head mob with Modelhead geometry baked from its registered layer and one fixed
 * texture. It uses a plain living-entity render state that carries no extra data from the entity.
 */
package net.mcreator.schizophrenia.client.renderer;

import net.mcreator.schizophrenia.client.model.Modelhead;
import net.mcreator.schizophrenia.entity.HeadEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class HeadRenderer extends MobRenderer<HeadEntity, LivingEntityRenderState, Modelhead> {
    public HeadRenderer(EntityRendererProvider.Context context) {
        // The 0.5f is MobRenderer's shadow radius. The model is built once, when the renderer is
        // constructed, from the baked layer.
        super(context, new Modelhead(context.bakeLayer(Modelhead.LAYER_LOCATION)), 0.5f);
    }

    @Override public LivingEntityRenderState createRenderState() { return new LivingEntityRenderState(); }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // The state argument is ignored, so every head entity is drawn with this same texture.
        return Identifier.parse("schizophrenia:textures/entities/horror-pur-mc-1-8.png");
    }
}
