/*
 * Checks the sound played when the player falls asleep, at chance 100 and at chance 0, and that a
 * medicated player hears none.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SleepSoundTest {
    @Test
    void aSoundPlaysOnTheTickThePlayerFallsAsleepButNotWhileMedicated(@TempDir Path folder) throws Exception {
        // The player sleeps, wakes, takes a pill and sleeps again. Only the first sleep plays the
        // sound, and the second sound is the pill.
        List<String> output = Game.play(folder, "sleep_sound_chance_percent=100\n", "sleep", "tick 40", "wake", "tick 1",
                "use", "sleep", "tick 1");
        assertEquals(List.of("[sound] schizophrenia:bhyou ambient 0.40", "[sound] schizophrenia:takepills players 0.50"),
                Game.starting(output, "[sound]"));
    }

    @Test
    void noSoundAtZeroChance(@TempDir Path folder) throws Exception {
        // At zero chance no sound line is printed at all.
        assertEquals(List.of(), Game.starting(Game.play(folder, "sleep_sound_chance_percent=0\n", "sleep", "tick 1"), "[sound]"));
    }
}
