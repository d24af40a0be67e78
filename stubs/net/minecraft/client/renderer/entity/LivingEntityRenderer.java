// Stand-in for Minecraft's LivingEntityRenderer: draws a living entity with one model and one texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> {
    /** Sky and block light both at 15, as packed for the shader; no damage tint in the overlay. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int NO_OVERLAY = 0;
    private static final int WHITE = 0xFFFFFFFF;

    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.bodyRot = entity.getYRot();
        state.walkAnimationPos = entity.walkAnimation.position();
        state.walkAnimationSpeed = entity.walkAnimation.speed();
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // Model space has y pointing down with the feet 24 pixels (1.5 blocks) below the origin and
        // the front toward -z: turn it to the body's yaw, flip it upright and stand it on the ground.
        poseStack.rotateY((float) Math.toRadians(180.0F - state.bodyRot));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.5F, 0.0F);
        collector.submitModel(this.model, state, poseStack, getTextureLocation(state), FULL_BRIGHT, NO_OVERLAY, WHITE);
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
