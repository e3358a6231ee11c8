package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's GuiGraphicsExtractor: no pixels are drawn; the texts of a frame are
 * collected with their positions, for the stand-in client to print from top to bottom.
 */
public class GuiGraphicsExtractor {
    private record Text(int x, int y, String text) {}

    private final List<Text> texts = new ArrayList<>();
    private final TextRenderer textRenderer = new TextRenderer();

    /** Coloured rectangles are the renderer's part, which is not rebuilt here. */
    public void fill(int x1, int y1, int x2, int y2, int argb) {}

    public TextRenderer textRenderer() { return textRenderer; }

    /** The collected texts, ordered by line and then from left to right. */
    public List<String> lines() {
        return texts.stream().sorted(Comparator.comparingInt(Text::y).thenComparingInt(Text::x))
            .map(Text::text).toList();
    }

    public class TextRenderer {
        public void accept(TextAlignment alignment, int x, int y, Component text) {
            texts.add(new Text(x, y, text.getString()));
        }

        public void accept(int x, int y, Component text) { accept(TextAlignment.LEFT, x, y, text); }
    }
}
