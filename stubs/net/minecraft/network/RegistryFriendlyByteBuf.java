// Stand-in for Minecraft's RegistryFriendlyByteBuf: a byte buffer that packets are written to and read from.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final byte[] in;
    private int readIndex;

    public RegistryFriendlyByteBuf() {
        this.in = null;
    }

    public RegistryFriendlyByteBuf(byte[] bytes) {
        this.in = bytes;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    /** Seven bits a byte, low bits first; the high bit says that more bytes follow. */
    public RegistryFriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            if (readIndex >= in.length) throw new IndexOutOfBoundsException("Read past the end of the buffer");
            byte b = in[readIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public int readableBytes() {
        return in.length - readIndex;
    }
}
