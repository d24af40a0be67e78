// Stand-in for Minecraft's PlayerModelType: whether a skin has slim (3 pixel) or wide (4 pixel) arms.
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    SLIM,
    WIDE
}
