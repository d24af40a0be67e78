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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Six-part figure whose parts all hang straight off the root. No part is a child of another, so
 * turning the torso does not carry the arms or head with it.
 */
public class Modelman<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("schizophrenia", "modelman"), "main");
	public final ModelPart leftleg;
	public final ModelPart rightleg;
	public final ModelPart torso;
	public final ModelPart leftarm;
	public final ModelPart rightarm;
	public final ModelPart head;

	/**
	 * Each name looked up here must match a name given in createBodyLayer exactly.
	 */
	public Modelman(ModelPart root) {
		this.leftleg = root.m_171324_("leftleg");
		this.rightleg = root.m_171324_("rightleg");
		this.torso = root.m_171324_("torso");
		this.leftarm = root.m_171324_("leftarm");
		this.rightarm = root.m_171324_("rightarm");
		this.head = root.m_171324_("head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		partdefinition.m_171599_("leftleg",
				CubeListBuilder.m_171558_().m_171514_(8, 30).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 27.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, -3.0F, 0.0F));

		partdefinition.m_171599_("rightleg",
				CubeListBuilder.m_171558_().m_171514_(16, 30).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 27.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -3.0F, 0.0F));

		// The torso box (8 by 26 by 4) at texture offset 0,0 covers u 0 to 24 and v 0 to 30. That
		// is why the leg and right-arm boxes start at v 30.
		partdefinition.m_171599_("torso",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -53.0F, -2.0F, 8.0F, 26.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 24.0F, 0.0F));

		// The arm pivot sits at shoulder height, y -29. The visible cube is a child tilted 0.1309
		// rad (about 7.5 degrees) about z, so the x rotation set in m_6973_ swings the tilted cube
		// around the shoulder.
		PartDefinition leftarm = partdefinition.m_171599_("leftarm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, -29.0F, 0.0F));

		leftarm.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-0.7389F, -0.0171F, -1.0F, 2.0F, 41.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

		// The right arm pivot is turned 3.1416 rad (half a turn) about y. This lets it reuse the
		// left arm's child offsets and tilt on the other side.
		PartDefinition rightarm = partdefinition.m_171599_("rightarm", CubeListBuilder.m_171558_(), PartPose.m_171423_(5.0F, -29.0F, 0.0F, 0.0F, 3.1416F, 0.0F));

		rightarm.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-0.7389F, -0.0171F, -1.0F, 2.0F, 41.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

		partdefinition.m_171599_("head",
				CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-9.0F, -15.0F, -3.0F, 8.0F, 13.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, -27.0F, 0.0F));

		// Every texture offset above, plus its box's unfolded size, has to fit inside this 128 by
		// 128 texture.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * A part that is added to the layer but not listed here is never drawn.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		leftleg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		torso.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		leftarm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		rightarm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The leg factors are 1.0 and -1.0, so the legs swing in opposite phase. The +3.1415927
		// does the same for the arms. Arms run at frequency 0.6662 against the legs' 1.0, so arms
		// and legs drift in and out of step. With limbSwingAmount 0 every rotation is 0.
		this.rightleg.f_104203_ = Mth.m_14089_(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
		this.rightarm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f + 3.1415927f) * limbSwingAmount;
		this.leftleg.f_104203_ = Mth.m_14089_(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
		this.leftarm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f) * limbSwingAmount;
	}
}
