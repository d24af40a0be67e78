/*
 * Pure timing and visibility rules for the doppelganger, in game ticks.
 */
package net.mcreator.schizophrenia.core;

public final class DoppelgangerRules {
    public static final int LIFETIME = 60 * 20;
    public static final int PILL_TIMEOUT = 2 * 60 * 20;

    private DoppelgangerRules() {
    }

    /**
     * Each full day alive (24000 ticks) cuts 1200 from 12000, down to a floor of 1200. Fast mode
     * divides the result by 20. Intensity, clamped to 1..100, then scales it: 3 days at intensity
     * 50 gives 8400*100/50 = 16800.
     */
    public static int interval(long survivalTicks, boolean fast, int intensity) {
        long days = Math.max(0L, survivalTicks) / 24000L;
        long base = Math.max(1200L, 12000L - Math.min(9L, days) * 1200L);
        if (fast) base = Math.max(20L, base / 20L);
        return (int) (base * 100L / Math.max(1, Math.min(100, intensity)));
    }

    /**
     * Vanishes within 5 blocks, or when seen within about 5.7 degrees of the look direction.
     */
    public static boolean shouldVanish(double distanceSquared, double lookDot, boolean visible) {
        return distanceSquared <= 25.0D || visible && lookDot >= 0.995D;
    }

    public static long timeout(long now, int pillsDuration) {
        return now + Math.max(PILL_TIMEOUT, pillsDuration);
    }
}
