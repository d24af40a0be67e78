// Stand-in for Minecraft's ParticleTypes: the game's particle types.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

/**
 * Only four types here; Minecraft declares every particle type.
 */
public final class ParticleTypes {
    public static final SimpleParticleType SMOKE = new SimpleParticleType(Identifier.withDefaultNamespace("smoke"));
    public static final SimpleParticleType ASH = new SimpleParticleType(Identifier.withDefaultNamespace("ash"));
    public static final SimpleParticleType SOUL = new SimpleParticleType(Identifier.withDefaultNamespace("soul"));
    public static final SimpleParticleType PORTAL = new SimpleParticleType(Identifier.withDefaultNamespace("portal"));

    private ParticleTypes() {
    }
}
