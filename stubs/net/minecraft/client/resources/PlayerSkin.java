// Stand-in for Minecraft's PlayerSkin: a player's body texture and arm width.
package net.minecraft.client.resources;

import net.minecraft.core.ClientAsset;
import net.minecraft.world.entity.player.PlayerModelType;

public record PlayerSkin(ClientAsset.Texture body, PlayerModelType model) {
}
