/*
 * Builds a two-level settings GUI over the fields of MaceStunConfig.get(). The main screen shows
 * one button per category in two columns, and each button opens a sub-screen of widgets: toggle
 * buttons for booleans and snapping sliders for numbers. Each widget reads and writes its field
 * through getter and setter lambdas declared in build(). Both screens share the static CATEGORIES
 * map, take their vertical geometry from layout() and paint the panel behind their widgets with
 * drawChrome(). Closing either screen calls MaceStunConfig.save() before switching back to the
 * parent screen.
 */
package com.nortevel.macestun;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Top-level category picker; it holds no option widgets itself, only navigation, reset and Done
 * buttons.
 */
public class MaceStunConfigScreen extends Screen {
    // --- Theme ---------------------------------------------------------------
    private static final int ACCENT = 0xFF3C91FF;        // Mace Stun accent blue
    private static final int ACCENT_FILL = 0xFF2C6FC9;   // slider fill, hovered
    private static final int FILL_IDLE = 0xFF223A5E;     // slider fill, idle
    private static final int PANEL_BG = 0xE60E1320;      // translucent panel body
    private static final int HEADER_BG = 0xFF0A0E18;     // panel header strip
    private static final int WIDGET_BG = 0xFF1B2233;     // button face
    private static final int WIDGET_BG_HOVER = 0xFF243049;
    private static final int TRACK_BG = 0xFF10192B;      // slider empty track
    private static final int BORDER = 0xFF2A3346;        // 1px outlines
    private static final int TEXT = 0xFFFFFFFF;
    private static final int TEXT_DIM = 0xFF9AA6B6;

    /**
     * The panel is 352 pixels wide (2 * 176), and the two widget columns take 150 + 12 + 150 = 312
     * of that, leaving a 20-pixel margin on each side.
     */
    private static final int PANEL_HALF = 176;           // half width
    private static final int COL_W = 150;                // widget width
    private static final int GAP = 12;                   // gap between columns
    private static final int ROW_H = 24;
    private static final int HEADER_H = 32;
    private static final int TOP_PAD = 10;               // header -> first row
    private static final int BOTTOM_GAP = 10;            // last row -> buttons
    private static final int BTN_H = 20;
    private static final int BOT_PAD = 12;               // buttons -> panel bottom

    /**
     * Built once when the class initialises and shared by both screens; because build() fills a
     * LinkedHashMap, iteration order here is the order of the put calls, which fixes button order.
     */
    private static final Map<String, List<Opt>> CATEGORIES = build();

    private final Screen parent;
    /**
     * Set in init() and read in extractBackground(), so the chrome always matches the widget
     * positions computed for the current screen size.
     */
    private int panelTop;
    private int panelBottom;

    public MaceStunConfigScreen(Screen parent) {
        super(Component.literal("Maces Are Better Config"));
        this.parent = parent;
    }

    /** Vertical bounds of a panel that comfortably fits {@code rows} widget rows
     *  plus the bottom button row. Returns {top, bottom, firstRowY, buttonY}. */
    private static int[] layout(int height, int rows) {
        // Total panel height for the given row count; for example rows = 8 gives 32 + 10 + 192 +
        // 10 + 20 + 12 = 276.
        int inner = HEADER_H + TOP_PAD + rows * ROW_H + BOTTOM_GAP + BTN_H + BOT_PAD;
        // Centers the panel vertically but never closer than 8 pixels to the top; with height 300
        // and inner 276 this gives top 12, so bottom is 288, the first row is at 54 and the
        // buttons are at 256.
        int top = Math.max(8, (height - inner) / 2);
        return new int[] {top, top + inner, top + HEADER_H + TOP_PAD,
                top + inner - BOT_PAD - BTN_H};
    }

    /**
     * Paints the panel body, a darker header strip, a 1-pixel accent line under the header and a
     * border, then centers the title at y1 + 9 and the subtitle at y1 + 20, both inside the
     * 32-pixel header.
     */
    private static void drawChrome(GuiGraphicsExtractor gfx, int width, int y1, int y2,
                                   Component title, String subtitle) {
        int x1 = width / 2 - PANEL_HALF;
        int x2 = width / 2 + PANEL_HALF;
        gfx.fill(x1, y1, x2, y2, PANEL_BG);                  // panel body
        gfx.fill(x1, y1, x2, y1 + HEADER_H, HEADER_BG);      // header strip
        gfx.fill(x1, y1 + HEADER_H, x2, y1 + HEADER_H + 1, ACCENT); // accent rule
        gfx.outline(x1, y1, x2 - x1, y2 - y1, BORDER);       // panel border

        Font font = Minecraft.getInstance().font;
        gfx.centeredText(font, title, width / 2, y1 + 9, TEXT);
        gfx.centeredText(font, Component.literal(subtitle), width / 2, y1 + 20, TEXT_DIM);
    }

