/*
 * Drives the mod's config screen through real mouse clicks on the pause menu and the screen
 * itself. It checks that the edits are written to macestun.json, that the button is hidden when
 * showPauseMenuButton is off, and how the sliders snap to steps and clamp values. Widgets are
 * found by the start of their label text, so the tests depend on the exact label wording.
 */
package com.nortevel.macestun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.Test;

class MaceStunConfigScreenTest extends GameTest {

    private AbstractWidget widget(String label) {
        // Takes the first child whose label starts with the prefix, so a short prefix such as
        // "Stun duration" matches a label with its value appended; no match throws and fails the
        // test.
        return client.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label))
                .findFirst().orElseThrow();
    }

    /** Clicks the widget at this fraction of its slider track (4 pixels in from each end). */
    private void click(String label, double fraction) {
        AbstractWidget w = widget(label);
        // For a 200-pixel-wide widget at fraction 0.5, this clicks at x + 4 + 0.5 × 192 = x + 100,
        // and 5 pixels below its top edge.
        client.screen.mouseClicked(new MouseButtonEvent(w.getX() + 4 + fraction * (w.getWidth() - 8), w.getY() + 5, 0),
                false);
    }

    @Test
    void pauseMenuOpensTheScreenWhoseEditsAreSaved() throws Exception {
        client.setScreen(new PauseScreen(true));
        click("Maces Are Better", 0);
        assertInstanceOf(MaceStunConfigScreen.class, client.screen);
        click("Base Stun", 0);
        // Clicking the toggle turns base stun from ON to OFF, which the saved file then shows as
        // stunEnabled false.
        click("Base stun enabled: ON", 0);
        // A click in the middle of the track gives 100 ticks.
        click("Stun duration (ticks)", 0.5);
        assertEquals("Stun duration (ticks): 100", widget("Stun duration").getMessage().getString());
        // The screenshot goes one folder above the config folder, and a non-empty file shows that
        // the screen could be drawn.
        File shot = new File(FabricLoader.getInstance().getConfigDir().toFile(), "../screen.png");
        client.saveScreenshot(shot, 0, 0);
        assertTrue(shot.length() > 0);
        click("Back", 0);
        // Leaving with Done returns to the pause menu and saves the file that is read back below.
        click("Done", 0);
        assertInstanceOf(PauseScreen.class, client.screen);

        JsonObject saved = JsonParser.parseString(Files.readString(FabricLoader.getInstance().getConfigDir()
                .resolve("macestun.json"))).getAsJsonObject();
        assertFalse(saved.get("stunEnabled").getAsBoolean());
        assertEquals(100, saved.get("stunDurationTicks").getAsInt());
    }

    @Test
    void pauseMenuHasNoButtonWhileTheSettingIsOff() {
        MaceStunConfig.get().showPauseMenuButton = false;
        client.setScreen(new PauseScreen(true));
        assertTrue(client.screen.children().stream().noneMatch(w -> w.getMessage().getString().startsWith("Maces")));
    }

    @Test
    void slidersSnapToTheirStepFromTheMinimumAndPinAStoredValueOutOfRangeToTheEnd() {
        // 500 lies above the slider's range, so its label must show the top end, 100.00.
        MaceStunConfig.get().uppercutMaxHeight = 500;
        client.setScreen(new MaceStunConfigScreen(null));
        click("Uppercut", 0);
        // A click at 37% of the track snaps to the nearest step counted from the minimum, giving
        // 1.10 both in the config and in the label.
        click("Launch multiplier", 0.37);
        assertEquals(1.10, MaceStunConfig.get().uppercutLaunchMultiplier, 1e-9);
        assertEquals("Launch multiplier: 1.10", widget("Launch multiplier").getMessage().getString());
        assertEquals("Max launch height: 100.00", widget("Max launch height").getMessage().getString());
    }
}
