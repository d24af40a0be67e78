/*
 * Takes pills after a the_man has spawned and checks that it is removed. The test also checks uses
 * counting down, the cooldown refusing a second use, the doppelganger block saved to the world
 * folder, and events being dropped while medicated.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The first use comes at tick 70, the immediate second use is refused, and the third use comes at
 * tick 170. The run ends at tick 1195.
 */
class PillsTest {
    @Test
    void takingPillsMedicatesClearsHallucinationsAndBlocksTheDoppelganger(@TempDir Path folder) throws Exception {
        // Each "inv" prints the item line, and "entities" marks tick 1165, five ticks before the
        // medication from the dose at tick 170 runs out.
        List<String> output = Game.play(folder, TimedEventsTest.EVERY_SECOND, "look 0.5 55 10", "tick 70", "use", "inv",
                "use", "tick 100", "use", "inv", "tick 995", "entities", "tick 30");
        // The line right after the pill sound is the the_man removal, so the dose clears the
        // hallucination.
        assertEquals("[removed] schizophrenia:the_man 0.50 64.00 12.50 [schizophrenia_owner_380df991-f603-344c-a090-369bad2a924a] health 10.0",
                output.get(output.indexOf("[sound] schizophrenia:takepills players 0.50") + 1));
        // Seven uses go to six and then five, and the refused use in between consumes none.
        assertEquals(List.of("[inv] slot 0: 1 schizophrenia:pills (6/7 uses left)", "[inv] slot 0: 1 schizophrenia:pills (5/7 uses left)"),
                Game.starting(output, "[inv]"));
        // The cooldown refusal is the only error in the run.
        assertEquals(List.of("[error] using schizophrenia:pills failed: it is cooling down"), Game.starting(output, "[error]"));
        // The first use at tick 70 blocks the doppelganger for two minutes; the second, at 170, renews it.
        assertEquals("2570", Files.readString(folder.resolve("world/schizophrenia-apparition-timeout.txt")));
        // Medicated for 1000 ticks from the last dose: events are dropped until then.
        List<String> afterDose = output.subList(output.lastIndexOf("[inv] slot 0: 1 schizophrenia:pills (5/7 uses left)"), output.size());
        // The file value is 170 + 2400 = 2570. Medication lasts until 170 + 1000 = 1170, so the
        // listing at 1165 splits the output into a medicated part and an unmedicated part.
        int marker = afterDose.indexOf("[entity] minecraft:player 0.50 64.00 0.50 [schizophrenia_starter_pills_v2] health 20.0");
        assertEquals(List.of(), Game.starting(afterDose.subList(0, marker), "[actionbar]"));
        // In the last 30 ticks events are back, so at least one action bar line appears.
        assertTrue(Game.starting(afterDose.subList(marker, afterDose.size()), "[actionbar]").size() > 0, afterDose.toString());
    }
}