    @Override
    protected void init() {
        List<String> cats = new ArrayList<>(CATEGORIES.keySet());
        // Two buttons share each row, so the row count is the category count rounded up: 15
        // categories give (15 + 1) / 2 = 8 rows.
        int[] g = layout(this.height, (cats.size() + 1) / 2);
        this.panelTop = g[0];
        this.panelBottom = g[1];
        int firstRow = g[2];
        // The columns sit symmetrically around the screen centre with GAP between them: leftX is
        // centre - 156 and rightX is centre + 6, so the right column ends at centre + 156.
        int leftX = this.width / 2 - COL_W - GAP / 2;
        int rightX = this.width / 2 + GAP / 2;

        for (int idx = 0; idx < cats.size(); idx++) {
            String c = cats.get(idx);
            // Even indices go left and odd indices go right, so index 5 lands in the right column
            // of row 5 / 2 = 2.
            int x = idx % 2 == 0 ? leftX : rightX;
            int y = firstRow + (idx / 2) * ROW_H;
            // Each lambda captures its own category name c; passing this as the parent makes the
            // sub-screen's Back return here.
            addRenderableWidget(new FlatButton(x, y, COL_W, BTN_H, Component.literal(c),
                    b -> this.minecraft.setScreen(new CategoryScreen(this, c))));
        }
        // Only resets the values; the save happens later, when this screen closes through
        // onClose().
        addRenderableWidget(new FlatButton(leftX, g[3], COL_W, BTN_H,
                Component.literal("Reset all to defaults"), b -> MaceStunConfig.resetToDefaults()));
        addRenderableWidget(new FlatButton(rightX, g[3], COL_W, BTN_H,
                Component.literal("Done"), b -> onClose()));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(gfx, mouseX, mouseY, partialTick);
        // Drawn after the default background so the panel sits on top of it, using the bounds
        // computed by the last init().
        drawChrome(gfx, this.width, this.panelTop, this.panelBottom, this.title, "Select a category");
    }

    @Override
    public void onClose() {
        // Saves before leaving, so every exit path that goes through onClose(), including the Done
        // button, persists the edits.
        MaceStunConfig.save();
        this.minecraft.setScreen(parent);
    }

    // --- Category sub-screen -------------------------------------------------

    private static class CategoryScreen extends Screen {
        private final Screen parent;
        private final String category;
        private int panelTop;
        private int panelBottom;

        CategoryScreen(Screen parent, String category) {
            super(Component.literal(category));
            this.parent = parent;
            this.category = category;
        }

        @Override
        protected void init() {
            // The name always comes from a CATEGORIES key, because only the main screen's buttons
            // create this screen, so the lookup finds a list.
            List<Opt> opts = CATEGORIES.get(category);
            int[] g = layout(this.height, (opts.size() + 1) / 2);
            this.panelTop = g[0];
            this.panelBottom = g[1];
            int firstRow = g[2];
            int leftX = this.width / 2 - COL_W - GAP / 2;
            int rightX = this.width / 2 + GAP / 2;

            for (int idx = 0; idx < opts.size(); idx++) {
                int x = idx % 2 == 0 ? leftX : rightX;
                int y = firstRow + (idx / 2) * ROW_H;
                // Widgets appear in list order, filled left then right and row by row, the same
                // way the main screen places category buttons.
                addRenderableWidget(opts.get(idx).createWidget(x, y));
            }
            // The single Back button is 200 pixels wide and centred (x = centre - 100), placed on
            // the row layout() reserves for buttons.
            addRenderableWidget(new FlatButton(this.width / 2 - 100, g[3], 200, BTN_H,
                    Component.literal("Back"), b -> onClose()));
        }

        @Override
        public void extractBackground(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
            super.extractBackground(gfx, mouseX, mouseY, partialTick);
            drawChrome(gfx, this.width, this.panelTop, this.panelBottom, this.title,
                    "Maces Are Better  -  " + category);
        }

