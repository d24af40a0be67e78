/*
 * Builds the geometry for a model made of one 8 by 8 by 8 cube and names the layer it belongs to.
 * createBodyLayer puts a single child called "head" under the mesh root, and the constructor reads
 * that same child back from the baked root, so the two names must stay equal for the lookup to
 * find the part.
 */
package net.mcreator.schizophrenia.client.model;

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

/** The Head's model: a single 8 by 8 by 8 head on a 64 by 64 texture. */
public class Modelhead extends EntityModel<LivingEntityRenderState> {
	/**
	 * The key pairs the namespace "schizophrenia" and the path "modelsgdf" with the layer name
	 * "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("schizophrenia", "modelsgdf"), "main");
	/**
	 * The baked cube, public so callers can pose or draw it directly.
	 */
	public final ModelPart head;

	public Modelhead(ModelPart root) {
		super(root);
		// The name here must match the one given to addOrReplaceChild in createBodyLayer.
		this.head = root.getChild("head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The pivot sits at y 0, a humanoid's neck, 24 pixels above the feet; the box rises 8 from it.
		partdefinition.addOrReplaceChild("head",
				CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// In the usual box unwrap, an 8 by 8 by 8 box at texture offset 0,0 covers a 32 by 16
		// pixel area, 2 × (8 + 8) wide and 8 + 8 high, which fits in this 64 by 64 sheet.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}
}
