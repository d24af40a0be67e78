// Stand-in for Minecraft's Level: a flat world, solid at y 63 and below and air above, with its entities and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final int MIN_Y = -64, SURFACE_Y = 63, MAX_Y = 319, VIEW_DISTANCE_CHUNKS = 10;
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random;
    private final WorldBorder worldBorder = new WorldBorder();
    private final MinecraftServer server;
    protected long gameTime;

    protected Level(MinecraftServer server, long seed) {
        this.server = server;
        this.random = RandomSource.create(seed);
    }

    public abstract boolean isClientSide();

    public MinecraftServer getServer() {
        return server;
    }

    public long getGameTime() {
        return gameTime;
    }

    public RandomSource getRandom() {
        return random;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public BlockState getBlockState(BlockPos pos) {
        return pos.getY() >= MIN_Y && pos.getY() <= SURFACE_Y ? BlockState.STONE : BlockState.AIR;
    }

    public FluidState getFluidState(BlockPos pos) {
        return FluidState.EMPTY;
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /** The first free height above the ground of a column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return SURFACE_Y + 1;
    }

    /** Chunks are loaded within the view distance of a player. */
    public boolean hasChunkAt(BlockPos pos) {
        return players().stream().anyMatch(p -> Math.abs((pos.getX() >> 4) - ((int) Math.floor(p.getX()) >> 4)) <= VIEW_DISTANCE_CHUNKS
                && Math.abs((pos.getZ() >> 4) - ((int) Math.floor(p.getZ()) >> 4)) <= VIEW_DISTANCE_CHUNKS);
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Fixed at 2.0 here; the game derives it from the world's difficulty, the chunk's
        // inhabited time and the moon phase.
        return new DifficultyInstance(2.0F);
    }

    public abstract List<? extends Player> players();

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        return found;
    }

    /** The nearest player within the distance, spectators left out. */
    public Player getNearestPlayer(Entity from, double distance) {
        Player nearest = null;
        // A negative distance squares to a positive range here, while the game treats any negative
        // distance as no limit.
        double best = distance * distance;
        for (Player player : players()) {
            double d = player.distanceToSqr(from);
            if (!player.isSpectator() && player.isAlive() && d <= best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    /** True when the entity's box overlaps no solid block. */
    public boolean noCollision(Entity entity) {
        // Only blocks are checked here; the game's noCollision also counts entities with collision
        // shapes, such as boats.
        AABB box = entity.getBoundingBox();
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++)
                    if (getBlockState(new BlockPos(x, y, z)).isSolidRender()) return false;
        return true;
    }

    /** Adds the entity and says so; false if it is already in or removed. */
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entities.add(entity);
        onEntityAdded(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) onEntityRemoved(entity);
    }

    protected void onEntityAdded(Entity entity) {
    }

    protected void onEntityRemoved(Entity entity) {
    }
}
