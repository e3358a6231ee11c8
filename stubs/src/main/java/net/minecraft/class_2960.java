package net.minecraft;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Fabric's intermediary name of Identifier, as QuasaToClient uses it.
 */
public final class class_2960 {
    private class_2960() {}

    /** Identifier.fromNamespaceAndPath. */
    public static Identifier method_60655(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }
}
