package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's TextAlignment.
 */
public enum TextAlignment { LEFT, CENTER, RIGHT }
