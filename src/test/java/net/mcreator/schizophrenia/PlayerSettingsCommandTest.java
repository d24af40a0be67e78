/*
 * Drives the settings subcommand as a player, then from the console. It checks the printed
 * summaries, the rejection of out-of-range values and of the console, and the per-player file
 * saved under config.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerSettingsCommandTest {
    @Test
    void playersShowAndChangeTheirSettings(@TempDir Path folder) throws Exception {
        // The commands are: show, set volume 40, set intensity 150, set flashes 0, set screens 2,
        // and the same show command from the console.
        List<String> output = Game.play(folder, null, "/schizophrenia settings", "/schizophrenia settings volume 40",
                "/schizophrenia settings intensity 150", "/schizophrenia settings flashes 0", "/schizophrenia settings screens 2",
                "console schizophrenia settings");
        // Only the show command and the two accepted changes print a summary, and flashes 0 shows
        // as 0.
        assertEquals(List.of("[chat] Schizophrenia: intensity 100, volume 100, flashes 1, screens 1",
                "[chat] Schizophrenia: intensity 100, volume 40, flashes 1, screens 1",
                "[chat] Schizophrenia: intensity 100, volume 40, flashes 0, screens 1"), Game.starting(output, "[chat]"));
        List<String> errors = Game.starting(output, "[error]");
        // The argument bounds reject 150 for intensity, whose maximum is 100, and 2 for screens,
        // whose maximum is 1. Neither rejected command changes anything.
        assertTrue(errors.get(0).startsWith("[error] Integer must not be more than 100, found 150"), errors.get(0));
        assertTrue(errors.get(1).startsWith("[error] Integer must not be more than 1, found 2"), errors.get(1));
        // The console has no player to read settings from.
        assertEquals("[error] A player is required to run this command here", errors.get(2));
        // The test reads the first file in the player folder. In it, flashes 0 is stored as false.
        try (var files = Files.list(folder.resolve("config/schizophrenia-players"))) {
            String saved = Files.readString(files.findFirst().orElseThrow());
            assertTrue(saved.contains("volume=40") && saved.contains("flashes=false") && saved.contains("intensity=100"), saved);
        }
    }
}
