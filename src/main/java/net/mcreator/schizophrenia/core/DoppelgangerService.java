/*
 * Server-side scheduler that keeps at most one doppelganger alive across all players. Each entry
 * point first calls bind. bind resets the shared static state whenever the server instance
 * changes, and it reloads a pill block deadline saved in the world folder. tick does its work once
 * per game tick. It removes the active apparition if that apparition expires, loses its owner, or
 * is approached or looked at. When the slot is free and the waits have passed, it picks a random
 * eligible player and searches a ring around them for a hidden spot. takePills removes the
 * apparition and postpones spawning.
 */
package net.mcreator.schizophrenia.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.mcreator.schizophrenia.SchizophreniaConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;

public final class DoppelgangerService {
    private static MinecraftServer server;
    private static final DoppelgangerSlot<Body> SLOT = new DoppelgangerSlot<>();
    /**
     * Earliest game time for the next spawn attempt. vanish and takePills only push it later,
     * while tick sets it outright after each attempt.
     */
    private static long nextAttempt;
    /**
     * Game time of the last tick pass, so that several players calling in the same tick cause only
     * one run.
     */
    private static long lastTick = Long.MIN_VALUE;

    /**
     * Fast mode is on only when this marker resource is on the classpath. It shortens every delay.
     */
    private static final boolean FAST = DoppelgangerService.class.getResource("/META-INF/schizophrenia-fast-events") != null;

    private DoppelgangerService() {
    }

    private static long bind(MinecraftServer current) {
        long now = current.overworld().getGameTime();
        if (server != current) {
            clear();
            server = current;
            // On a new server, the first attempt waits 6000 ticks, or 300 in fast mode.
            nextAttempt = now + (FAST ? 300 : 6000);
            try {
                Path file = timeoutFile();
                // blockUntil keeps whichever deadline is later. Read or parse errors are logged
                // and leave spawning unblocked.
                if (Files.exists(file)) SLOT.blockUntil(Long.parseLong(Files.readString(file).trim()));
            } catch (IOException | NumberFormatException exception) {
                System.err.println("[Schizophrenia] Cannot read apparition timeout: " + exception.getMessage());
            }
        }
        return now;
    }

    public static boolean isActive(Mob entity) {
        // Identity comparison, so only the exact entity instance held in the slot counts.
        return SLOT.active() != null && SLOT.active().entity() == entity;
    }

    public static void clear() {
        if (SLOT.active() != null) SLOT.active().entity().discard();
        SLOT.clear();
        server = null;
        nextAttempt = 0L;
        lastTick = Long.MIN_VALUE;
    }

    public static void takePills(ServerPlayer player) {
        long now = bind(player.level().getServer());
        vanish();
        // The block lasts PILL_TIMEOUT (2400 ticks) or the configured pill duration, whichever is
        // longer, counted from now. It never shortens an existing block.
        SLOT.blockUntil(DoppelgangerRules.timeout(now, SchizophreniaConfig.get().pillsDurationTicks()));
        nextAttempt = Math.max(nextAttempt, SLOT.blockedUntil());
        try {
            // Stored as a plain game-time number so bind can restore it. If the write fails, the
            // error is logged and the block still holds in memory.
            Files.writeString(timeoutFile(), Long.toString(SLOT.blockedUntil()));
        } catch (IOException exception) {
            System.err.println("[Schizophrenia] Cannot save apparition timeout: " + exception.getMessage());
        }
    }

    private static Path timeoutFile() {
        return server.getWorldPath(LevelResource.ROOT).resolve("schizophrenia-apparition-timeout.txt");
    }

    private static void vanish() {
        Body active = SLOT.release();
        if (active != null) {
            active.entity().discard();
            // After a removal, the next spawn waits at least 600 ticks, or 60 in fast mode.
            nextAttempt = Math.max(nextAttempt, server.overworld().getGameTime() + (FAST ? 60 : 600));
        }
    }

    public static void tick(
            ServerPlayer trigger,
            BiFunction<ServerLevel, ServerPlayer, Body> factory,
            Predicate<ServerPlayer> medicated
    ) {
        long now = bind(trigger.level().getServer());
        if (lastTick == now) return;
        lastTick = now;
        SchizophreniaConfig.Settings config = SchizophreniaConfig.get();
        Body active = SLOT.active();

        if (active != null) {
            Mob mob = active.entity();
            ServerPlayer owner = server.getPlayerList().getPlayer(active.owner());
            // Any of these ends the apparition: it has been removed, it is past its 1200-tick
            // lifetime, spawns are disabled, or the owner is offline, dead, spectating, in
            // creative, in another level, at intensity 0, or medicated.
            if (mob.isRemoved()
                    || SLOT.expired(now)
                    || !config.eventsEnabled()
                    || !config.entitySpawnsEnabled()
                    || owner == null
                    || !owner.isAlive()
                    || owner.isSpectator()
                    || owner.isCreative()
                    || owner.level() != mob.level()
                    || PlayerSettings.get(owner.getUUID()).intensity() == 0
                    || medicated.test(owner)) {
                vanish();
            } else {
                // Any living non-spectator in the same level, not only the owner, can make it
                // vanish.
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    if (player.level() != mob.level() || !player.isAlive() || player.isSpectator()) continue;
                    Vec3 toward = mob.getEyePosition().subtract(player.getEyePosition());
                    if (DoppelgangerRules.shouldVanish(
                            player.distanceToSqr(mob),
                            player.getLookAngle().dot(toward.normalize()),
                            player.hasLineOfSight(mob)
                    )) {
                        vanish();
                        break;
                    }
                }
            }
        }

