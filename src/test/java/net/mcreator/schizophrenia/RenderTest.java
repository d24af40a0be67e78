/*
 * Checks each entity's render line, which gives the model, its cube and vertex counts, the texture
 * path and whether that texture exists. The doppelganger's model and skin follow the player's
 * name.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** In fast mode with seed 1, both hallucinations and the doppelganger are in the world at tick 301. */
class RenderTest {
    /**
     * Six cubes at 24 vertices each give 144.
     */
    private static final String MAN = "[render] schizophrenia:the_man model Modelman (6 cubes, 144 vertices) texture schizophrenia:textures/entities/texturedfsa.png exists";
    /**
     * One cube gives 24 vertices, matching the single box that Modelhead defines.
     */
    private static final String HEAD = "[render] schizophrenia:head model Modelhead (1 cube, 24 vertices) texture schizophrenia:textures/entities/horror-pur-mc-1-8.png exists";

    @Test
    void eachEntityIsDrawnWithItsModelAndTexture(@TempDir Path folder) throws Exception {
        // Fast mode, events every second and looking at z 10 put both hallucinations and the
        // doppelganger in the world by tick 301.
        List<String> output = Game.play(folder, true, "1", TimedEventsTest.EVERY_SECOND, "look 0.5 55 10", "tick 301", "render");
        // Comparing as sets ignores order and repeats.
        assertEquals(Set.of(MAN, HEAD, "[render] schizophrenia:doppelganger model PlayerModel wide (6 cubes, 144 vertices) "
                + "texture minecraft:textures/entity/player/wide/steve.png exists"), Set.copyOf(Game.starting(output, "[render]")));
    }

    @Test
    void theDoppelgangerWearsAnOwnersSlimSkin(@TempDir Path folder) throws Exception {
        // "1 Kim" means seed 1 with the player named Kim. With no config no hallucinations spawn,
        // so only the doppelganger renders, using the slim model and skin.
        List<String> output = Game.play(folder, true, "1 Kim", null, "tick 301", "render");
        assertEquals(List.of("[render] schizophrenia:doppelganger model PlayerModel slim (6 cubes, 144 vertices) "
                + "texture minecraft:textures/entity/player/slim/alex.png exists"), Game.starting(output, "[render]"));
    }
}
