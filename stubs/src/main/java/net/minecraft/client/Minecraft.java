package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Stand-in for Minecraft's client: the one instance holds the level, the player, the crosshair
 * target, the screen and HUD, and the registered keys. The stand-in client creates it.
 */
public class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final Level level = new Level();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Player player;
    public HitResult hitResult;

    protected Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }
}
