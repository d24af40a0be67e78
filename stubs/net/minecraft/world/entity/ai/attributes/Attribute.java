// Stand-in for Minecraft's Attribute: a numeric trait of a living entity, with its default.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record Attribute(Identifier id, double defaultValue) {
}
