package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.client.Minecraft;

/**
 * Stand-in for Fabric API's KeyBindingHelper: adds a key to the client's key list.
 */
public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 key) {
        Minecraft.getInstance().keyMappings.add(key);
        return key;
    }
}
