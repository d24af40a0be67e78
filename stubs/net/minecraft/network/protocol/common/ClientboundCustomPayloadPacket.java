// Stand-in for Minecraft's ClientboundCustomPayloadPacket: carries a mod's payload, encoded with its codec, to the client.
package net.minecraft.network.protocol.common;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public record ClientboundCustomPayloadPacket(Identifier id, byte[] bytes) implements Packet<ClientPacketListener> {
    /**
     * Encodes at once into bytes; Minecraft's packet keeps the payload object itself.
     */
    public ClientboundCustomPayloadPacket(CustomPacketPayload payload) {
        this(payload.type().id(), PayloadRegistrar.encode(payload));
    }

    @Override
    public void handle(ClientPacketListener listener) {
        listener.handleCustomPayload(this);
    }
}
