package net.minecraft.network.chat;

import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

/**
 * Stand-in for Minecraft's Component: a literal text, or a translation key with arguments that is
 * looked up in the stand-in language table when read.
 */
public class Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private Style style = Style.EMPTY;

    private Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, null, args); }

    public static Component literal(String text) { return new Component(null, text, new Object[0]); }

    public static Component empty() { return literal(""); }

    /** The shown text: an argument that is itself a Component is shown by its own text. */
    public String getString() {
        if (key == null) return text;
        String pattern = Language.getInstance().getOrDefault(key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    public Component copy() { return new Component(key, text, args).withStyle(style); }

    public Component withStyle(Style style) {
        this.style = style;
        return this;
    }
}
