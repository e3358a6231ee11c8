package com.iamkaf.liteminer;

/**
 * Stand-in for Liteminer's main class: its config, and the selected shape's index, which is the
 * one static int field here.
 */
public final class Liteminer {
    public static final Config CONFIG = new Config();

    /** Index of the selected shape in LiteminerShapes.all(). */
    public static int selectedShape = 0;

    private Liteminer() {}

    public static class Config {
        /** Most blocks one mining action takes. */
        public final Value<Integer> blockBreakLimit = new Value<>(64);
    }

    /** One config entry. */
    public static class Value<T> {
        private T value;

        Value(T value) { this.value = value; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }
}
