// Stand-in for Minecraft's SimpleParticleType: a particle type without settings.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public record SimpleParticleType(Identifier id) implements ParticleOptions {
}
