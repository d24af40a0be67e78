/*
 * Renders a doppelganger mob as a player wearing its owner's skin. extractRenderState looks up the
 * owner's UUID in the client's player list; if no entry is found, it uses the default skin derived
 * from that UUID. It also turns every outer skin layer on. submit then swaps in the wide-armed or
 * slim-armed player model to match that skin before the normal mob rendering runs.
 */
package net.mcreator.schizophrenia.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.schizophrenia.entity.DoppelgangerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;

public final class DoppelgangerRenderer
		extends MobRenderer<DoppelgangerEntity, AvatarRenderState, PlayerModel> {

	/**
	 * Field initializers run after the super constructor, so this captures the wide model passed
	 * to super. submit can then restore it after a slim frame.
	 */
	private final PlayerModel wide = this.model;
	private final PlayerModel slim;

	public DoppelgangerRenderer(EntityRendererProvider.Context context) {
		// 0.5 is the shadow radius.
		super(context, new PlayerModel(
				context.bakeLayer(ModelLayers.PLAYER),
				false
		), 0.5f);

		this.slim = new PlayerModel(
				context.bakeLayer(ModelLayers.PLAYER_SLIM),
				true
		);
	}

	@Override
	public AvatarRenderState createRenderState() {
		return new AvatarRenderState();
	}

	@Override
	public void extractRenderState(
			DoppelgangerEntity entity,
			AvatarRenderState state,
			float partialTick
	) {
		super.extractRenderState(entity, state, partialTick);

		ClientPacketListener connection =
				Minecraft.getInstance().getConnection();

		// With no connection, or no player-list entry for the owner (for example, when the owner
		// is offline), info stays null.
		PlayerInfo info = connection == null
				? null
				: connection.getPlayerInfo(entity.owner());

		state.skin = info == null
				? DefaultPlayerSkin.get(entity.owner())
				: info.getSkin();

		// These values are fixed so the copy always draws as a non-spectator with hat, jacket,
		// sleeves and pants showing.
		state.isSpectator = false;
		state.showRightPants = true;
		state.showLeftPants = true;
		state.showJacket = true;
		state.showHat = true;
		state.showRightSleeve = true;
		state.showLeftSleeve = true;
	}

	@Override
	public Identifier getTextureLocation(AvatarRenderState state) {
		// The texture always follows the skin chosen in extractRenderState.
		return state.skin.body().texturePath();
	}

	@Override
	public void submit(
			AvatarRenderState state,
			PoseStack pose,
			SubmitNodeCollector collector,
			CameraRenderState camera
	) {
		// Pick the arm width matching the owner's skin
		this.model = state.skin.model() == PlayerModelType.SLIM
				? this.slim
				: this.wide;

		super.submit(state, pose, collector, camera);
	}
}
