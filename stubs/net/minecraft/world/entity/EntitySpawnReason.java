// Stand-in for Minecraft's EntitySpawnReason: why a mob was spawned.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    MOB_SUMMONED
}
