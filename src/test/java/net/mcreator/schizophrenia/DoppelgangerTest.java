/*
 * Runs the game in fast mode with seed 1 and reads its printed lines to check when and where the
 * doppelganger spawns and when it is removed. Looking at it removes it, the server stopping
 * removes it, and it never spawns for a player who took a pill first.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** In fast mode the first doppelganger is tried 300 ticks after the server starts. */
class DoppelgangerTest {
    /**
     * The doppelganger's printed form, with its position, an empty tag list and 20 health; its
     * spawn and removal lines both use it.
     */
    private static final String BODY = "schizophrenia:doppelganger -3.50 64.00 -34.50 [] health 20.0";

    @Test
    void itAppearsFarAwayAndVanishesWhenLookedAt(@TempDir Path folder) throws Exception {
        // After tick 300 it has spawned, and the player then looks at its x and z, 1.53 above its
        // feet, for one tick before the final listing.
        List<String> output = Game.play(folder, true, "1", null, "tick 300", "entities", "tick 1", "tick 400", "look -3.5 65.53 -34.5", "tick 1", "entities");
        // The first entity line is the player at its spawn point, with the starter pills tag.
        assertEquals(List.of("[entity] minecraft:player 0.50 64.00 0.50 [schizophrenia_starter_pills_v2] health 20.0"),
                Game.starting(output, "[entity]").subList(0, 1));
        assertEquals(List.of("[spawn] " + BODY), Game.starting(output, "[spawn] schizophrenia:doppelganger"));
        // The horizontal distance is hypot(-4, -35), about 35.2 blocks, which lies inside the
        // checked range of 32 to 49.
        double distance = Math.hypot(-3.5 - 0.5, -34.5 - 0.5);
        assertTrue(distance >= 32 && distance <= 49, "distance " + distance);
        // The second-to-last line is the removal, and the last line shows that only the player is
        // left in the final listing.
        assertEquals("[removed] " + BODY, output.get(output.size() - 2));
        assertEquals("[entity] minecraft:player 0.50 64.00 0.50 [schizophrenia_starter_pills_v2] health 20.0", output.get(output.size() - 1));
    }

    @Test
    void theServerStopClearsIt(@TempDir Path folder) throws Exception {
        // Tick 301 passes the first attempt. Closing the input then stops the server, so the last
        // two lines are the spawn followed by the removal at shutdown.
        List<String> output = Game.play(folder, true, "1", null, "tick 301");
        assertEquals(List.of("[spawn] " + BODY, "[removed] " + BODY), output.subList(output.size() - 2, output.size()).stream()
                .filter(line -> line.contains("doppelganger")).toList());
    }

    @Test
    void noneAppearsForAPlayerWhoTookPills(@TempDir Path folder) throws Exception {
        // A pill taken before any tick means 2000 ticks print no doppelganger spawn.
        assertEquals(List.of(), Game.starting(Game.play(folder, true, "1", null, "use", "tick 2000"), "[spawn] schizophrenia:doppelganger"));
    }
}
