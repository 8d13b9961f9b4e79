// Stand-in for Minecraft's GuiGraphicsExtractor: draws fills, outlines and text with java.awt.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void outline(int x, int y, int width, int height, int argb) {
        fill(x, y, x + width, y + 1, argb);
        fill(x, y + height - 1, x + width, y + height, argb);
        fill(x, y + 1, x + 1, y + height - 1, argb);
        fill(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /** Text centred on centerX, each part in its own colour where it has one. */
    public void centeredText(Font font, Component text, int centerX, int y, int argb) {
        graphics.setFont(font.awtFont);
        int[] x = {centerX - font.width(text) / 2};
        text.visit((part, format) -> {
            graphics.setColor(format == null ? new Color(argb, true) : new Color(0xFF000000 | format.getColor(), true));
            graphics.drawString(part, x[0], y + 8);
            x[0] += font.width(part);
        }, null);
    }
}
