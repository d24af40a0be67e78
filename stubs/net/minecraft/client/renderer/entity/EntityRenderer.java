// Stand-in for Minecraft's EntityRenderer: turns an entity into a render state, then submits it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    /** A fresh state filled from the entity. */
    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
    }

    /** Draws nothing by itself; renderers of things with a model submit it. */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
    }
}
