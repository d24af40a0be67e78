// Stand-in for Minecraft's LivingEntityRenderState: the render state of a living entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