        // A vanish earlier in this tick frees the slot, but spawning still waits on nextAttempt,
        // which vanish pushed ahead.
        if (SLOT.active() != null
                || !config.eventsEnabled()
                || !config.entitySpawnsEnabled()
                || now < nextAttempt
                || now < SLOT.blockedUntil()) return;

        List<ServerPlayer> eligible = new ArrayList<>();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.isAlive()
                    && !player.isSpectator()
                    && !player.isCreative()
                    && !player.isSleeping()
                    && PlayerSettings.get(player.getUUID()).intensity() > 0
                    && !medicated.test(player)) eligible.add(player);
        }
        // With nobody eligible, the check runs again 20 ticks later instead of waiting a full
        // interval.
        if (eligible.isEmpty()) {
            nextAttempt = now + 20L;
            return;
        }

        ServerPlayer owner = eligible.get(trigger.getRandom().nextInt(eligible.size()));
        int survival = owner.getStats().getValue(Stats.CUSTOM.get(Stats.TIME_SINCE_DEATH));
        int interval = DoppelgangerRules.interval(survival, FAST, PlayerSettings.get(owner.getUUID()).intensity());
        // TIME_SINCE_DEATH is counted in ticks, so longer survival shortens the wait. This value
        // stands after a successful placement. If all 24 tries fail, the end of the method
        // replaces it with a shorter retry.
        nextAttempt = now + interval;

        ServerLevel level = owner.level();
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = owner.getRandom().nextDouble() * Math.PI * 2.0D;
            // The radius is 32 to 48 blocks inclusive, at a random angle.
            double radius = 32 + owner.getRandom().nextInt(17);
            int x = (int) Math.floor(owner.getX() + Math.cos(angle) * radius);
            int z = (int) Math.floor(owner.getZ() + Math.sin(angle) * radius);
            // Columns in unloaded chunks are skipped.
            if (!level.hasChunkAt(new BlockPos(x, owner.getBlockY(), z))) continue;
            int surface = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            for (int probe = 0; probe < 12; probe++) {
                // The first probe uses the surface height. The other eleven scan from five blocks
                // above the owner's feet to five below: an owner at y 64 tries 69 down to 59.
                int y = probe == 0 ? surface : owner.getBlockY() + 6 - probe;
                BlockPos position = new BlockPos(x, y, z);
                if (!level.getWorldBorder().isWithinBounds(position)
                        || !level.hasChunkAt(position)
                        || !level.getBlockState(position.below()).isFaceSturdy(level, position.below(), Direction.UP)
                        || !level.getFluidState(position.below()).isEmpty()
                        || !level.isEmptyBlock(position)
                        || !level.isEmptyBlock(position.above())) continue;

                Body body = factory.apply(level, owner);
                Mob mob = body.entity();
                mob.setPos(x + 0.5D, y, z + 0.5D);
                // atan2 gives the direction from the mob to the owner on the x-z plane.
                // Subtracting 90 degrees converts it to Minecraft yaw, so the body faces its
                // owner.
                mob.setYRot((float) Math.toDegrees(Math.atan2(owner.getZ() - mob.getZ(), owner.getX() - mob.getX())) - 90.0F);
                mob.setYHeadRot(mob.getYRot());
                mob.yBodyRot = mob.getYRot();

                boolean detected = false;
                // Applies the same test as the vanish check, so a body is not placed where that
                // check would remove it right away.
                for (ServerPlayer observer : server.getPlayerList().getPlayers()) {
                    if (observer.level() != level || !observer.isAlive() || observer.isSpectator()) continue;
                    Vec3 toward = mob.getEyePosition().subtract(observer.getEyePosition());
                    if (DoppelgangerRules.shouldVanish(
                            observer.distanceToSqr(mob),
                            observer.getLookAngle().dot(toward.normalize()),
                            observer.hasLineOfSight(mob)
                    )) {
                        detected = true;
                        break;
                    }
                }
                if (detected || !owner.hasLineOfSight(mob) || !level.noCollision(mob)) {
                    mob.discard();
                    continue;
                }

                body.setOwner(owner.getUUID());
                // claim fails only if the slot is taken or blocked. The whole attempt then ends
                // and keeps the interval set above.
                if (!SLOT.claim(body, now)) {
                    mob.discard();
                    return;
                }
                if (!level.addFreshEntity(mob)) {
                    // vanish releases the slot and pushes nextAttempt, but the search still goes
                    // on to the next probe.
                    vanish();
                    continue;
                }
                return;
            }
        }
        // All tries failed: retry after 600 ticks, or 40 in fast mode.
        nextAttempt = now + (FAST ? 40 : 600);
    }

    /**
     * The factory returns a Body wrapping a new, unplaced Mob. setOwner is called only once a spot
     * is accepted.
     */
    public interface Body {
        Mob entity();

        UUID owner();

        void setOwner(UUID owner);
    }
}
