// Stand-in for NeoForge's PayloadRegistrar: keeps each payload type's codec and handler, by id.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * The version is stored but never read here, whereas NeoForge compares payload versions with the
 * other side.
 */
public class PayloadRegistrar {
    private static final Map<Identifier, Registration<?>> TO_CLIENT = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_CLIENT.putIfAbsent(type.id(), new Registration<>(version, codec, handler)) != null)
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        return this;
    }

    /** As in NeoForge, sending a payload that was never registered is an error. */
    @SuppressWarnings("unchecked")
    public static byte[] encode(CustomPacketPayload payload) {
        var registration = (Registration<CustomPacketPayload>) registration(payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        return buffer.toByteArray();
    }

    /** Decodes the bytes with the payload's codec and hands the payload to its handler. */
    @SuppressWarnings("unchecked")
    public static void receive(Identifier id, byte[] bytes, IPayloadContext context) {
        var registration = (Registration<CustomPacketPayload>) registration(id);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(bytes);
        CustomPacketPayload payload = registration.codec().decode(buffer);
        if (buffer.readableBytes() > 0) throw new IllegalStateException("Payload " + id + " left " + buffer.readableBytes() + " bytes unread");
        registration.handler().handle(payload, context);
    }

    private static Registration<?> registration(Identifier id) {
        Registration<?> registration = TO_CLIENT.get(id);
        if (registration == null) throw new UnsupportedOperationException("Payload " + id + " is not registered");
        return registration;
    }

    private record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                               IPayloadHandler<T> handler) {
    }
}
