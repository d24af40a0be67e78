// Stand-in for Minecraft's BlockPos: the integer position of a block.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(Vec3 position) {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(getX + dx, getY + dy, getZ + dz);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }
}
