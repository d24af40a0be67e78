/*
 * Loads the config class fresh in a private class loader for each case, after deleting or writing
 * the properties file. The tests check defaults, write-back, fallback on bad values, migration of
 * old timing sets and the fast-events marker. load copies the result into this loader's record
 * type so that ordinary equality checks work.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The config is read once per class loader from config/ in the working folder (the tests' own,
 * target/test-work), so each case loads it afresh in a class loader of its own.
 */
class SchizophreniaConfigTest {
    /**
     * A relative path, resolved against the working folder, which is the same place the config
     * reads from.
     */
    private static final Path FILE = Path.of("config", "schizophrenia.properties");

    @BeforeEach
    void removeConfig() throws Exception {
        // Each case starts without a file unless it writes its own.
        Files.deleteIfExists(FILE);
    }

    /**
     * The new loader's parent is the platform loader, not the application loader, so the cached
     * settings from the shared class are never reused. Extra entries follow the class's own
     * location.
     */
    private static SchizophreniaConfig.Settings load(Path... extraClasspath) throws Exception {
        URL[] urls = new URL[extraClasspath.length + 1];
        urls[0] = SchizophreniaConfig.class.getProtectionDomain().getCodeSource().getLocation();
        for (int i = 0; i < extraClasspath.length; i++) urls[i + 1] = extraClasspath[i].toUri().toURL();
        // Closing the loader after the copy is safe because the copy holds plain values.
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            // get() is called by reflection because the class from the other loader is not this
            // file's SchizophreniaConfig.
            Object settings = loader.loadClass(SchizophreniaConfig.class.getName()).getMethod("get").invoke(null);
            // Copied into this loader's record, field by field.
            var components = settings.getClass().getRecordComponents();
            Object[] values = new Object[components.length];
            Class<?>[] types = new Class<?>[components.length];
            for (int i = 0; i < components.length; i++) {
                values[i] = components[i].getAccessor().invoke(settings);
                types[i] = components[i].getType();
            }
            // The canonical constructor takes the components in declaration order. Records from
            // the other loader are a different class, so comparing them with equals would fail.
            return SchizophreniaConfig.Settings.class.getConstructor(types).newInstance(values);
        }
    }

    @Test
    void defaultsAreWrittenWhenTheFileIsMissing() throws Exception {
        SchizophreniaConfig.Settings settings = load();
        // A missing file is created with the default values written into it.
        assertTrue(Files.readString(FILE).contains("hallucinations_can_damage=false"));
        assertEquals(new SchizophreniaConfig.Settings(true, 2400, 4800, 6000, 6000, 1000, true, 10, 10, false, 50,
                true, true, true, true, true), settings);
        assertEquals(7200, settings.maxScheduledDelay());
    }

    @Test
    void invalidAndOutOfRangeValuesFallBack() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Each line tests one rule: a non-boolean, an upper-case boolean, numbers out of range, a
        // non-number, a percentage above 100 and a value with a leading space.
        Files.writeString(FILE, """
                events_enabled=yes
                sounds_enabled=FALSE
                initial_delay_min_ticks=10
                initial_delay_max_ticks=100
                event_interval_min_ticks=abc
                event_interval_max_ticks=5000
                sleep_sound_chance_percent=101
                sound_volume_percent= 30
                """);
        SchizophreniaConfig.Settings settings = load();
        // "yes" is not read as a boolean, so the default true stays, while "FALSE" is accepted.
        assertTrue(settings.eventsEnabled());
        assertEquals(false, settings.soundsEnabled());
        // The delay values 10 and 100 are both discarded for the defaults 2400 and 4800.
        assertEquals(2400, settings.initialDelayMinTicks());
        assertEquals(4800, settings.initialDelayMaxTicks());
        // "abc" falls back to 6000, and so does the 5000 maximum.
        assertEquals(6000, settings.eventIntervalMinTicks());
        assertEquals(6000, settings.eventIntervalMaxTicks());
        // 101 is out of range, so the default 10 is kept.
        assertEquals(10, settings.sleepSoundChancePercent());
        // " 30" is read as 30.
        assertEquals(30, settings.soundVolumePercent());
    }

    @Test
    void bothOldTimingDefaultsAreMigrated() throws Exception {
        // Each set lists, in order, the minimum and maximum initial delay and the minimum and
        // maximum interval.
        for (String old : new String[]{"2400/4799/6000/10000", "600/1200/1200/2400"}) {
            String[] t = old.split("/");
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, "initial_delay_min_ticks=" + t[0] + "\ninitial_delay_max_ticks=" + t[1]
                    + "\nevent_interval_min_ticks=" + t[2] + "\nevent_interval_max_ticks=" + t[3] + "\nsound_volume_percent=70\n");
            // Both old sets are replaced by the current maxima, 4800 and 6000. The rewritten file
            // keeps the unrelated volume 70.
            SchizophreniaConfig.Settings settings = load();
            assertEquals(4800, settings.initialDelayMaxTicks());
            assertEquals(6000, settings.eventIntervalMaxTicks());
            String saved = Files.readString(FILE);
            assertTrue(saved.contains("initial_delay_max_ticks=4800") && saved.contains("sound_volume_percent=70"), saved);
        }
        // This set differs from the second old set only in 2401, so it is not migrated and 1200
        // stays.
        Files.writeString(FILE, "initial_delay_min_ticks=600\ninitial_delay_max_ticks=1200\nevent_interval_min_ticks=1200\nevent_interval_max_ticks=2401\n");
        assertEquals(1200, load().initialDelayMaxTicks());
    }

    @Test
    void theFastEventsMarkerShortensTimings(@TempDir Path marker) throws Exception {
        // The temporary folder plays the same role as Game's fast folder.
        Files.createDirectories(marker.resolve("META-INF"));
        Files.writeString(marker.resolve("META-INF/schizophrenia-fast-events"), "");
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "initial_delay_min_ticks=200\npills_duration_ticks=1000\n");
        SchizophreniaConfig.Settings settings = load(marker);
        // The file's 200 becomes 20 and the default maximum 2400 becomes 240, a tenth of each. The
        // pills duration of 1000 is left unchanged.
        assertEquals(20, settings.initialDelayMinTicks());
        assertEquals(240, settings.initialDelayMaxTicks());
        assertEquals(300, settings.eventIntervalMinTicks());
        assertEquals(1000, settings.pillsDurationTicks());
    }
}
