package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's KeyMapping: a named key that counts its presses until they are consumed.
 */
public class KeyMapping {
    private final String name;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A press of the key, as the game records it from the keyboard. */
    public void click() { clickCount++; }

    public String getName() { return name; }

    public int getKey() { return key; }

    /** The group a key is listed under in the controls screen. */
    public static class Category {
        private final Identifier id;

        public Category(Identifier id) { this.id = id; }
    }
}
