// Stand-in for Minecraft's ServerPlayer: a player on the server, with a connection to its client and stats.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;
    private final ServerStatsCounter stats = new ServerStatsCounter();

    /** An offline player: the UUID comes from the name. */
    public ServerPlayer(ServerLevel level, String name, ServerGamePacketListenerImpl connection) {
        super(EntityType.PLAYER, level);
        this.connection = connection;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        connection.send(new ClientboundSystemChatPacket(message, overlay));
    }

    public void displayClientMessage(Component message, boolean overlay) {
        sendSystemMessage(message, overlay);
    }

    @Override
    public boolean addEffect(MobEffectInstance effect) {
        super.addEffect(effect);
        connection.send(new ClientboundUpdateMobEffectPacket(effect.getEffect().value().id(), effect.getDuration(), effect.getAmplifier()));
        // Always true here; Minecraft's addEffect returns false when the effect cannot be applied.
        return true;
    }

    /** Counts the time alive, then posts the player's tick event. */
    @Override
    public void tick() {
        super.tick();
        stats.increment(Stats.CUSTOM.get(Stats.TIME_SINCE_DEATH), 1);
        // Posts only the Post event; NeoForge also posts PlayerTickEvent.Pre before the tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
