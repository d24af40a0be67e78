/*
 * Uses seed 20 with an event every second to test a Head carrying the chase tag. The test follows
 * its position, the player's health with and without damage enabled, and its removal after being
 * stared at. It also checks that a the_man spawned without the chase tag never moves.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * With seed 20 the third event, at tick 61, spawns a Head with the chase tag 12 blocks ahead; the
 * player looks down, past it, and then turns events off.
 */
class HallucinationTest {
    /**
     * Printed after each Head's position: the chase tag, the owner tag and 12 health.
     */
    private static final String TAGS = " [schizophrenia_chase, schizophrenia_owner_380df991-f603-344c-a090-369bad2a924a] health 12.0";
    /**
     * The player looks down toward z 10.5, where the Head spawns at tick 61, and intensity 0 then
     * stops further events. Listings follow after 80, 2 and 80 more ticks. The player then looks
     * at the Head's resting spot for 19 ticks, one short of the 20 that removal needs, and one
     * more tick removes it.
     */
    private static final String[] CHASE = {"look 0.5 55 10.5", "tick 61", "/schizophrenia settings intensity 0", "tick 80", "entities",
            "tick 2", "entities", "tick 80", "entities", "look 0.5 65.53 1.5", "tick 19", "entities", "tick 1", "entities"};

    /**
     * Removes the prefix and leaves the position and tags.
     */
    private static List<String> heads(List<String> output) {
        return Game.starting(output, "[entity] schizophrenia:head").stream().map(line -> line.substring("[entity] schizophrenia:head ".length())).toList();
    }

    /**
     * Health is the last space-separated token on a player line.
     */
    private static List<String> playerHealth(List<String> output) {
        return Game.starting(output, "[entity] minecraft:player").stream().map(line -> line.substring(line.lastIndexOf(' ') + 1)).toList();
    }

    @Test
    void aChasingHeadComesCloserHurtsWhenAllowedAndVanishesWhenStaredAt(@TempDir Path folder) throws Exception {
        List<String> output = Game.play(folder, false, "20", TimedEventsTest.EVERY_SECOND + "hallucinations_can_damage=true\n", CHASE);
        // The Head's z goes from 12.50 to 11.90 in two ticks, then stops at 1.50. That is one
        // block from the player at z 0.50, inside the two-block reach, where it stays while it is
        // stared at.
        assertEquals(List.of("0.50 64.00 12.50" + TAGS, "0.50 64.00 11.90" + TAGS, "0.50 64.00 1.50" + TAGS, "0.50 64.00 1.50" + TAGS),
                heads(output));
        // Health drops only after the Head has arrived within reach, and it no longer changes
        // during the final stare.
        assertEquals(List.of("20.0", "20.0", "11.0", "8.0", "8.0"), playerHealth(output));
        // The removal comes second-to-last, just before the final listing of the player alone.
        assertEquals("[removed] schizophrenia:head 0.50 64.00 1.50" + TAGS, output.get(output.size() - 2));
    }

    @Test
    void harmlessByDefault(@TempDir Path folder) throws Exception {
        // With no damage line the default applies, and the default leaves
        // hallucinations_can_damage false.
        List<String> output = Game.play(folder, false, "20", TimedEventsTest.EVERY_SECOND, CHASE);
        // The third listing shows the Head still arriving at z 1.50, so the chase happens even
        // without damage.
        assertEquals("0.50 64.00 1.50" + TAGS, heads(output).get(2));
        assertEquals(List.of("20.0", "20.0", "20.0", "20.0", "20.0"), playerHealth(output));
    }

    @Test
    void withoutTheChaseTagItStaysWhereItSpawned(@TempDir Path folder) throws Exception {
        // Looking at z 10 through tick 61 spawns a the_man, and the test then waits 200 ticks.
        List<String> output = Game.play(folder, TimedEventsTest.EVERY_SECOND, "look 0.5 55 10", "tick 61",
                "/schizophrenia settings intensity 0", "tick 200", "entities");
        // It is still at its spawn point z 12.50, with only the owner tag and 10 health.
        assertEquals("[entity] schizophrenia:the_man 0.50 64.00 12.50 [schizophrenia_owner_380df991-f603-344c-a090-369bad2a924a] health 10.0",
                output.get(output.size() - 1));
    }
}
