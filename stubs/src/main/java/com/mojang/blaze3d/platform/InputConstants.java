package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft's InputConstants: the key type, and the code of an unbound key.
 */
public class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    public enum Type { KEYSYM }

    public record Key(int value) {
        public int getValue() { return value; }
    }
}
