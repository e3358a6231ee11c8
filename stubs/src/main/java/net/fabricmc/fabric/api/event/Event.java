package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fabric API's Event: the listeners registered to it, in order.
 */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    /** The registered listeners, which the stand-in client calls in turn. */
    public List<T> listeners() { return List.copyOf(listeners); }
}
