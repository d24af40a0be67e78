/*
 * Checks the order of event output when events come every second, and how the per-player intensity
 * setting stretches the wait or stops events altogether. EVERY_SECOND is the config the other game
 * tests reuse.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimedEventsTest {
    /**
     * All four delays set to 20 ticks. As the other tests' comments show, events then land at
     * ticks 21, 41, 61 and 81.
     */
    static final String EVERY_SECOND = """
            initial_delay_min_ticks=20
            initial_delay_max_ticks=20
            event_interval_min_ticks=20
            event_interval_max_ticks=20
            """;

    @Test
    void eventsArePlayedOnSchedule(@TempDir Path folder) throws Exception {
        // The check skips the first three start-up lines. Each event prints its action bar text
        // and then its effect line, if it has one.
        List<String> output = Game.play(folder, EVERY_SECOND, "look 0.5 55 10", "tick 100");
        assertEquals(List.of("[actionbar] Did you hear that?", "[sound] schizophrenia:strange ambient 0.35",
                "[actionbar] Your tools feel unbearably heavy.", "[effect] minecraft:mining_fatigue 100 0",
                "[actionbar] Something is watching.", "[spawn] schizophrenia:the_man 0.50 64.00 12.50 "
                        + "[schizophrenia_owner_380df991-f603-344c-a090-369bad2a924a] health 10.0",
                "[actionbar] Don't look away."), output.subList(3, 10));
        // 100 ticks hold exactly four events.
        assertEquals(4, Game.starting(output, "[actionbar]").size());
    }

    @Test
    void intensityScalesTheWaitAndZeroStopsEvents(@TempDir Path folder) throws Exception {
        // With the wait scaled, only one event comes before the listing at tick 79 and three come
        // in the next 121 ticks.
        List<String> half = Game.play(folder.resolve("half"), EVERY_SECOND, "/schizophrenia settings intensity 50", "tick 79", "inv", "tick 121");
        assertEquals(List.of("[actionbar] Did you hear that?", "[inv] slot 0: 1 schizophrenia:pills (7/7 uses left)",
                "[actionbar] Your tools feel unbearably heavy.", "[actionbar] Something is watching.", "[actionbar] Don't look away."),
                half.stream().filter(l -> l.startsWith("[actionbar]") || l.startsWith("[inv]")).toList());
        // A separate folder keeps this run's world and config apart.
        List<String> off = Game.play(folder.resolve("off"), EVERY_SECOND, "/schizophrenia settings intensity 0", "tick 200");
        // At intensity 0, 200 ticks print neither action bar lines nor sounds.
        assertTrue(off.stream().noneMatch(l -> l.startsWith("[actionbar]") || l.startsWith("[sound]")), off.toString());
    }
}
