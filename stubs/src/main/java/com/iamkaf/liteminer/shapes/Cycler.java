package com.iamkaf.liteminer.shapes;

import java.util.List;

/**
 * Stand-in for Liteminer's Cycler: a current item in a list.
 */
public class Cycler<T> {
    private final List<T> items;
    private int index;

    public Cycler(List<T> items) { this.items = items; }

    public void setCurrentIndex(int index) { this.index = index; }

    public T get() { return items.get(index); }
}
