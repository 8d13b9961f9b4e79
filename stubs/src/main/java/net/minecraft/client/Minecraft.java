// Stand-in for Minecraft's client: its level, screen, particles, task queue and client tick; saves the screen as a PNG.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The GUI-scaled window size. */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;

    public final Font font = new Font();
    public ClientLevel level;
    public Screen screen;
    /** Host: the live particles. */
    public final List<Particle> particles = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** Queues a task for the next client tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs queued tasks, ticks particles, then fires END_CLIENT_TICK. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (Particle particle : List.copyOf(particles)) {
            particle.tick();
        }
        particles.removeIf(particle -> !particle.isAlive());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host: draws the current screen at twice the GUI scale and writes it as a PNG. */
    public void saveScreenshot(File file, int mouseX, int mouseY) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH * 2, HEIGHT * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.scale(2, 2);
        screen.extractRenderState(new GuiGraphicsExtractor(graphics), mouseX, mouseY, 0);
        graphics.dispose();
        ImageIO.write(image, "png", file);
    }
}
