// Stand-in for Minecraft's Minecraft: the client, with a window whose screen is drawn into an image.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    /** The window in GUI pixels: 854 x 480 at a GUI scale of 2. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static final int WORLD_COLOR = 0xFF6E8FBF;
    private static Minecraft instance;
    public final Gui gui = new Gui();
    private final ClientPacketListener connection = new ClientPacketListener();
    private int frames;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Shows the screen, or closes the shown one with null; a shown screen's first frame is saved as a PNG. */
    public void setScreenAndShow(Screen screen) {
        gui.setScreen(screen);
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        BufferedImage frame = new BufferedImage(GUI_WIDTH, GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(frame);
        graphics.fill(0, 0, GUI_WIDTH, GUI_HEIGHT, WORLD_COLOR);
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        Path file = Path.of("screens", "frame-" + ++frames + ".png");
        try {
            Files.createDirectories(file.getParent());
            ImageIO.write(frame, "png", file.toFile());
        } catch (IOException exception) {
            System.out.println("[error] cannot save " + file + ": " + exception.getMessage());
        }
        System.out.println("[screen] " + screen.getClass().getSimpleName() + " " + file);
    }

    /** One client tick: the shown screen ticks. */
    public void tick() {
        if (gui.screen() != null) gui.screen().tick();
    }
}
