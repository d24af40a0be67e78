// Stand-in for Minecraft's WorldBorder: the square edge of the world around 0,0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private final double halfSize = 29999984;

    public boolean isWithinBounds(BlockPos pos) {
        return Math.abs(pos.getX() + 0.5) < halfSize && Math.abs(pos.getZ() + 0.5) < halfSize;
    }
}
