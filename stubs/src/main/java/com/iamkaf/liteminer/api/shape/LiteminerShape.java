package com.iamkaf.liteminer.api.shape;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Liteminer's LiteminerShape: a registered shape; its text is its shown name.
 */
public record LiteminerShape(Identifier id, Component name, ShapeWalker walker) {

    @Override
    public String toString() { return name.getString(); }
}
