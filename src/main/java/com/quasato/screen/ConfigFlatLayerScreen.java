/*
 * Config screen for the flat-layer shape that edits a radius and toggles between an all-blocks
 * mode and a same-block mode. The mode is kept as a local copy taken from QuasaToConfig at
 * construction; the button flips only that copy, and save writes radius and mode back, persists
 * them, and returns to the parent. Cancel and Escape return without saving. Rendering paints
 * translucent panels in three rows, then the widgets through super, then the labels on top.
 */
package com.quasato.screen;

import com.quasato.config.QuasaToConfig;
import com.quasato.shapes.BlockLimitHelper;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class ConfigFlatLayerScreen extends Screen {

    private final QuasaToScreen parent;
    private EditBox radiusField;
    /**
     * Working copy of the mode, written to the config only in save.
     */
    private boolean allBlocks;

    /**
     * Top y of the three panel rows; init places widgets inside them, such as the radius field at
     * y 84 inside row R1 (70 to 114) and the mode button at y 150 inside R2 (128 to 180).
     */
    private static final int R1 = 70, R2 = 128, R3 = 196;

    public ConfigFlatLayerScreen(QuasaToScreen parent) {
        super(Component.translatable("quasato.screen.flat.title"));
        this.parent = parent;
        this.allBlocks = QuasaToConfig.INSTANCE.flatAllBlocks;
    }

    @Override
    protected void init() {
        // A panel 300 wide centred on the screen starts at cx - 150; extractRenderState repeats
        // these values, so change both together or widgets and panels drift apart.
        int cx = width / 2, pw = 300, px = cx - pw / 2;

        radiusField = new EditBox(font, px + pw - 70, 84, 60, 16, Component.empty());
        // Three characters allows up to 999, but also text like "-5", which save turns into 1.
        radiusField.setMaxLength(3);
        radiusField.setValue(String.valueOf(QuasaToConfig.INSTANCE.flatRadius));
        addRenderableWidget(radiusField);

        // The lambda flips the copy and relabels its own button; the info line in
        // extractRenderState reads allBlocks each frame, so it follows at once.
        addRenderableWidget(Button.builder(modeLabel(), btn -> {
            allBlocks = !allBlocks;
            btn.setMessage(modeLabel());
        }).bounds(px + 6, 150, pw - 12, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("quasato.screen.btn.save"), btn -> save())
            .bounds(cx - 92, height - 32, 86, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("quasato.screen.btn.cancel"),
                btn -> minecraft.gui.setScreen(parent))
            .bounds(cx + 6, height - 32, 86, 20).build());
    }

    private Component modeLabel() {
        return Component.translatable(allBlocks
            ? "quasato.screen.flat.mode.all"
            : "quasato.screen.flat.mode.same");
    }

    private void save() {
        try {
            // Empty or non-numeric text keeps the previous radius; parsed values below 1 become 1,
            // so "0" stores 1.
            QuasaToConfig.INSTANCE.flatRadius = Math.max(1, Integer.parseInt(radiusField.getValue()));
        } catch (NumberFormatException ignored) {}
        QuasaToConfig.INSTANCE.flatAllBlocks = allBlocks;
        // The mode is stored even when the radius text failed to parse.
        QuasaToConfig.save();
        minecraft.gui.setScreen(parent);
        parent.refresh();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ex, int mx, int my, float delta) {
        int cx = width / 2, pw = 300, px = cx - pw / 2;

        // Panels are filled before super so widgets draw over them; text comes after super so it
        // sits on top of both.
        ex.fill(0, 0, width, height, 0xCC000000);
        ex.fill(0, 0, width, 46, 0xFF1A2B40);
        ex.fill(0, 46, width, 48, 0xFF4488CC);

        ex.fill(px, R1, px + pw, R1 + 44, 0x33FFFFFF);
        ex.fill(px, R1, px + 3, R1 + 44, 0xFF4488CC);
        ex.fill(px, R2, px + pw, R2 + 52, 0x33FFFFFF);
        ex.fill(px, R2, px + 3, R2 + 52, 0xFF4488CC);
        ex.fill(px, R3, px + pw, R3 + 52, 0x22FFFFFF);

        super.extractRenderState(ex, mx, my, delta);

        ex.textRenderer().accept(TextAlignment.CENTER, cx, 10,
            colored("quasato.screen.flat.title", 0x77CCFF));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, 26,
            colored("quasato.screen.flat.subtitle", 0x88BBDD));

        // Radius
        ex.textRenderer().accept(px + 10, R1 + 6,
            colored("quasato.screen.flat.radius.name", 0xCCCCCC));
        ex.textRenderer().accept(px + 10, R1 + 24,
            colored("quasato.screen.flat.radius.desc", 0x778899));
        // This label sits just above the radius field, which starts at x px+pw-70 and y 84.
        ex.textRenderer().accept(px + pw - 72, R1 + 1,
            colored("quasato.screen.value", 0x888888));

        // Mode
        ex.textRenderer().accept(px + 10, R2 + 6,
            colored("quasato.screen.flat.mode.name", 0xCCCCCC));

        // Mode info
        String previewKey = allBlocks ? "quasato.screen.flat.info.all" : "quasato.screen.flat.info.same";
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R3 + 8,
            colored(previewKey, 0x88CCFF));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R3 + 24,
            colored("quasato.screen.flat.info.formula", 0x556677));
        // The limit is read from BlockLimitHelper each frame rather than stored, so the line
        // always shows the current value.
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R3 + 38,
            rgb(Component.translatable("quasato.screen.flat.info.limit",
                String.valueOf(BlockLimitHelper.get())), 0x445566));
    }

    private static Component colored(String key, int rgb) {
        return Component.translatable(key).withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }
    /**
     * copy() styles a new component and leaves the one passed in unchanged.
     */
    private static Component rgb(Component base, int rgb) {
        return base.copy().withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }
    /**
     * Escape goes back to the parent like Cancel, dropping unsaved edits.
     */
    @Override
    public void onClose() { minecraft.gui.setScreen(parent); }
}
