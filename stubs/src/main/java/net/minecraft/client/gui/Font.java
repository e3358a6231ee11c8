package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's Font: the stand-in client prints text instead of drawing glyphs.
 */
public class Font {
}
