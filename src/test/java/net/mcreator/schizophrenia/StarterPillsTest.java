/*
 * Checks that the starter pills are given once on login and not again, and not at all when the
 * config turns them off.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StarterPillsTest {
    @Test
    void pillsAreGivenOnceOnLogin(@TempDir Path folder) throws Exception {
        // A full 7/7 item is shown before 100 ticks and after, with no second one.
        List<String> output = Game.play(folder, null, "inv", "tick 100", "inv");
        assertEquals(List.of("[inv] slot 0: 1 schizophrenia:pills (7/7 uses left)", "[inv] slot 0: 1 schizophrenia:pills (7/7 uses left)"),
                Game.starting(output, "[inv]"));
    }

    @Test
    void noPillsWhenTheServerTurnsThemOff(@TempDir Path folder) throws Exception {
        // With starter_pills_enabled=false, "inv" prints no item line.
        assertEquals(List.of(), Game.starting(Game.play(folder, "starter_pills_enabled=false\n", "tick 40", "inv"), "[inv]"));
    }
}
