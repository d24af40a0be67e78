/*
 * Network payload carrying one int screen value, tagged with the SCREEN_PACKET id and sent as a
 * VarInt through CODEC.
 */
package net.mcreator.schizophrenia;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ScreenPayload(int screen) implements CustomPacketPayload
{
    public static final Type<ScreenPayload> TYPE = new Type<>(SchizophreniaNeoForge.SCREEN_PACKET);
    /**
     * Writer and reader must stay symmetric: one VarInt each way, so a value like 3 costs a single
     * byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ScreenPayload> CODEC = StreamCodec.of(
            (buffer, payload) -> buffer.writeVarInt(payload.screen()), buffer -> new ScreenPayload(buffer.readVarInt()));

    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
