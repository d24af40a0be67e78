/*
 * Defines a six-part stick-limbed humanoid model on a 128 by 128 texture. createBodyLayer builds
 * the mesh, and the constructor fetches the top-level parts from the baked root by the same names,
 * so the names in both places must stay identical. setupAnim sets leg and arm x rotations from the
 * walk state, and renderToBuffer draws each top-level part with the shared light, overlay and
 * color.
 */
package net.mcreator.schizophrenia.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class Modelman extends EntityModel<LivingEntityRenderState> {
	/**
	 * Names the layer this model's mesh belongs to, in the schizophrenia namespace with layer name
	 * main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("schizophrenia", "modelman"), "main");
	public final ModelPart leftleg;
	public final ModelPart rightleg;
	public final ModelPart torso;
	public final ModelPart leftarm;
	public final ModelPart rightarm;
	public final ModelPart head;

	/**
	 * The root must hold top-level children named exactly as in createBodyLayer; cube_r1 and
	 * cube_r2 are reached only through the arm parts.
	 */
	public Modelman(ModelPart root) {
		super(root);
		this.leftleg = root.getChild("leftleg");
		this.rightleg = root.getChild("rightleg");
		this.torso = root.getChild("torso");
		this.leftarm = root.getChild("leftarm");
		this.rightarm = root.getChild("rightarm");
		this.head = root.getChild("head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Leg pivots sit at y -3 and their 27-unit boxes reach down to y 24.
		partdefinition.addOrReplaceChild("leftleg",
				CubeListBuilder.create().texOffs(8, 30).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 27.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, -3.0F, 0.0F));

		partdefinition.addOrReplaceChild("rightleg",
				CubeListBuilder.create().texOffs(16, 30).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 27.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(2.0F, -3.0F, 0.0F));

		// With offset 24 and a box from -53 to -27, the torso spans y -29 to -3, joining the leg
		// pivots to the shoulder pivots.
		partdefinition.addOrReplaceChild("torso",
				CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -53.0F, -2.0F, 8.0F, 26.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-3.0F, 24.0F, 0.0F));

		// The arm pivot sits at shoulder height, y -29. The visible cube is a child tilted 0.1309
		// rad (about 7.5 degrees) about z, so the x rotation set in setupAnim swings the tilted cube
		// around the shoulder.
		PartDefinition leftarm = partdefinition.addOrReplaceChild("leftarm", CubeListBuilder.create(), PartPose.offset(-5.0F, -29.0F, 0.0F));

		leftarm.addOrReplaceChild("cube_r1",
				CubeListBuilder.create().texOffs(24, 0).addBox(-0.7389F, -0.0171F, -1.0F, 2.0F, 41.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

		// The right arm pivot is turned pi about y, so the same tilted child cube mirrors the left
		// arm across the body.
		PartDefinition rightarm = partdefinition.addOrReplaceChild("rightarm", CubeListBuilder.create(), PartPose.offsetAndRotation(5.0F, -29.0F, 0.0F, 0.0F, 3.1416F, 0.0F));

		rightarm.addOrReplaceChild("cube_r2",
				CubeListBuilder.create().texOffs(0, 30).addBox(-0.7389F, -0.0171F, -1.0F, 2.0F, 41.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

		// Offset x 5 with a box from -9 to -1 centres the head on x -4 to 4; offset y -27 with a
		// box from -15 to -2 spans y -42 to -29, resting on the shoulders.
		partdefinition.addOrReplaceChild("head",
				CubeListBuilder.create().texOffs(32, 0).addBox(-9.0F, -15.0F, -3.0F, 8.0F, 13.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(5.0F, -27.0F, 0.0F));

		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		leftleg.render(poseStack, buffer, packedLight, packedOverlay, color);
		rightleg.render(poseStack, buffer, packedLight, packedOverlay, color);
		torso.render(poseStack, buffer, packedLight, packedOverlay, color);
		leftarm.render(poseStack, buffer, packedLight, packedOverlay, color);
		rightarm.render(poseStack, buffer, packedLight, packedOverlay, color);
		head.render(poseStack, buffer, packedLight, packedOverlay, color);
	}

	@Override
	public void setupAnim(LivingEntityRenderState state) {
		super.setupAnim(state);
		float limbSwing = state.walkAnimationPos;
		float limbSwingAmount = state.walkAnimationSpeed;
		// Legs use frequency 1.0 and arms 0.6662, so arms cycle more slowly. At limbSwing 0 and
		// speed 1, the right leg gets 1 rad, the left leg -1, the left arm 1 and the right arm -1.
		// At speed 0 every rotation is 0.
		this.rightleg.xRot = Mth.cos(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
		this.rightarm.xRot = Mth.cos(limbSwing * 0.6662f + 3.1415927f) * limbSwingAmount;
		this.leftleg.xRot = Mth.cos(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
		this.leftarm.xRot = Mth.cos(limbSwing * 0.6662f) * limbSwingAmount;
	}
}