        @Override
        public void onClose() {
            // Saves on leaving the sub-screen as well, so slider and toggle changes are written
            // even if the main screen is never closed.
            MaceStunConfig.save();
            this.minecraft.setScreen(parent);
        }
    }

    /**
     * Slider whose inherited value stays in 0..1 and is mapped to the option's real range by
     * toSlider() and real().
     */
    private static final class ConfigSlider extends AbstractSliderButton {
        private final NumOpt opt;

        ConfigSlider(int x, int y, NumOpt opt) {
            // The super constructor receives an empty message because updateMessage() reads opt,
            // which is only assigned after super returns; the label is filled in on the line after
            // opt is set.
            super(x, y, COL_W, BTN_H, Component.empty(),
                    toSlider(opt, opt.getter.getAsDouble()));
            this.opt = opt;
            updateMessage();
        }

        private static double toSlider(NumOpt opt, double real) {
            // Normalises a real value into slider position and clamps it; with min 0 and max 3, a
            // real value of 1.5 gives 0.5, and 4 gives 1.0.
            return Math.max(0.0, Math.min(1.0, (real - opt.min) / (opt.max - opt.min)));
        }

        private double real() {
            // Maps the 0..1 position back to the option's range before any snapping.
            double raw = opt.min + this.value * (opt.max - opt.min);
            if (opt.step > 0) {
                // Snaps to the nearest multiple of step counted from min; for the 0..3 range with
                // step 0.05, value 0.337 gives raw 1.011, 20.22 steps, rounding to 20, so the
                // result is 1.0.
                raw = opt.min + Math.round((raw - opt.min) / opt.step) * opt.step;
            }
            // Integer options are rounded once more so the result is whole; for 0..200 with step
            // 1, value 0.5025 gives 100.5, which becomes 101.
            return opt.integer ? Math.round(raw) : raw;
        }

        @Override
        protected void updateMessage() {
            double v = real();
            // Integer options are shown without decimals, and the others with two decimals;
            // Locale.ROOT keeps the decimal point a dot regardless of the player's locale.
            String shown = opt.integer ? String.valueOf((long) v)
                    : String.format(Locale.ROOT, "%.2f", v);
            setMessage(Component.literal(opt.label + ": " + shown));
        }

        @Override
        protected void applyValue() {
            // Writes the snapped value, so the stored field matches the number shown on the label.
            opt.setter.accept(real());
        }

