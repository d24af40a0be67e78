// Stand-in for Minecraft's ServerLevel: the server's flat world, which ticks its entities and sends particles.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, long seed) {
        super(server, seed);
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    /** The server's one world holds every player on it. */
    @Override
    public List<ServerPlayer> players() {
        return getServer().getPlayerList().getPlayers();
    }

    /** Shows the particles to every player within 32 blocks; returns how many were sent them. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer player : players())
            if (player.position().distanceToSqr(new Vec3(x, y, z)) < 32 * 32) {
                player.connection.send(new ClientboundLevelParticlesPacket(particle, x, y, z, count));
                sent++;
            }
        return sent;
    }

    /** One game tick: time passes and every entity still in the world ticks. */
    public void tick() {
        gameTime++;
        for (Entity entity : getEntities()) if (!entity.isRemoved()) entity.tick();
    }

    @Override
    protected void onEntityAdded(Entity entity) {
        if (!(entity instanceof ServerPlayer)) System.out.println("[spawn] " + entity.describe());
    }

    @Override
    protected void onEntityRemoved(Entity entity) {
        System.out.println("[removed] " + entity.describe());
    }
}
