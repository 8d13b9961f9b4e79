// Stand-in for Minecraft's PauseScreen: the game menu, with only its "Back to Game" button.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {

    public PauseScreen(boolean showPauseMenu) {
        super(Component.literal("Game Menu"));
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Back to Game"), button -> onClose())
                .bounds(width / 2 - 102, height / 4 + 8, 204, 20).build());
    }
}
