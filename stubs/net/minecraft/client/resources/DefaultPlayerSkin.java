// Stand-in for Minecraft's DefaultPlayerSkin: the skin a player without one of their own gets.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;

public final class DefaultPlayerSkin {
    private static final PlayerSkin WIDE = new PlayerSkin(
            new ClientAsset.Texture(Identifier.withDefaultNamespace("entity/player/wide/steve")), PlayerModelType.WIDE);
    private static final PlayerSkin SLIM = new PlayerSkin(
            new ClientAsset.Texture(Identifier.withDefaultNamespace("entity/player/slim/alex")), PlayerModelType.SLIM);

    private DefaultPlayerSkin() {
    }

    /** The same UUID always gets the same skin: wide for an even hash code, slim for an odd one. */
    public static PlayerSkin get(UUID uuid) {
        return (uuid.hashCode() & 1) == 0 ? WIDE : SLIM;
    }
}
