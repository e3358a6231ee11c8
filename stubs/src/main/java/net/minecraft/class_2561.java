package net.minecraft;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Fabric's intermediary name of Component, as QuasaToClient uses it: its factories.
 */
public final class class_2561 {
    private class_2561() {}

    /** Component.translatable. */
    public static Component method_43469(String key, Object... args) { return Component.translatable(key, args); }

    /** Component.literal. */
    public static Component method_43470(String text) { return Component.literal(text); }
}
