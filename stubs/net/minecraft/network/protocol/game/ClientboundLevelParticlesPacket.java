// Stand-in for Minecraft's ClientboundLevelParticlesPacket: particles to show around a place.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

/**
 * Unlike Minecraft's packet, carries no spread or speed.
 */
public record ClientboundLevelParticlesPacket(ParticleOptions particle, double x, double y, double z, int count)
        implements Packet<ClientPacketListener> {
    @Override
    public void handle(ClientPacketListener listener) {
        listener.handleParticles(this);
    }
}
