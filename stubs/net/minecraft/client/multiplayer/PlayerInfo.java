// Stand-in for Minecraft's PlayerInfo: what the client knows of a player on the server.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.PlayerSkin;

public record PlayerInfo(UUID uuid) {
    /** Offline players wear the default skin that their UUID picks. */
    public PlayerSkin getSkin() {
        return DefaultPlayerSkin.get(uuid);
    }
}
