// Stand-in for Minecraft's Stats: the game's statistics.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public final class Stats {
    public static final StatType<Identifier> CUSTOM = new StatType<>();
    /** Ticks since the player last died (or first joined). */
    public static final Identifier TIME_SINCE_DEATH = Identifier.withDefaultNamespace("time_since_death");

    private Stats() {
    }
}
