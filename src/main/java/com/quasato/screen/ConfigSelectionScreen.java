/*
 * Screen for the selection shape with buttons that set corner A or B from the block under the
 * crosshair, clear both corners, or close. It shows each corner, and once both exist, the box
 * size, block count and a warning. Its only state is the static SelectionWalker.pointA and pointB,
 * shared with the set-point key in the client class, so changes here or there act on the same
 * selection immediately and need no save step.
 */
package com.quasato.screen;

import com.quasato.shapes.SelectionWalker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ConfigSelectionScreen extends Screen {

    private final QuasaToScreen parent;

    /**
     * Top y of the three panel rows; the hint lines at R1 + 158, 172 and 184 (226, 240, 252) fall
     * inside row R3, which spans 220 to 264.
     */
    private static final int R1 = 68, R2 = 122, R3 = 220;

    public ConfigSelectionScreen(QuasaToScreen parent) {
        super(Component.translatable("quasato.screen.selection.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int cx = width / 2, pw = 320, px = cx - pw / 2;
        // Two buttons with 6-pixel gaps at both edges and between them: (320 - 18) / 2 = 151, so A
        // spans px+6 to px+157, B spans px+163 to px+314, leaving 6 on the right.
        int half = (pw - 18) / 2;

        addRenderableWidget(Button.builder(
                Component.translatable("quasato.screen.selection.set_a"), btn -> setPoint(true))
            .bounds(px + 6, 86, half, 20).build());
        addRenderableWidget(Button.builder(
                Component.translatable("quasato.screen.selection.set_b"), btn -> setPoint(false))
            .bounds(px + 6 + half + 6, 86, half, 20).build());
        // Clearing is delegated to SelectionWalker.clearSelection.
        addRenderableWidget(Button.builder(
                Component.translatable("quasato.screen.selection.clear"), btn -> SelectionWalker.clearSelection())
            .bounds(cx - 60, 188, 120, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("quasato.screen.btn.done"), btn -> onClose())
            .bounds(cx - 50, height - 32, 100, 20).build());
    }

    /**
     * If mc.hitResult is null or not a block, the press does nothing and shows no message. Unlike
     * the key cycle in the client class, either corner can be set directly and setting A leaves B
     * alone.
     */
    private void setPoint(boolean isA) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.hitResult == null || mc.hitResult.getType() != HitResult.Type.BLOCK) return;
        BlockPos pos = ((BlockHitResult) mc.hitResult).getBlockPos();
        if (isA) SelectionWalker.pointA = pos; else SelectionWalker.pointB = pos;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ex, int mx, int my, float delta) {
        int cx = width / 2, pw = 320, px = cx - pw / 2;

        // Same drawing order as the flat-layer screen: panels, then widgets through super, then
        // text above them.
        ex.fill(0, 0, width, height, 0xCC000000);
        ex.fill(0, 0, width, 46, 0xFF1A2B40);
        ex.fill(0, 46, width, 48, 0xFF4488CC);

        ex.fill(px, R1, px + pw, R1 + 48, 0x33FFFFFF);
        ex.fill(px, R1, px + 3, R1 + 48, 0xFF4488CC);
        ex.fill(px, R2, px + pw, R2 + 96, 0x22FFFFFF);
        ex.fill(px, R2, px + 3, R2 + 96, 0xFF4488CC);
        ex.fill(px, R3, px + pw, R3 + 44, 0x22FFFFFF);

        super.extractRenderState(ex, mx, my, delta);

        ex.textRenderer().accept(TextAlignment.CENTER, cx, 10,
            colored("quasato.screen.selection.title", 0x77CCFF));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, 26,
            colored("quasato.screen.selection.subtitle", 0x88BBDD));

        // Current points
        ex.textRenderer().accept(px + 10, R1 + 5,
            colored("quasato.screen.selection.points", 0xCCCCCC));

        // The translated text is turned into a plain String each frame so it can be joined with
        // coordinate text.
        String notSet = Component.translatable("quasato.screen.selection.not_set").getString();
        String aStr = SelectionWalker.pointA != null
            ? "A: " + SelectionWalker.pointA.getX() + ", " + SelectionWalker.pointA.getY() + ", " + SelectionWalker.pointA.getZ()
            : "A: " + notSet;
        String bStr = SelectionWalker.pointB != null
            ? "B: " + SelectionWalker.pointB.getX() + ", " + SelectionWalker.pointB.getY() + ", " + SelectionWalker.pointB.getZ()
            : "B: " + notSet;

        // Set corners are drawn in one colour and unset ones in another, matching the not-set
        // text.
        int colorA = SelectionWalker.pointA != null ? 0x77CCFF : 0x888888;
        int colorB = SelectionWalker.pointB != null ? 0x77CCFF : 0x888888;

        ex.textRenderer().accept(px + 10, R2 + 8, rgb(Component.literal(aStr), colorA));
        ex.textRenderer().accept(px + 10, R2 + 24, rgb(Component.literal(bStr), colorB));

        // Volume estimate
        if (SelectionWalker.pointA != null && SelectionWalker.pointB != null) {
            // The +1 counts both corners as inside: A (0, 64, 0) and B (2, 64, 4) give 3x1x5, or
            // 15 blocks. The product is an int, so a cube over 1290 blocks per side wraps around.
            int sX = Math.abs(SelectionWalker.pointA.getX() - SelectionWalker.pointB.getX()) + 1;
            int sY = Math.abs(SelectionWalker.pointA.getY() - SelectionWalker.pointB.getY()) + 1;
            int sZ = Math.abs(SelectionWalker.pointA.getZ() - SelectionWalker.pointB.getZ()) + 1;
            int total = sX * sY * sZ;
            ex.textRenderer().accept(px + 10, R2 + 42,
                rgb(Component.literal("Size: " + sX + "x" + sY + "x" + sZ + "  (" + total + " blocks)"), 0xAAAAAA));
            // The warning is drawn whenever both corners are set, whatever the size, with the
            // total passed as its argument.
            ex.textRenderer().accept(TextAlignment.CENTER, cx, R2 + 58,
                rgb(Component.translatable("quasato.screen.selection.lag_warning", total), 0xFF4444));
        }

        // Instructions
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R1 + 158,
            colored("quasato.screen.selection.hint1", 0x88CCFF));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R1 + 172,
            colored("quasato.screen.selection.hint2", 0x556677));
        ex.textRenderer().accept(TextAlignment.CENTER, cx, R1 + 184,
            colored("quasato.screen.main.param.selection", 0x445566));
    }

    private static Component colored(String key, int rgb) {
        return Component.translatable(key).withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }
    private static Component rgb(Component base, int rgb) {
        return base.copy().withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }
    /**
     * Done and Escape both return to the parent; corners already took effect when they were set.
     */
    @Override
    public void onClose() { minecraft.gui.setScreen(parent); }
}
