/*
 * Lets the player edit the wide-tunnel width, height and length held in the shared QuasaToConfig
 * instance. init copies the current values into three edit boxes, showing width and height as odd
 * numbers. save parses the boxes back, writes them to the config, calls QuasaToConfig.save() and
 * returns to the parent screen, then asks the parent to rebuild its buttons. Cancel and closing go
 * back to the parent without touching the config. Rendering draws the panels, then the widgets,
 * then the labels and a preview line read from the config.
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

public class ConfigWideTunnelScreen extends Screen {

    private final QuasaToScreen parent;

    private EditBox widthField;
    private EditBox heightField;
    private EditBox lengthField;

    /**
     * Top y of the width, height and length rows and of the preview panel. Each row is 40 pixels
     * tall, and init places its box 12 below the row top. extractRenderState draws the backgrounds
     * from the same constants, so change them in both places together.
     */
    private static final int R1 = 80, R2 = 128, R3 = 176, R4 = 228;

    public ConfigWideTunnelScreen(QuasaToScreen parent) {
        super(Component.translatable("quasato.screen.tunnel.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        QuasaToConfig cfg = QuasaToConfig.INSTANCE;
        // The panel is 340 wide and centred on the screen. fieldX leaves a 10-pixel right margin
        // for the 60-wide box: on a 480-wide screen cx is 240, px is 70 and fieldX is 340, so the
        // box spans 340 to 400 and the panel ends at 410.
        int cx = width / 2, pw = 340, px = cx - pw / 2;
        int fieldX = px + pw - 70;

        // Width and height go through oddBox, so a stored 4 is shown as 5. Length uses numBox and
        // keeps its exact value.
        widthField  = oddBox(fieldX,  R1 + 12, cfg.tunnelWidth);
        heightField = oddBox(fieldX, R2 + 12, cfg.tunnelHeight);
        lengthField = numBox(fieldX, R3 + 12, cfg.tunnelLength);

        addRenderableWidget(Button.builder(Component.translatable("quasato.screen.btn.save"), btn -> save())
                .bounds(cx - 92, height - 32, 86, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("quasato.screen.btn.cancel"), btn -> minecraft.gui.setScreen(parent))
                .bounds(cx + 6,  height - 32, 86, 20).build());
    }

    private EditBox oddBox(int x, int y, int val) {
        EditBox b = new EditBox(font, x, y, 60, 16, Component.empty());
        // Three characters allow up to 999. A value such as "-5" can still be typed, and val
        // raises it to 1.
        b.setMaxLength(3);
        b.setValue(String.valueOf(toOdd(val)));
        addRenderableWidget(b);
        return b;
    }

    private EditBox numBox(int x, int y, int val) {
        EditBox b = new EditBox(font, x, y, 60, 16, Component.empty());
        b.setMaxLength(3);
        b.setValue(String.valueOf(val));
        addRenderableWidget(b);
        return b;
    }

    /**
     * Rounds an even value up by one: 4 becomes 5, 0 becomes 1, and 7 stays 7.
     */
    private static int toOdd(int v) { return v % 2 == 0 ? v + 1 : v; }

    /**
     * Blank or non-numeric text returns the fallback unchanged. Any parsed number below 1, such as
     * "0", becomes 1.
     */
    private int val(EditBox b, int fallback) {
        try { return Math.max(1, Integer.parseInt(b.getValue())); }
        catch (NumberFormatException e) { return fallback; }
    }

    private void save() {
        QuasaToConfig cfg = QuasaToConfig.INSTANCE;
        // toOdd runs after val's lower bound, so "8" is saved as 9 and "0" as 1.
        cfg.tunnelWidth  = toOdd(val(widthField,  cfg.tunnelWidth));
        cfg.tunnelHeight = toOdd(val(heightField, cfg.tunnelHeight));
        cfg.tunnelLength = val(lengthField, cfg.tunnelLength);
        QuasaToConfig.save();
        // Going back to the parent and then calling refresh rebuilds the parent's widgets from the
        // updated config.
        minecraft.gui.setScreen(parent);
        parent.refresh();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ex, int mx, int my, float delta) {
        int cx = width / 2, pw = 340, px = cx - pw / 2;
        int fieldX = px + pw - 70;
        QuasaToConfig cfg = QuasaToConfig.INSTANCE;

        // The fills come before super.extractRenderState so the edit boxes and buttons draw on top
        // of the panels. The text comes after it, so labels sit over everything.
        ex.fill(0, 0, width, height, 0xCC000000);
        ex.fill(0, 0, width, 46, 0xFF1A2B40);
        ex.fill(0, 46, width, 48, 0xFF4488CC);

        ex.fill(px, R1, px + pw, R1 + 40, 0x33FFFFFF);
        ex.fill(px, R1, px + 3,  R1 + 40, 0xFF4488CC);
        ex.fill(px, R2, px + pw, R2 + 40, 0x33FFFFFF);
        ex.fill(px, R2, px + 3,  R2 + 40, 0xFF4488CC);
        ex.fill(px, R3, px + pw, R3 + 40, 0x33FFFFFF);
        ex.fill(px, R3, px + 3,  R3 + 40, 0xFF4488CC);

        ex.fill(px, R4, px + pw, R4 + 44, 0x22FFFFFF);

        super.extractRenderState(ex, mx, my, delta);

        ex.textRenderer().accept(TextAlignment.CENTER, cx, 10, colored("quasato.screen.tunnel.title",    0x77CCFF));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, 26, colored("quasato.screen.tunnel.subtitle", 0x88BBDD));

        ex.textRenderer().accept(px + 10, R1 +  6, colored("quasato.screen.tunnel.width.name",  0xCCCCCC));
        ex.textRenderer().accept(px + 10, R1 + 22, colored("quasato.screen.tunnel.width.desc",  0x778899));
        ex.textRenderer().accept(fieldX - 2, R1 + 1, colored("quasato.screen.value", 0x888888));

        ex.textRenderer().accept(px + 10, R2 +  6, colored("quasato.screen.tunnel.height.name",  0xCCCCCC));
        ex.textRenderer().accept(px + 10, R2 + 22, colored("quasato.screen.tunnel.height.desc",  0x778899));
        ex.textRenderer().accept(fieldX - 2, R2 + 1, colored("quasato.screen.value", 0x888888));

        ex.textRenderer().accept(px + 10, R3 +  6, colored("quasato.screen.tunnel.length.name",       0xCCCCCC));
        ex.textRenderer().accept(px + 10, R3 + 16, colored("quasato.screen.tunnel.length.desc",       0x778899));
        ex.textRenderer().accept(px + 10, R3 + 27, colored("quasato.screen.tunnel.length.hint",       0x556677));
        ex.textRenderer().accept(fieldX - 2, R3 + 1, colored("quasato.screen.value", 0x888888));

        // The preview reads the config, not the box text, so edits show here only after Save.
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R4 + 8,
                rgb(Component.translatable("quasato.screen.tunnel.preview", cfg.tunnelWidth, cfg.tunnelHeight, cfg.tunnelLength), 0xFFFFFF));

        // Read on every frame, so a limit changed elsewhere appears here right away.
        int limit = BlockLimitHelper.get();
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R4 + 26,
                rgb(Component.translatable("quasato.screen.tunnel.limit", String.valueOf(limit)), 0x556677));
    }

    private static Component colored(String key, int rgb) {
        return Component.translatable(key).withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }

    /**
     * copy() styles a copy, so the component passed in is left unchanged.
     */
    private static Component rgb(Component base, int rgb) {
        return base.copy().withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }

    /**
     * Escape leaves through here: unsaved box edits are dropped and the parent is shown again.
     */
    @Override
    public void onClose() { minecraft.gui.setScreen(parent); }
}
