// Stand-in for Minecraft's MobEffect: a kind of status effect, by id.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public record MobEffect(Identifier id) {
}
