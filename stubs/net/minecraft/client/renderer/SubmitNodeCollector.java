// Stand-in for Minecraft's SubmitNodeCollector: collects what renderers submit; the frame is drawn from it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    private final List<ModelSubmit<?>> models = new ArrayList<>();

    /** Keeps the model with its state, a copy of the current pose and its texture, to be drawn later. */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, Identifier texture,
            int packedLight, int packedOverlay, int color) {
        models.add(new ModelSubmit<>(model, state, poseStack.last().copy(), texture, packedLight, packedOverlay, color));
    }

    public List<ModelSubmit<?>> models() {
        return List.copyOf(models);
    }

    public record ModelSubmit<S>(Model<? super S> model, S state, PoseStack.Pose pose, Identifier texture,
            int packedLight, int packedOverlay, int color) {
        /** Poses the model from its state and draws it under the submitted pose. */
        public void draw(VertexConsumer buffer) {
            model.setupAnim(state);
            model.renderToBuffer(new PoseStack(pose), buffer, packedLight, packedOverlay, color);
        }
    }
}
