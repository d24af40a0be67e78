// Stand-in for Minecraft's MinecraftServer: one flat world, its players, its commands and its folder.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldFolder;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer(Path worldFolder, long seed) throws IOException {
        this.worldFolder = Files.createDirectories(worldFolder);
        this.overworld = new ServerLevel(this, seed);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() {
        return commands;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldFolder.resolve(resource.id()).normalize();
    }

    /** Runs a typed command; a command that fails is reported as an error. */
    public void performCommand(CommandSourceStack source, String command) {
        try {
            commands.execute(command, source);
        } catch (CommandSyntaxException exception) {
            // Prints the error; Minecraft sends the failure message to the command source instead.
            System.out.println("[error] " + exception.getMessage());
        }
    }

    public void tickServer() {
        // Ticks the overworld only; Minecraft's server also ticks other dimensions, connections
        // and autosaves.
        overworld.tick();
    }
}
