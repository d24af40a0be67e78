// Stand-in for Minecraft's ClientPacketListener: the client's end of the connection; it says what the player is shown.
package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new HashMap<>();
    private final Map<String, JsonObject> soundsByNamespace = new HashMap<>();

    public void addPlayer(UUID uuid) {
        players.put(uuid, new PlayerInfo(uuid));
    }

    public PlayerInfo getPlayerInfo(UUID uuid) {
        return players.get(uuid);
    }

    public void handleSystemChat(ClientboundSystemChatPacket packet) {
        // Printed to standard output, whereas Minecraft shows the message in chat or the action
        // bar.
        System.out.println((packet.overlay() ? "[actionbar] " : "[chat] ") + packet.content().getString());
    }

    public void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket packet) {
        // Only printed, whereas Minecraft applies the effect to the client's player.
        System.out.println("[effect] " + packet.effect() + " " + packet.duration() + " " + packet.amplifier());
    }

    public void handleParticles(ClientboundLevelParticlesPacket packet) {
        System.out.println("[particles] " + packet.particle().id() + " " + packet.count());
    }

    /** A sound plays only when its namespace's sounds.json names it and every file it lists exists. */
    public void handleSoundEvent(ClientboundSoundPacket packet) {
        // Checks the sound and prints it but plays nothing, unlike Minecraft, whose sound manager
        // plays it and only logs a warning for an unknown event.
        Identifier id = packet.sound().value().location();
        JsonElement entry = sounds(id.namespace()).get(id.path());
        if (entry == null) {
            System.out.println("[error] unknown sound event " + id + ": missing from sounds.json");
            return;
        }
        for (JsonElement sound : entry.getAsJsonObject().getAsJsonArray("sounds")) {
            Identifier file = Identifier.parse(sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString());
            if (ClientPacketListener.class.getResource("/assets/" + file.namespace() + "/sounds/" + file.path() + ".ogg") == null) {
                System.out.println("[error] missing sound file " + file + " for " + id);
                return;
            }
        }
        System.out.println(String.format(Locale.ROOT, "[sound] %s %s %.2f", id, packet.source().getName(), packet.volume()));
    }

    public void handleCustomPayload(ClientboundCustomPayloadPacket packet) {
        PayloadRegistrar.receive(packet.id(), packet.bytes(), Runnable::run);
    }

    private JsonObject sounds(String namespace) {
        return soundsByNamespace.computeIfAbsent(namespace, ns -> {
            try (InputStream in = ClientPacketListener.class.getResourceAsStream("/assets/" + ns + "/sounds.json")) {
                return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException exception) {
                System.out.println("[error] cannot read sounds.json of " + ns + ": " + exception.getMessage());
                return new JsonObject();
            }
        });
    }
}
