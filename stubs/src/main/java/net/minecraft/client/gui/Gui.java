package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's Gui: the open screen and the HUD's overlay line.
 */
public class Gui {
    public static final int WIDTH = 854, HEIGHT = 480;

    public final Hud hud = new Hud();
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public Screen screen() { return screen; }

    /** Opens the screen, laid out for the window, or closes the open one when given null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(minecraft, WIDTH, HEIGHT);
    }

    /** The line shown above the hotbar. */
    public static class Hud {
        private Component overlayMessage;

        public void setOverlayMessage(Component message, boolean animateColor) { overlayMessage = message; }

        /** The line set since the last call, or null; the stand-in client shows each line once. */
        public Component takeOverlayMessage() {
            Component message = overlayMessage;
            overlayMessage = null;
            return message;
        }
    }
}
