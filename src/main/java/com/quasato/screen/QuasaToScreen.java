/*
 * Main settings screen: it lists every registered Liteminer shape as a row, with a Configure
 * button only for shapes whose walker is an ExtraWalker. Below the rows it adds block-limit
 * minus/plus buttons, a floor-protection toggle and a Done button. buildButtons clears and
 * recreates all widgets from the current state. The limit buttons, the toggle and the child config
 * screens call refresh to run it again. extractRenderState works out the same row and limit
 * positions each frame from the same constants and shape order, so buttons and drawn rows stay
 * aligned.
 */
package com.quasato.screen;

import com.quasato.config.QuasaToConfig;
import com.quasato.shapes.BlockLimitHelper;
import com.quasato.shapes.ExtraWalker;
import com.quasato.shapes.FlatLayerWalker;
import com.quasato.shapes.SelectionWalker;
import com.quasato.shapes.WideTunnelWalker;
import com.iamkaf.liteminer.api.shape.LiteminerShape;
import com.iamkaf.liteminer.api.shape.LiteminerShapes;
import com.iamkaf.liteminer.api.shape.ShapeWalker;
import com.iamkaf.liteminer.shapes.Cycler;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class QuasaToScreen extends Screen {

    /**
     * Horizontal padding: every row spans from PL to width - PL.
     */
    private static final int PL = 40;
    /**
     * Row i starts at ROW_TOP + i * ROW_H. For example, row 2 starts at 58 + 64 = 122.
     */
    private static final int ROW_H = 32;
    private static final int ROW_TOP = 58;

    private final Cycler<LiteminerShape> shapes;

    public QuasaToScreen(Cycler<LiteminerShape> shapes) {
        super(Component.translatable("quasato.screen.main.title"));
        this.shapes = shapes;
    }

    @Override
    protected void init() { buildButtons(); }

    private void buildButtons() {
        // refresh calls this again, so the old widgets must be removed first or duplicate buttons
        // would stack up.
        clearWidgets();

        List<LiteminerShape> allShapes = LiteminerShapes.all();
        int pr = width - PL;

        for (int i = 0; i < allShapes.size(); i++) {
            // Skipped rows still use up their index, so each Configure button lines up with the
            // row drawn for the same i.
            if (!(allShapes.get(i).walker() instanceof ExtraWalker)) continue;
            final int idx = i;
            int ry = ROW_TOP + i * ROW_H;
            addRenderableWidget(Button.builder(Component.translatable("quasato.screen.btn.configure"), btn -> openConfig(idx))
                    .bounds(pr - 92, ry + 6, 84, 18).build());
        }

        // With 4 shapes this is 58 + 128 + 22 = 208. That matches extractRenderState's sepY + 14,
        // so the buttons sit beside the centred limit number.
        int limitY = ROW_TOP + allShapes.size() * ROW_H + 22;
        addRenderableWidget(Button.builder(Component.literal("-"), btn -> {
            // Decreasing stops at 1. The plus button below has no upper bound in this code.
            BlockLimitHelper.set(Math.max(1, BlockLimitHelper.get() - BlockLimitHelper.STEP));
            refresh();
        }).bounds(width / 2 - 50, limitY, 22, 18).build());

        addRenderableWidget(Button.builder(Component.literal("+"), btn -> {
            BlockLimitHelper.set(BlockLimitHelper.get() + BlockLimitHelper.STEP);
            refresh();
        }).bounds(width / 2 + 28, limitY, 22, 18).build());

        // The label is fixed when the button is built, which is why the toggle calls refresh to
        // rebuild it with the new text.
        String floorLabel = QuasaToConfig.INSTANCE.protectFloor
                ? Component.translatable("quasato.screen.btn.protect_floor.on").getString()
                : Component.translatable("quasato.screen.btn.protect_floor.off").getString();
        addRenderableWidget(Button.builder(Component.literal(floorLabel), btn -> {
            QuasaToConfig.INSTANCE.protectFloor = !QuasaToConfig.INSTANCE.protectFloor;
            QuasaToConfig.save();
            refresh();
        }).bounds(width / 2 - 65, limitY + 50, 130, 18).build());

        addRenderableWidget(Button.builder(Component.translatable("quasato.screen.btn.done"), btn -> onClose())
                .bounds(width / 2 - 50, height - 26, 100, 20).build());
    }

    /**
     * Looks the shape up again by index, so this relies on LiteminerShapes.all() keeping the same
     * order as when the buttons were built. A walker that is none of the three types opens
     * nothing.
     */
    private void openConfig(int idx) {
        ShapeWalker w = LiteminerShapes.all().get(idx).walker();
        if (w instanceof FlatLayerWalker)        minecraft.gui.setScreen(new ConfigFlatLayerScreen(this));
        else if (w instanceof WideTunnelWalker)  minecraft.gui.setScreen(new ConfigWideTunnelScreen(this));
        else if (w instanceof SelectionWalker)   minecraft.gui.setScreen(new ConfigSelectionScreen(this));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ex, int mx, int my, float delta) {
        int cx = width / 2;
        int pr = width - PL;

        ex.fill(0, 0, width, height, 0xCC000000);
        ex.fill(0, 0, width, 44, 0xFF1A2B40);
        ex.fill(0, 44, width, 46, 0xFF4488CC);

        super.extractRenderState(ex, mx, my, delta);

        ex.textRenderer().accept(TextAlignment.CENTER, cx, 10, colored("quasato.screen.main.title",    0xFFFFFF));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, 26, colored("quasato.screen.main.subtitle", 0x88BBDD));
        ex.textRenderer().accept(PL, ROW_TOP - 8, colored("quasato.screen.main.patterns", 0x888888));

        List<LiteminerShape> allShapes = LiteminerShapes.all();
        QuasaToConfig cfg = QuasaToConfig.INSTANCE;

        for (int i = 0; i < allShapes.size(); i++) {
            LiteminerShape shape = allShapes.get(i);
            ShapeWalker w = shape.walker();
            boolean isEx = w instanceof ExtraWalker;
            int ry = ROW_TOP + i * ROW_H;
            // Colours alternate between even and odd rows. ExtraWalker rows get a blue tint and a
            // 2-pixel accent bar.
            int bg = isEx ? (i % 2 == 0 ? 0x44003366 : 0x33002255) : (i % 2 == 0 ? 0x33111111 : 0x22111111);
            ex.fill(PL, ry, pr, ry + ROW_H - 1, bg);
            if (isEx) ex.fill(PL, ry, PL + 2, ry + ROW_H - 1, 0xFF4488CC);

            // Shows a 1-based number: index 0 is displayed as "#1".
            ex.textRenderer().accept(PL + 6, ry + 11, rgb(Component.literal("#" + (i + 1)), 0x556677));
            ex.textRenderer().accept(PL + 26, ry + 5, rgb(Component.literal(shape.toString()), isEx ? 0x77CCFF : 0xCCCCCC));

            if (isEx) {
                String info;
                // The second text line sums up each configurable walker's settings from the
                // config. Any other ExtraWalker gets an empty line.
                if (w instanceof FlatLayerWalker) {
                    String modeKey = cfg.flatAllBlocks ? "quasato.screen.main.mode.all" : "quasato.screen.main.mode.same";
                    info = Component.translatable("quasato.screen.main.param.flat", cfg.flatRadius, Component.translatable(modeKey).getString()).getString();
                } else if (w instanceof WideTunnelWalker) {
                    info = Component.translatable("quasato.screen.main.param.tunnel", cfg.tunnelWidth, cfg.tunnelHeight, cfg.tunnelLength).getString();
                } else if (w instanceof SelectionWalker) {
                    info = Component.translatable("quasato.screen.main.param.selection").getString();
                } else {
                    info = "";
                }
                ex.textRenderer().accept(PL + 26, ry + 18, rgb(Component.literal(info), 0x6688AA));
            }
        }

        // The separator sits 8 pixels below the last row, and the limit section is placed relative
        // to it.
        int sepY = ROW_TOP + allShapes.size() * ROW_H + 8;
        ex.fill(PL, sepY, pr, sepY + 1, 0x44FFFFFF);

        int limitY = sepY + 14;
        ex.textRenderer().accept(PL, sepY + 4, colored("quasato.screen.main.limit_section", 0xAAAAAA));
        // The limit is read live, so the number updates on the next frame after a minus or plus
        // click.
        ex.textRenderer().accept(TextAlignment.CENTER, cx, limitY + 3, rgb(Component.literal(String.valueOf(BlockLimitHelper.get())), 0xFFFFFF));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, limitY + 22, colored("quasato.screen.main.limit_hint", 0x556677));
    }

    private static Component colored(String key, int rgb) {
        return Component.translatable(key).withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }

    private static Component rgb(Component base, int rgb) {
        return base.copy().withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }

    /**
     * Public so the child config screens can rebuild this screen's widgets after saving.
     */
    public void refresh() { buildButtons(); }

    /**
     * Setting the screen to null closes the menu entirely instead of returning to an earlier
     * screen.
     */
    @Override
    public void onClose() { minecraft.gui.setScreen(null); }
}
