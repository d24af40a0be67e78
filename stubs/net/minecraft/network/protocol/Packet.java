// Stand-in for Minecraft's Packet: a message over a connection, handled by the listener at the other end.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
