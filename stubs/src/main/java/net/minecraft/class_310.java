package net.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Fabric's intermediary name of the Minecraft client, as QuasaToClient uses it: the
 * one client instance, whose intermediary fields mirror the player, the screen and the crosshair.
 */
public class class_310 extends Minecraft {
    /** player. */
    public Player field_1724;
    /** The open screen. */
    public Screen field_1755;
    /** hitResult. */
    public class_239 field_1765;

    /** getInstance(). */
    public static class_310 method_1551() { return (class_310) getInstance(); }

    /** setScreen. */
    public void method_1507(Screen screen) {
        gui.setScreen(screen);
        field_1755 = screen;
    }

    /** One object under two names: called by the stand-in client before each Fabric tick. */
    public void mirrorFields() {
        field_1724 = player;
        field_1755 = gui.screen();
        field_1765 = hitResult;
    }
}
