package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;

/**
 * Stand-in for NeoForge's RegisterKeyMappingsEvent, posted on the mod bus: adds keys to the
 * client's key list.
 */
public class RegisterKeyMappingsEvent extends Event {

    /** Categories only group keys in the controls screen, which the stand-in client does not show. */
    public void registerCategory(KeyMapping.Category category) {}

    public void register(KeyMapping key) { Minecraft.getInstance().keyMappings.add(key); }
}
