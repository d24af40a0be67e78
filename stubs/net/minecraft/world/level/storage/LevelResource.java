// Stand-in for Minecraft's LevelResource: a file or folder inside the world folder.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
