/*
 * Registers /schizophrenia settings. Without arguments it prints the caller's stored preferences.
 * With a key and value it writes that value through PlayerSettings and then prints the result.
 * Brigadier checks the range before change runs, so update receives 0 to 1 for flashes and screens
 * and 0 to 100 for intensity and volume.
 */
package net.mcreator.schizophrenia.core;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class ModernPlayerSettingsCommands {
    private ModernPlayerSettingsCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // getPlayerOrException makes the command fail for sources that are not players, such as
        // the server console.
        LiteralArgumentBuilder<CommandSourceStack> settings = Commands.literal("settings").executes(context ->
                show(context.getSource().getPlayerOrException()));
        for (String key : new String[]{"intensity", "volume", "flashes", "screens"}) {
            // For example, "flashes" gets a maximum of 1, acting as a toggle, while "volume"
            // accepts up to 100.
            int maximum = key.equals("flashes") || key.equals("screens") ? 1 : 100;
            settings.then(Commands.literal(key).then(Commands.argument("value", IntegerArgumentType.integer(0, maximum))
                    .executes(context -> change(context.getSource().getPlayerOrException(), key,
                            IntegerArgumentType.getInteger(context, "value")))));
        }
        dispatcher.register(Commands.literal("schizophrenia").then(settings));
    }

    private static int change(ServerPlayer player, String key, int value) {
        PlayerSettings.update(player.getUUID(), key, value);
        // The updated preferences are echoed back, and show's 1 becomes the command's result.
        return show(player);
    }

    private static int show(ServerPlayer player) {
        PlayerSettings.Preferences settings = PlayerSettings.get(player.getUUID());
        // Boolean settings are printed as 1 or 0, matching the values the commands accept.
        player.sendSystemMessage(Component.literal("Schizophrenia: intensity " + settings.intensity()
                + ", volume " + settings.volume() + ", flashes " + (settings.flashes() ? 1 : 0)
                + ", screens " + (settings.scareScreens() ? 1 : 0)), false);
        return 1;
    }
}
