package com.iamkaf.liteminer;

import com.iamkaf.liteminer.api.shape.LiteminerShape;
import com.iamkaf.liteminer.api.shape.LiteminerShapes;
import com.iamkaf.liteminer.shapes.Cycler;

/**
 * Stand-in for Liteminer's client class: the player's choice among the registered shapes.
 */
public final class LiteminerClient {
    public static final Cycler<LiteminerShape> shapes = new Cycler<>(LiteminerShapes.all());

    private LiteminerClient() {}
}
