// Stand-in for Minecraft's Mth: float maths helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }
}
