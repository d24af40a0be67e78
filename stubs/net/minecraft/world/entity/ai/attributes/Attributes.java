// Stand-in for Minecraft's Attributes: the game's attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

/**
 * Only three of the game's attributes exist here.
 */
public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = attribute("max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = attribute("movement_speed", 0.7);
    public static final Holder<Attribute> ATTACK_DAMAGE = attribute("attack_damage", 2.0);

    private Attributes() {
    }

    private static Holder<Attribute> attribute(String name, double defaultValue) {
        return Holder.direct(new Attribute(Identifier.withDefaultNamespace(name), defaultValue));
    }
}
