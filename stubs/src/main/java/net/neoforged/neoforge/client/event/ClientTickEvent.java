package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * Stand-in for NeoForge's ClientTickEvent, posted on the game bus once per client tick.
 */
public abstract class ClientTickEvent extends Event {

    /** Posted after the tick. */
    public static class Post extends ClientTickEvent {
    }
}
