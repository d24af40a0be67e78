/*
 * Draws the man mob with Modelman geometry baked from its registered layer and a single texture.
 * It uses an unextended living-entity render state, so nothing entity-specific reaches the texture
 * choice.
 */
package net.mcreator.schizophrenia.client.renderer;

import net.mcreator.schizophrenia.client.model.Modelman;
import net.mcreator.schizophrenia.entity.TheManEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class TheManRenderer extends MobRenderer<TheManEntity, LivingEntityRenderState, Modelman> {
    public TheManRenderer(EntityRendererProvider.Context context) {
        // The shadow radius is 0.5f, the same as the head renderer. The Modelman instance is
        // created once per renderer.
        super(context, new Modelman(context.bakeLayer(Modelman.LAYER_LOCATION)), 0.5f);
    }

    @Override public LivingEntityRenderState createRenderState() { return new LivingEntityRenderState(); }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // The texture is constant because the render state is never read.
        return Identifier.parse("schizophrenia:textures/entities/texturedfsa.png");
    }
}
