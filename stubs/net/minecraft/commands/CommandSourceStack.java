// Stand-in for Minecraft's CommandSourceStack: who runs a command, a player or the server console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer) {
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (getPlayer == null) throw new CommandSyntaxException("A player is required to run this command here");
        return getPlayer;
    }
}
