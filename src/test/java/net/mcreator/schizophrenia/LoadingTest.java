/*
 * Starts the game with no config and no commands, then checks the registration lines it prints:
 * one item, three entity types and nine sounds, in printed order, and no error lines.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @Test
    void theModRegistersItsItemEntitiesAndSounds(@TempDir Path folder) throws Exception {
        // With no input the server starts and then stops as soon as the input is closed.
        List<String> output = Game.play(folder, null);
        assertEquals(List.of("[registered] item: schizophrenia:pills",
                "[registered] entity_type: schizophrenia:head, schizophrenia:the_man, schizophrenia:doppelganger",
                "[registered] sound_event: schizophrenia:sound, schizophrenia:sto, schizophrenia:polter, schizophrenia:strange, "
                        + "schizophrenia:takepills, schizophrenia:wakeup, schizophrenia:bhyou, schizophrenia:opye, schizophrenia:what"),
                Game.starting(output, "[registered]"));
        assertEquals(List.of(), Game.starting(output, "[error]"));
    }
}
