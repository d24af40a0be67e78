// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, handing every packet to the client.
package net.minecraft.server.network;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    private final ClientPacketListener client;

    public ServerGamePacketListenerImpl(ClientPacketListener client) {
        this.client = client;
    }

    public void send(Packet<ClientPacketListener> packet) {
        packet.handle(client);
    }
}
