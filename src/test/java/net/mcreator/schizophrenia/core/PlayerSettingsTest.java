/*
 * Exercises PlayerSettings for fresh random players: the default preferences, numbers clamped into
 * 0 to 100, flags set off by 0 and on by 7, and the per-player properties file that update writes
 * and get reads back.
 */
package net.mcreator.schizophrenia.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class PlayerSettingsTest {
    private static final PlayerSettings.Preferences DEFAULTS = new PlayerSettings.Preferences(100, 100, true, true);

    @Test
    void updatesClampNumbersAndSwitchFlags() {
        UUID player = UUID.randomUUID();
        assertEquals(DEFAULTS, PlayerSettings.get(player));
        assertEquals(100, PlayerSettings.update(player, "intensity", 150).intensity());
        assertEquals(0, PlayerSettings.update(player, "volume", -5).volume());
        assertEquals(false, PlayerSettings.update(player, "flashes", 0).flashes());
        assertEquals(true, PlayerSettings.update(player, "flashes", 7).flashes());
        assertEquals(false, PlayerSettings.update(player, "screens", 0).scareScreens());
        // An unknown key is expected to change nothing, so this record holds the earlier updates:
        // volume 0, flashes on again and screens off.
        assertEquals(new PlayerSettings.Preferences(100, 0, true, false), PlayerSettings.update(player, "colour", 3));
    }

    @Test
    void savedSettingsAreReadBackAndBadValuesFallBack() throws Exception {
        UUID player = UUID.randomUUID();
        PlayerSettings.update(player, "volume", 40);
        Path file = Path.of("config", "schizophrenia-players", player + ".properties");
        String saved = Files.readString(file);
        assertEquals(true, saved.contains("volume=40") && saved.contains("flashes=true"), saved);

        UUID edited = UUID.randomUUID();
        // This file is written before any get for this id, so get must load it: 150 clamps to 100,
        // abc falls back to 100, no reads as false, and the absent screens value stays true.
        Files.writeString(file.resolveSibling(edited + ".properties"), "intensity=150\nvolume=abc\nflashes=no\n");
        assertEquals(new PlayerSettings.Preferences(100, 100, false, true), PlayerSettings.get(edited));
    }
}
