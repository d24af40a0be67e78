// Stand-in for Minecraft's GuiGraphicsExtractor: draws a screen's fills and images into an image, one GUI pixel a pixel.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final BufferedImage target;

    public GuiGraphicsExtractor(BufferedImage target) {
        this.target = target;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        for (int y = Math.max(0, y1); y < Math.min(target.getHeight(), y2); y++)
            for (int x = Math.max(0, x1); x < Math.min(target.getWidth(), x2); x++) blend(x, y, color);
    }

    /**
     * Draws the width x height region at u, v of a texture of the given size at x, y. A texture that
     * is missing is an error, and nothing is drawn.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        BufferedImage image;
        try (InputStream in = GuiGraphicsExtractor.class.getResourceAsStream(texture.assetPath())) {
            image = in == null ? null : ImageIO.read(in);
        } catch (IOException exception) {
            image = null;
        }
        if (image == null) {
            System.out.println("[error] missing texture " + texture);
            return;
        }
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++) {
                int px = x + i, py = y + j;
                if (px < 0 || py < 0 || px >= target.getWidth() || py >= target.getHeight()) continue;
                int sx = (int) ((u + i) * image.getWidth() / textureWidth), sy = (int) ((v + j) * image.getHeight() / textureHeight);
                if (sx < image.getWidth() && sy < image.getHeight()) blend(px, py, image.getRGB(sx, sy));
            }
    }

    private void blend(int x, int y, int color) {
        int alpha = color >>> 24, under = target.getRGB(x, y), result = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int channel = ((color >> shift & 0xFF) * alpha + (under >> shift & 0xFF) * (255 - alpha)) / 255;
            result |= channel << shift;
        }
        target.setRGB(x, y, result);
    }
}
