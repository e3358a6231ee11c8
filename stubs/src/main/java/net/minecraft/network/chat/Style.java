package net.minecraft.network.chat;

/**
 * Stand-in for Minecraft's Style: only the text colour.
 */
public class Style {
    public static final Style EMPTY = new Style(null);

    private final TextColor color;

    private Style(TextColor color) { this.color = color; }

    public Style withColor(TextColor color) { return new Style(color); }
}
