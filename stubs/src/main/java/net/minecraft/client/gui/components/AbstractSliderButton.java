// Stand-in for Minecraft's AbstractSliderButton: a 0..1 value set from where the slider is clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /** The 4-pixel knob's centre follows the pointer. */
    @Override
    public void onClick(MouseButtonEvent event, boolean doubled) {
        double old = value;
        value = Math.max(0.0, Math.min(1.0, (event.x() - (getX() + 4)) / (width - 8)));
        if (value != old) {
            applyValue();
        }
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        int knob = getX() + (int) (value * (width - 8));
        graphics.fill(knob, getY(), knob + 8, getY() + height, 0xFFC0C0C0);
        graphics.centeredText(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + 6, 0xFFFFFFFF);
    }

    /**
     * The empty body narrates nothing in this stub, whereas Minecraft's slider adds its title and
     * usage hints.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
