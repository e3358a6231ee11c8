package com.iamkaf.liteminer.api.shape;

import com.iamkaf.liteminer.shapes.ShapelessWalker;
import com.iamkaf.liteminer.shapes.StaircaseDownWalker;
import com.iamkaf.liteminer.shapes.StaircaseUpWalker;
import com.iamkaf.liteminer.shapes.ThreeByThreeWalker;
import com.iamkaf.liteminer.shapes.TunnelWalker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Liteminer's shape registry: its five built-in shapes first, then those of add-ons.
 */
public final class LiteminerShapes {
    private static final List<LiteminerShape> ALL = new ArrayList<>();

    static {
        register(Identifier.fromNamespaceAndPath("liteminer", "shapeless"), Component.literal("Shapeless"), new ShapelessWalker());
        register(Identifier.fromNamespaceAndPath("liteminer", "3x3"), Component.literal("3x3"), new ThreeByThreeWalker());
        register(Identifier.fromNamespaceAndPath("liteminer", "tunnel"), Component.literal("Tunnel"), new TunnelWalker());
        register(Identifier.fromNamespaceAndPath("liteminer", "staircase_up"), Component.literal("Staircase Up"), new StaircaseUpWalker());
        register(Identifier.fromNamespaceAndPath("liteminer", "staircase_down"), Component.literal("Staircase Down"), new StaircaseDownWalker());
    }

    private LiteminerShapes() {}

    public static LiteminerShape register(Identifier id, Component name, ShapeWalker walker) {
        LiteminerShape shape = new LiteminerShape(id, name, walker);
        ALL.add(shape);
        return shape;
    }

    public static List<LiteminerShape> all() { return Collections.unmodifiableList(ALL); }
}
