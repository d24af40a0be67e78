/*
 * Registers the /schizophrenia settings command tree. Its bare form shows the calling player's
 * stored settings. Its four subcommands each write one bounded value through PlayerSettings and
 * then echo the full settings back.
 */
package net.mcreator.schizophrenia.core;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerSettingsCommands {
	private PlayerSettingsCommands() {
	}

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		var settings = Commands.literal("settings").executes(
				context -> show(context.getSource().getPlayerOrException()));
		for (var key : new String[] {"intensity", "volume", "flashes", "screens"}) {
			// Flashes and screens are on/off toggles, so the argument accepts only 0 or 1 for
			// them, while intensity and volume accept 0 to 100.
			int maximum = key.equals("flashes") || key.equals("screens") ? 1 : 100;
			settings.then(Commands.literal(key).then(Commands.argument("value", IntegerArgumentType.integer(0, maximum))
					.executes(context -> change(context.getSource().getPlayerOrException(), key, IntegerArgumentType.getInteger(context, "value")))));
		}
		dispatcher.register(Commands.literal("schizophrenia").then(settings));
	}
	private static int change(ServerPlayer player, String key, int value) {
		PlayerSettings.update(player.getUUID(), key, value);
		return show(player);
	}

	private static int show(ServerPlayer player) {
		var settings = PlayerSettings.get(player.getUUID());
		player.displayClientMessage(Component.literal(
				"Schizophrenia: intensity " + settings.intensity() + ", volume " + settings.volume()
						+ ", flashes " + (settings.flashes() ? 1 : 0) + ", screens " + (settings.scareScreens() ? 1 : 0)),
				false);
		// Returns 1 as the command result. Booleans are printed as 1 or 0 to match the values the
		// toggle subcommands accept.
		return 1;
	}

}
