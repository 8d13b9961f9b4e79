// Stand-in for Minecraft's AbstractWidget: a rectangle with a message that takes clicks inside it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /**
     * Position is fixed here, while Minecraft's widgets can be moved with setX and setY.
     */
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    private Component message;
    protected boolean isHovered;
    public boolean active = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isHovered() {
        return isHovered;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        isHovered = isMouseOver(mouseX, mouseY);
        extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                                     float partialTick);

    /** An active widget under the pointer takes the click. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        // Here any mouse button counts and no click sound plays. Minecraft also requires a valid
        // button, usually the left one, and a visible widget.
        if (!active || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        onClick(event, doubled);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubled) {
    }

    protected abstract void updateWidgetNarration(NarrationElementOutput output);
}
