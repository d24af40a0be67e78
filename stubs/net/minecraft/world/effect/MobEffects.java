// Stand-in for Minecraft's MobEffects: the game's status effects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Holder<MobEffect> SLOWNESS = effect("slowness");
    public static final Holder<MobEffect> BLINDNESS = effect("blindness");
    public static final Holder<MobEffect> NAUSEA = effect("nausea");
    public static final Holder<MobEffect> DARKNESS = effect("darkness");
    public static final Holder<MobEffect> WEAKNESS = effect("weakness");
    public static final Holder<MobEffect> MINING_FATIGUE = effect("mining_fatigue");
    public static final Holder<MobEffect> NIGHT_VISION = effect("night_vision");

    private MobEffects() {
    }

    /**
     * Direct holders, not registered; Minecraft's effects are registry references.
     */
    private static Holder<MobEffect> effect(String name) {
        return Holder.direct(new MobEffect(Identifier.withDefaultNamespace(name)));
    }
}
