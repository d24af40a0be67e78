// Stand-in for Minecraft's SoundSource: the volume slider that a sound plays under.
package net.minecraft.sounds;

public enum SoundSource {
    AMBIENT, PLAYERS;

    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
