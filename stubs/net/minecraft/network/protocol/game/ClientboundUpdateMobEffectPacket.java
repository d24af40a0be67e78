// Stand-in for Minecraft's ClientboundUpdateMobEffectPacket: a status effect put on an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;

public record ClientboundUpdateMobEffectPacket(Identifier effect, int duration, int amplifier) implements Packet<ClientPacketListener> {
    @Override
    public void handle(ClientPacketListener listener) {
        listener.handleUpdateMobEffect(this);
    }
}
