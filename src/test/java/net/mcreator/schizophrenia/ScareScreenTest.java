/*
 * Forces the phase-3 event to be a scare screen and checks that it opens, stays open for its time
 * and then closes. The test reads the saved frame to check that the image is centred over a dark,
 * tinted backdrop. It also checks that a player with flashes off gets only the action bar text.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With seed 1 the fourth event, at tick 81, is in phase 3; with the chance at 100 it is a scare screen. */
class ScareScreenTest {
    /**
     * The every-second timings plus a 100 percent screen chance.
     */
    private static final String SCREENS = TimedEventsTest.EVERY_SECOND + "scare_screen_chance_percent=100\n";

    @Test
    void theImageShowsOverADarkBackdropAndClosesAfterThirtyTicks(@TempDir Path folder) throws Exception {
        // Intensity 0 blocks later events. The screen is still open after 28 more ticks and closes
        // on the following one.
        List<String> output = Game.play(folder, SCREENS, "tick 81", "/schizophrenia settings intensity 0", "tick 28", "inv", "tick 1");
        assertEquals(List.of("[screen] HallucinationScreen screens/frame-1.png", "[screen] closed"), Game.starting(output, "[screen]"));
        assertEquals("[screen] closed", output.get(output.size() - 1));
        assertTrue(output.get(output.size() - 2).startsWith("[inv]"));
        // The frame is written to screens/ inside the game's folder.
        BufferedImage frame = ImageIO.read(folder.resolve("screens/frame-1.png").toFile());
        // The 225 x 225 placeholder, white, centred in the 427 x 240 window; the edges are cropped.
        assertEquals(0xFFFFFFFF, frame.getRGB(101, 7));
        // The opposite corner: left edge (427 - 225) / 2 = 101 and top edge (240 - 225) / 2
        // rounded down to 7, so the corner is at 101 + 224 = 325 and 7 + 224 = 231.
        assertEquals(0xFFFFFFFF, frame.getRGB(325, 231));
        // The pixel just left of the image belongs to the backdrop.
        int backdrop = frame.getRGB(100, 7);
        // Blue and green below 0x50 mean dark, and a nonzero colour means not pure black. Red is
        // not checked.
        assertTrue((backdrop & 0xFF) < 0x50 && (backdrop >> 8 & 0xFF) < 0x50 && (backdrop & 0xFFFFFF) != 0, Integer.toHexString(backdrop));
    }

    @Test
    void playersWithoutFlashesSeeNone(@TempDir Path folder) throws Exception {
        // Flashes are turned off before any event fires.
        List<String> output = Game.play(folder, SCREENS, "/schizophrenia settings flashes 0", "tick 81");
        // The fourth event still shows its action bar line, but no screen opens.
        assertEquals("[actionbar] There is a face in the dark.", Game.starting(output, "[actionbar]").get(3));
        assertEquals(List.of(), Game.starting(output, "[screen]"));
    }
}
