package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's AbstractWidget: a widget's place and message.
 */
public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    /** Draws the widget as one bracketed text at its centre. */
    public void extractRenderState(GuiGraphicsExtractor ex) {
        ex.textRenderer().accept(TextAlignment.CENTER, x + width / 2, y, Component.literal(shown()));
    }

    protected abstract String shown();
}
