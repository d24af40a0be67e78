// Stand-in for Minecraft's FluidState: the fluid in a block; this flat world has none.
package net.minecraft.world.level.material;

public enum FluidState {
    EMPTY;

    public boolean isEmpty() {
        return this == EMPTY;
    }
}