        @Override
        public void extractWidgetRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
            boolean hov = isHovered();
            int x = getX(), y = getY(), w = getWidth(), h = getHeight();
            gfx.fill(x, y, x + w, y + h, TRACK_BG);
            // The fill width follows the unsnapped slider position: width 150 at value 0.5 fills
            // 75 pixels, and at 0 nothing is filled.
            int fw = (int) Math.round(w * this.value);
            if (fw > 0) gfx.fill(x, y, x + fw, y + h, hov ? ACCENT_FILL : FILL_IDLE);
            gfx.outline(x, y, w, h, hov ? ACCENT : BORDER);
            // Text is treated as 8 pixels tall, so for a 20-pixel widget it starts (20 - 8) / 2 =
            // 6 pixels down.
            gfx.centeredText(Minecraft.getInstance().font, getMessage(), x + w / 2,
                    y + (h - 8) / 2, TEXT);
        }
    }

    /**
     * Flat-styled clickable widget whose whole behaviour on click is the supplied callback, which
     * also receives the button so it can relabel itself.
     */
    private static final class FlatButton extends AbstractWidget {
        private final Consumer<FlatButton> onPress;

        FlatButton(int x, int y, int w, int h, Component message, Consumer<FlatButton> onPress) {
            super(x, y, w, h, message);
            this.onPress = onPress;
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
            // The hover highlight appears only while the button is active, and inactive buttons
            // draw dimmed text.
            boolean hov = isHovered() && this.active;
            int x = getX(), y = getY(), w = getWidth(), h = getHeight();
            gfx.fill(x, y, x + w, y + h, hov ? WIDGET_BG_HOVER : WIDGET_BG);
            gfx.outline(x, y, w, h, hov ? ACCENT : BORDER);
            gfx.centeredText(Minecraft.getInstance().font, getMessage(), x + w / 2,
                    y + (h - 8) / 2, this.active ? TEXT : TEXT_DIM);
        }

        @Override
        public void onClick(MouseButtonEvent event, boolean doubled) {
            // Runs the callback with this button for every click the widget receives; the event
            // and the double-click flag are not inspected.
            this.onPress.accept(this);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput output) {
        }
    }

    // --- Option descriptors --------------------------------------------------

    private abstract static class Opt {
        /**
         * Label text shared by both option kinds; createWidget() builds the matching widget at a
         * position chosen by the caller.
         */
        final String label;
        Opt(String label) { this.label = label; }
        abstract AbstractWidget createWidget(int x, int y);
    }

    private static final class BoolOpt extends Opt {
        final BooleanSupplier getter;
        final Consumer<Boolean> setter;

        BoolOpt(String label, BooleanSupplier getter, Consumer<Boolean> setter) {
            super(label);
            this.getter = getter;
            this.setter = setter;
        }

        /**
         * Renders "label: ON" in green or "label: OFF" in red, with the label part in the default
         * style.
         */
        private Component text(boolean v) {
            return Component.literal(label + ": ")
                    .append(Component.literal(v ? "ON" : "OFF")
                            .withStyle(v ? ChatFormatting.GREEN : ChatFormatting.RED));
        }

        @Override
        AbstractWidget createWidget(int x, int y) {
            return new FlatButton(x, y, COL_W, BTN_H, text(getter.getAsBoolean()), b -> {
                // Reads the current value at each press instead of caching it, flips it, writes it
                // back, then relabels the button with the value just written.
                boolean nv = !getter.getAsBoolean();
                setter.accept(nv);
                b.setMessage(text(nv));
            });
        }
    }

    private static final class NumOpt extends Opt {
        final double min;
        final double max;
        /**
         * When step is positive, real() snaps results to min + k * step.
         */
        final double step; // 0 = continuous
        /**
         * When true, real() rounds to a whole number and updateMessage() shows no decimals.
         */
        final boolean integer;
        final DoubleSupplier getter;
        final DoubleConsumer setter;

        NumOpt(String label, double min, double max, double step, boolean integer,
               DoubleSupplier getter, DoubleConsumer setter) {
            super(label);
            this.min = min;
            this.max = max;
            this.step = step;
            this.integer = integer;
            this.getter = getter;
            this.setter = setter;
        }

        @Override
        AbstractWidget createWidget(int x, int y) {
            return new ConfigSlider(x, y, this);
        }
    }

    // --- Option builders (keep the big list below readable) ------------------

    private static BoolOpt b(String label, BooleanSupplier getter, Consumer<Boolean> setter) {
        return new BoolOpt(label, getter, setter);
    }

    /**
     * Adapts int-typed config fields to NumOpt: the bounds widen to double, and the setter rounds
     * back, so 100.5 is stored as 101.
     */
    private static NumOpt i(String label, int min, int max, int step,
                            IntSupplier getter, IntConsumer setter) {
        return new NumOpt(label, min, max, step, true,
                () -> getter.getAsInt(), v -> setter.accept((int) Math.round(v)));
    }

    /**
     * Passes double getters and setters through unchanged, with the integer flag off so labels
     * show two decimals.
     */
    private static NumOpt d(String label, double min, double max, double step,
                            DoubleSupplier getter, DoubleConsumer setter) {
        return new NumOpt(label, min, max, step, false, getter, setter);
    }

    // --- Category tree -------------------------------------------------------

    private static Map<String, List<Opt>> build() {
        // A LinkedHashMap preserves the order of the put calls below, which is the order of
        // buttons on the main screen.
        Map<String, List<Opt>> m = new LinkedHashMap<>();

        // Eleven options here give (11 + 1) / 2 = 6 widget rows, so this is the tallest sub-screen
        // panel.
        m.put("Base Stun", List.of(
                b("Base stun enabled", () -> MaceStunConfig.get().stunEnabled, v -> MaceStunConfig.get().stunEnabled = v),
                i("Stun duration (ticks)", 0, 200, 1, () -> MaceStunConfig.get().stunDurationTicks, v -> MaceStunConfig.get().stunDurationTicks = v),
                d("Particle radius (blocks)", 0, 128, 1, () -> MaceStunConfig.get().particleRadius, v -> MaceStunConfig.get().particleRadius = v),
                b("Slowness effect", () -> MaceStunConfig.get().stunSlowness, v -> MaceStunConfig.get().stunSlowness = v),
                i("Slowness amplifier", 0, 255, 1, () -> MaceStunConfig.get().stunSlownessAmplifier, v -> MaceStunConfig.get().stunSlownessAmplifier = v),
                b("Weakness effect", () -> MaceStunConfig.get().stunWeakness, v -> MaceStunConfig.get().stunWeakness = v),
                i("Weakness amplifier", 0, 255, 1, () -> MaceStunConfig.get().stunWeaknessAmplifier, v -> MaceStunConfig.get().stunWeaknessAmplifier = v),
                b("Mining Fatigue effect", () -> MaceStunConfig.get().stunMiningFatigue, v -> MaceStunConfig.get().stunMiningFatigue = v),
                i("Mining Fatigue amplifier", 0, 255, 1, () -> MaceStunConfig.get().stunMiningFatigueAmplifier, v -> MaceStunConfig.get().stunMiningFatigueAmplifier = v),
                b("Blindness effect", () -> MaceStunConfig.get().stunBlindness, v -> MaceStunConfig.get().stunBlindness = v),
                i("Blindness amplifier", 0, 255, 1, () -> MaceStunConfig.get().stunBlindnessAmplifier, v -> MaceStunConfig.get().stunBlindnessAmplifier = v)
        ));

        m.put("Uppercut", List.of(
                b("Uppercut enabled", () -> MaceStunConfig.get().uppercutEnabled, v -> MaceStunConfig.get().uppercutEnabled = v),
                d("Min fall distance", 0, 20, 0.5, () -> MaceStunConfig.get().uppercutMinFallDistance, v -> MaceStunConfig.get().uppercutMinFallDistance = v),
                d("Launch multiplier", 0, 3, 0.05, () -> MaceStunConfig.get().uppercutLaunchMultiplier, v -> MaceStunConfig.get().uppercutLaunchMultiplier = v),
                d("Max launch height", 0, 100, 1, () -> MaceStunConfig.get().uppercutMaxHeight, v -> MaceStunConfig.get().uppercutMaxHeight = v),
                i("Landing stun (ticks)", 0, 200, 1, () -> MaceStunConfig.get().uppercutLandingStunTicks, v -> MaceStunConfig.get().uppercutLandingStunTicks = v),
                i("Landing nausea (ticks)", 0, 200, 1, () -> MaceStunConfig.get().uppercutLandingNauseaTicks, v -> MaceStunConfig.get().uppercutLandingNauseaTicks = v)
        ));

        // Nine options, so the sub-screen uses five rows, and the last row holds only the
        // left-hand widget.
        m.put("Smash Attack", List.of(
                b("Smash Attack enabled", () -> MaceStunConfig.get().smashAttackEnabled, v -> MaceStunConfig.get().smashAttackEnabled = v),
                i("Base radius", 0, 16, 1, () -> MaceStunConfig.get().smashBaseRadius, v -> MaceStunConfig.get().smashBaseRadius = v),
                i("Radius per level", 0, 16, 1, () -> MaceStunConfig.get().smashRadiusPerLevel, v -> MaceStunConfig.get().smashRadiusPerLevel = v),
                d("Block damage base", 0, 50, 0.5, () -> MaceStunConfig.get().smashBlockDamageBase, v -> MaceStunConfig.get().smashBlockDamageBase = v),
                d("Block damage per level", 0, 50, 0.5, () -> MaceStunConfig.get().smashBlockDamagePerLevel, v -> MaceStunConfig.get().smashBlockDamagePerLevel = v),
                d("Launch velocity base", 0, 5, 0.05, () -> MaceStunConfig.get().smashLaunchVelocityBase, v -> MaceStunConfig.get().smashLaunchVelocityBase = v),
                d("Launch velocity per level", 0, 5, 0.05, () -> MaceStunConfig.get().smashLaunchVelocityPerLevel, v -> MaceStunConfig.get().smashLaunchVelocityPerLevel = v),
                d("Spread base", 0, 2, 0.05, () -> MaceStunConfig.get().smashSpreadBase, v -> MaceStunConfig.get().smashSpreadBase = v),
                d("Spread per level", 0, 2, 0.05, () -> MaceStunConfig.get().smashSpreadPerLevel, v -> MaceStunConfig.get().smashSpreadPerLevel = v)
        ));

        m.put("Thunder Strike", List.of(
                b("Thunder Strike enabled", () -> MaceStunConfig.get().thunderStrikeEnabled, v -> MaceStunConfig.get().thunderStrikeEnabled = v),
                i("Bolts base", 0, 20, 1, () -> MaceStunConfig.get().thunderBoltsBase, v -> MaceStunConfig.get().thunderBoltsBase = v),
                i("Bolts per level", 0, 20, 1, () -> MaceStunConfig.get().thunderBoltsPerLevel, v -> MaceStunConfig.get().thunderBoltsPerLevel = v),
                d("Scatter radius", 0, 16, 0.5, () -> MaceStunConfig.get().thunderScatter, v -> MaceStunConfig.get().thunderScatter = v)
        ));

        m.put("Echo Blast", List.of(
                b("Echo Blast enabled", () -> MaceStunConfig.get().echoBlastEnabled, v -> MaceStunConfig.get().echoBlastEnabled = v),
                d("Damage base", 0, 50, 0.5, () -> MaceStunConfig.get().echoDamageBase, v -> MaceStunConfig.get().echoDamageBase = v),
                d("Damage per level", 0, 50, 0.5, () -> MaceStunConfig.get().echoDamagePerLevel, v -> MaceStunConfig.get().echoDamagePerLevel = v),
                d("Knockback horiz. base", 0, 5, 0.05, () -> MaceStunConfig.get().echoKnockbackHorizontalBase, v -> MaceStunConfig.get().echoKnockbackHorizontalBase = v),
                d("Knockback horiz. /level", 0, 5, 0.05, () -> MaceStunConfig.get().echoKnockbackHorizontalPerLevel, v -> MaceStunConfig.get().echoKnockbackHorizontalPerLevel = v),
                d("Knockback vert. /level", 0, 5, 0.05, () -> MaceStunConfig.get().echoKnockbackVerticalPerLevel, v -> MaceStunConfig.get().echoKnockbackVerticalPerLevel = v)
        ));

        m.put("Wind Charged", List.of(
                b("Wind Charged enabled", () -> MaceStunConfig.get().windChargedEnabled, v -> MaceStunConfig.get().windChargedEnabled = v),
                i("Cooldown (ticks)", 0, 200, 1, () -> MaceStunConfig.get().windCooldownTicks, v -> MaceStunConfig.get().windCooldownTicks = v),
                i("Launch height base", 0, 64, 1, () -> MaceStunConfig.get().windHeightBase, v -> MaceStunConfig.get().windHeightBase = v),
                i("Launch height per level", 0, 64, 1, () -> MaceStunConfig.get().windHeightPerLevel, v -> MaceStunConfig.get().windHeightPerLevel = v)
        ));

        m.put("Heavy", List.of(
                b("Heavy enabled", () -> MaceStunConfig.get().heavyEnabled, v -> MaceStunConfig.get().heavyEnabled = v),
                d("Fall speed per level", 0, 2, 0.05, () -> MaceStunConfig.get().heavyFallSpeedPerLevel, v -> MaceStunConfig.get().heavyFallSpeedPerLevel = v),
                d("Damage mult. per level", 0, 5, 0.05, () -> MaceStunConfig.get().heavyDamageMultiplierPerLevel, v -> MaceStunConfig.get().heavyDamageMultiplierPerLevel = v),
                d("Bonus damage per level", 0, 100, 1, () -> MaceStunConfig.get().heavyBonusDamagePerLevel, v -> MaceStunConfig.get().heavyBonusDamagePerLevel = v),
                d("Armor bypass per level", 0, 1, 0.05, () -> MaceStunConfig.get().heavyArmorBypassPerLevel, v -> MaceStunConfig.get().heavyArmorBypassPerLevel = v),
                b("Negate fall damage", () -> MaceStunConfig.get().heavyNegateFallDamage, v -> MaceStunConfig.get().heavyNegateFallDamage = v)
        ));

        m.put("Density", List.of(
                b("Density enabled", () -> MaceStunConfig.get().densityEnabled, v -> MaceStunConfig.get().densityEnabled = v),
                d("Armor reduction base", 0, 20, 0.5, () -> MaceStunConfig.get().densityArmorReductionBase, v -> MaceStunConfig.get().densityArmorReductionBase = v),
                d("Armor reduction /level", 0, 20, 0.5, () -> MaceStunConfig.get().densityArmorReductionPerLevel, v -> MaceStunConfig.get().densityArmorReductionPerLevel = v)
        ));

        m.put("Frame Perfect", List.of(
                b("Frame Perfect enabled", () -> MaceStunConfig.get().framePerfectEnabled, v -> MaceStunConfig.get().framePerfectEnabled = v),
                i("Invuln ticks per level", 0, 100, 1, () -> MaceStunConfig.get().framePerfectTicksPerLevel, v -> MaceStunConfig.get().framePerfectTicksPerLevel = v)
        ));

        // Min range and Max range are separate sliders over the same 0..64 span, and each writes
        // only its own field.
        m.put("Gravitational Pull", List.of(
                b("Grav. Pull enabled", () -> MaceStunConfig.get().gravitationalPullEnabled, v -> MaceStunConfig.get().gravitationalPullEnabled = v),
                d("Min range", 0, 64, 1, () -> MaceStunConfig.get().gravMinRange, v -> MaceStunConfig.get().gravMinRange = v),
                d("Max range", 0, 64, 1, () -> MaceStunConfig.get().gravMaxRange, v -> MaceStunConfig.get().gravMaxRange = v),
                d("Pull strength base", 0, 10, 0.1, () -> MaceStunConfig.get().gravPullStrengthBase, v -> MaceStunConfig.get().gravPullStrengthBase = v),
                d("Pull strength per level", 0, 10, 0.1, () -> MaceStunConfig.get().gravPullStrengthPerLevel, v -> MaceStunConfig.get().gravPullStrengthPerLevel = v),
                i("Duration (ticks)", 0, 100, 1, () -> MaceStunConfig.get().gravDurationTicks, v -> MaceStunConfig.get().gravDurationTicks = v)
        ));

        m.put("Quake", List.of(
                b("Quake enabled", () -> MaceStunConfig.get().quakeEnabled, v -> MaceStunConfig.get().quakeEnabled = v),
                d("Range base", 0, 64, 1, () -> MaceStunConfig.get().quakeRangeBase, v -> MaceStunConfig.get().quakeRangeBase = v),
                d("Range per level", 0, 64, 1, () -> MaceStunConfig.get().quakeRangePerLevel, v -> MaceStunConfig.get().quakeRangePerLevel = v)
        ));

        // A category may hold several toggles; each BoolOpt becomes its own FlatButton and reads
        // its own field.
        m.put("Rapture", List.of(
                b("Rapture enabled", () -> MaceStunConfig.get().raptureEnabled, v -> MaceStunConfig.get().raptureEnabled = v),
                b("Always smash", () -> MaceStunConfig.get().raptureAlwaysSmash, v -> MaceStunConfig.get().raptureAlwaysSmash = v),
                d("Min damage", 0, 500, 1, () -> MaceStunConfig.get().raptureMinDamage, v -> MaceStunConfig.get().raptureMinDamage = v)
        ));

        m.put("Featherweight", List.of(
                b("Featherweight enabled", () -> MaceStunConfig.get().featherweightEnabled, v -> MaceStunConfig.get().featherweightEnabled = v),
                d("Damage multiplier", 0, 2, 0.05, () -> MaceStunConfig.get().featherweightDamageMultiplier, v -> MaceStunConfig.get().featherweightDamageMultiplier = v)
        ));

        m.put("Breach", List.of(
                b("Breach enabled", () -> MaceStunConfig.get().breachEnabled, v -> MaceStunConfig.get().breachEnabled = v),
                i("Shield cooldown (ticks)", 0, 300, 1, () -> MaceStunConfig.get().breachShieldCooldownTicks, v -> MaceStunConfig.get().breachShieldCooldownTicks = v),
                i("Shield damage per level", 0, 20, 1, () -> MaceStunConfig.get().breachShieldDamagePerLevel, v -> MaceStunConfig.get().breachShieldDamagePerLevel = v)
        ));

        // A single option still gets a full panel; layout() is given one row, so the panel is 32 +
        // 10 + 24 + 10 + 20 + 12 = 108 pixels tall.
        m.put("Interface", List.of(
                b("Show pause-menu button", () -> MaceStunConfig.get().showPauseMenuButton, v -> MaceStunConfig.get().showPauseMenuButton = v)
        ));

        return m;
    }
}
