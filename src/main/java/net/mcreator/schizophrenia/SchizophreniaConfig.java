/*
 * Loads the mod's settings from a properties file under the config folder and caches them as one
 * immutable Settings record. If the file is missing, it is first created from the built-in
 * defaults. get() builds the record once under a lock. load() reads the file, rewrites two older
 * timing sets, then checks each key with flag or number against its allowed range. A marker
 * resource in the jar divides the event timings by twenty, and read errors go to stderr so each
 * key falls back to its default.
 */
package net.mcreator.schizophrenia;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Tiny plain-text config kept outside the jar. */
public final class SchizophreniaConfig {
   /**
    * Relative path, so it resolves against the process working directory.
    */
   private static final Path FILE = Path.of("config", "schizophrenia.properties");
   private static final String DEFAULTS = """
           # Schizophrenia 2.6 - server-side settings. 20 ticks = 1 second.
           # Restart the game or server after changing this file.
           events_enabled=true
           initial_delay_min_ticks=2400
           initial_delay_max_ticks=4800
           event_interval_min_ticks=6000
           event_interval_max_ticks=6000
           pills_duration_ticks=1000
           starter_pills_enabled=true
           sleep_sound_chance_percent=10
           scare_screen_chance_percent=10
           hallucinations_can_damage=false
           sound_volume_percent=50
           sounds_enabled=true
           scare_screens_enabled=true
           entity_spawns_enabled=true
           status_effects_enabled=true
           particles_enabled=true
           """;
   /**
    * Volatile so that the unlocked read in get() sees a fully built record once another thread has
    * published it.
    */
   private static volatile Settings settings;

   private SchizophreniaConfig() {
   }

   public static Settings get() {
      // Reads the volatile field once, so the fast path needs no lock after the first load.
      Settings result = settings;
      if (result != null) {
         return result;
      }

      synchronized (SchizophreniaConfig.class) {
         // Checked again under the lock because another thread may have finished loading between
         // the first check and acquiring the lock.
         if (settings == null) {
            Settings loaded = load();
            // A marker resource in the jar shortens all event timings twentyfold.
            if (SchizophreniaConfig.class.getResource("/META-INF/schizophrenia-fast-events") != null) {
               // Integer division with a floor of 20 ticks, e.g. 2400 becomes 120 and 6000 becomes
               // 300, while 300 becomes 20 rather than 15. Pill duration and every other value
               // stay unchanged.
               loaded = new Settings(loaded.eventsEnabled(), Math.max(20, loaded.initialDelayMinTicks() / 20),
                     Math.max(20, loaded.initialDelayMaxTicks() / 20),
                     Math.max(20, loaded.eventIntervalMinTicks() / 20),
                     Math.max(20, loaded.eventIntervalMaxTicks() / 20), loaded.pillsDurationTicks(),
                     loaded.starterPillsEnabled(), loaded.sleepSoundChancePercent(),
                     loaded.scareScreenChancePercent(), loaded.hallucinationsCanDamage(), loaded.soundVolumePercent(),
                     loaded.soundsEnabled(), loaded.scareScreensEnabled(), loaded.entitySpawnsEnabled(),
                     loaded.statusEffectsEnabled(), loaded.particlesEnabled());
            }
            settings = loaded;
         }
         return settings;
      }
   }

   private static Settings load() {
      Properties properties = new Properties();

      try {
         Files.createDirectories(FILE.getParent());
         if (Files.notExists(FILE)) {
            // Defaults are written only when the file is absent; an existing file is never
            // replaced here.
            Files.writeString(FILE, DEFAULTS, StandardCharsets.UTF_8);
         }

         try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            properties.load(reader);
         }
      } catch (IOException | IllegalArgumentException exception) {
         // properties.load throws IllegalArgumentException on a malformed escape. Whatever keys
         // were read before the error stay, and the rest use their fallbacks.
         System.err.println("[Schizophrenia] Cannot read config: " + exception.getMessage());
      }

