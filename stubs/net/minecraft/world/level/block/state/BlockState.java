// Stand-in for Minecraft's BlockState: a block in the world; this flat world knows only stone and air.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public enum BlockState {
    AIR, STONE;

    public boolean isAir() {
        return this == AIR;
    }

    public boolean isSolidRender() {
        return this == STONE;
    }

    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) {
        return this == STONE;
    }
}
