/*
 * Per-player preferences, cached in memory and stored as one properties file per UUID under
 * config/schizophrenia-players, relative to the working directory. get loads a player's file on
 * first use. update replaces one field, then writes both the cache and the file. All public access
 * is synchronized.
 */
package net.mcreator.schizophrenia.core;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class PlayerSettings {
    private static final Path DIRECTORY = Path.of("config", "schizophrenia-players");
    private static final Map<UUID, Preferences> CACHE = new HashMap<>();

    private PlayerSettings() {
    }

    public static synchronized Preferences get(UUID player) {
        return CACHE.computeIfAbsent(player, PlayerSettings::load);
    }

    /**
     * Known keys are intensity, volume, flashes and screens. Numbers are clamped to 0..100, and
     * any non-zero value turns a flag on. An unknown key keeps the old values but still saves
     * them. Calling get here works because synchronized locks are reentrant.
     */
    public static synchronized Preferences update(UUID player, String key, int value) {
        Preferences old = get(player);
        Preferences preferences;
        switch (key) {
            case "intensity" -> preferences = new Preferences(bound(value), old.volume(), old.flashes(), old.scareScreens());
            case "volume" -> preferences = new Preferences(old.intensity(), bound(value), old.flashes(), old.scareScreens());
            case "flashes" -> preferences = new Preferences(old.intensity(), old.volume(), value != 0, old.scareScreens());
            case "screens" -> preferences = new Preferences(old.intensity(), old.volume(), old.flashes(), value != 0);
            default -> preferences = old;
        }
        CACHE.put(player, preferences);
        save(player, preferences);
        return preferences;
    }

    private static int bound(int value) {
        return Math.max(0, Math.min(100, value));
    }

    /**
     * A missing or unreadable file yields defaults of 100, 100, on, on. IllegalArgumentException
     * is caught because Properties.load throws it on a malformed unicode escape.
     */
    private static Preferences load(UUID player) {
        Path file = DIRECTORY.resolve(player + ".properties");
        if (Files.notExists(file)) return new Preferences(100, 100, true, true);
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
            return new Preferences(
                    number(properties, "intensity", 100),
                    number(properties, "volume", 100),
                    Boolean.parseBoolean(properties.getProperty("flashes", "true")),
                    Boolean.parseBoolean(properties.getProperty("screens", "true"))
            );
        } catch (IOException | IllegalArgumentException exception) {
            System.err.println("[Schizophrenia] Cannot load player settings: " + exception.getMessage());
            return new Preferences(100, 100, true, true);
        }
    }

    /**
     * A non-numeric value falls back to the default. A numeric one is clamped: 250 becomes 100,
     * and -5 becomes 0.
     */
    private static int number(Properties values, String key, int fallback) {
        try {
            return bound(Integer.parseInt(values.getProperty(key, Integer.toString(fallback))));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * The whole file is rewritten each time. A failed write is only logged, so the cache keeps the
     * new values while the file keeps the old ones.
     */
    private static void save(UUID player, Preferences settings) {
        try {
            Files.createDirectories(DIRECTORY);
            Properties properties = new Properties();
            properties.setProperty("intensity", Integer.toString(settings.intensity()));
            properties.setProperty("volume", Integer.toString(settings.volume()));
            properties.setProperty("flashes", Boolean.toString(settings.flashes()));
            properties.setProperty("screens", Boolean.toString(settings.scareScreens()));
            try (Writer writer = Files.newBufferedWriter(DIRECTORY.resolve(player + ".properties"), StandardCharsets.UTF_8)) {
                properties.store(writer, "Schizophrenia 2.5 player settings");
            }
        } catch (IOException exception) {
            System.err.println("[Schizophrenia] Cannot save player settings: " + exception.getMessage());
        }
    }

    public record Preferences(int intensity, int volume, boolean flashes, boolean scareScreens) {
    }
}