      // Files still holding older default timings are rewritten with the current defaults.
      String timing = properties.getProperty("initial_delay_min_ticks") + "/"
            + properties.getProperty("initial_delay_max_ticks") + "/"
            + properties.getProperty("event_interval_min_ticks") + "/"
            + properties.getProperty("event_interval_max_ticks");
      // A missing key appears as "null" in the joined string, so a partial file never matches
      // either old set.
      if (timing.equals("2400/4799/6000/10000") || timing.equals("600/1200/1200/2400")) {
         properties.setProperty("initial_delay_min_ticks", "2400");
         properties.setProperty("initial_delay_max_ticks", "4800");
         properties.setProperty("event_interval_min_ticks", "6000");
         properties.setProperty("event_interval_max_ticks", "6000");
         try (BufferedWriter writer = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
            // store writes only the key/value pairs plus its own header, so the comment lines from
            // DEFAULTS are lost.
            properties.store(writer, "Schizophrenia 2.6 - upgraded event timing defaults");
         } catch (IOException exception) {
            System.err.println("[Schizophrenia] Cannot save migrated config: " + exception.getMessage());
         }
      }

      // The minimums are parsed first because each one becomes the lower bound for its matching
      // maximum.
      int initialMin = number(properties, "initial_delay_min_ticks", 2400, 20, 72000);
      int intervalMin = number(properties, "event_interval_min_ticks", 6000, 20, 72000);
      // A maximum below its minimum is rejected and raised to the minimum. With initialMin 5000
      // and a max of 3000, the result is max(5000, 4800) = 5000.
      return new Settings(flag(properties, "events_enabled", true), initialMin,
            number(properties, "initial_delay_max_ticks", 4800, initialMin, 72000), intervalMin,
            number(properties, "event_interval_max_ticks", 6000, intervalMin, 72000),
            number(properties, "pills_duration_ticks", 1000, 0, 72000),
            flag(properties, "starter_pills_enabled", true),
            number(properties, "sleep_sound_chance_percent", 10, 0, 100),
            number(properties, "scare_screen_chance_percent", 10, 0, 100),
            flag(properties, "hallucinations_can_damage", false),
            number(properties, "sound_volume_percent", 50, 0, 100),
            flag(properties, "sounds_enabled", true),
            flag(properties, "scare_screens_enabled", true),
            flag(properties, "entity_spawns_enabled", true),
            flag(properties, "status_effects_enabled", true),
            flag(properties, "particles_enabled", true));
   }

   /**
    * Case-insensitive "true" or "false"; any other text is logged and the fallback is returned.
    */
   private static boolean flag(Properties properties, String key, boolean fallback) {
      String value = properties.getProperty(key);
      if (value == null) {
         return fallback;
      } else if (value.equalsIgnoreCase("true")) {
         return true;
      } else if (value.equalsIgnoreCase("false")) {
         return false;
      } else {
         System.err.println("[Schizophrenia] Invalid " + key + ": " + value);
         return fallback;
      }
   }

   private static int number(Properties properties, String key, int fallback, int min, int max) {
      String value = properties.getProperty(key);
      if (value == null) {
         // A missing key gives the fallback clamped into [min, max].
         return Math.max(min, Math.min(max, fallback));
      }

      try {
         int parsed = Integer.parseInt(value.trim());
         if (parsed >= min && parsed <= max) {
            return parsed;
         }
      } catch (NumberFormatException ignored) {
      }

      System.err.println("[Schizophrenia] Invalid " + key + ": " + value);
      // An unparsable or out-of-range value is logged, and only the minimum is applied to the
      // fallback here.
      return Math.max(min, fallback);
   }

   public record Settings(boolean eventsEnabled, int initialDelayMinTicks, int initialDelayMaxTicks,
                          int eventIntervalMinTicks, int eventIntervalMaxTicks, int pillsDurationTicks,
                          boolean starterPillsEnabled, int sleepSoundChancePercent, int scareScreenChancePercent,
                          boolean hallucinationsCanDamage, int soundVolumePercent, boolean soundsEnabled,
                          boolean scareScreensEnabled, boolean entitySpawnsEnabled, boolean statusEffectsEnabled,
                          boolean particlesEnabled) {
      public int maxScheduledDelay() {
         // Larger of the two maximum delays plus 1200 ticks (one minute), e.g. max(4800, 6000) +
         // 1200 = 7200.
         return Math.max(initialDelayMaxTicks, eventIntervalMaxTicks) + 1200;
      }
   }
}
