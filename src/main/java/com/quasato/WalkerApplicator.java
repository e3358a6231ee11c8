/*
 * Registers three extra shapes with Liteminer, each under a namespaced id, with a translatable
 * display name and a new walker instance. The mod constructor calls it after loading the config.
 * The client's shape-select keys find these shapes again by checking each walker's class.
 */
package com.quasato;

import com.quasato.shapes.FlatLayerWalker;
import com.quasato.shapes.SelectionWalker;
import com.quasato.shapes.WideTunnelWalker;
import com.iamkaf.liteminer.api.shape.LiteminerShapes;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class WalkerApplicator {

    /**
     * Each call adds one shape, and the three calls run in a fixed order.
     */
    public static void apply() {
        LiteminerShapes.register(
            Identifier.fromNamespaceAndPath("liteminer_extra_shapes", "flat_layer"),
            Component.translatable("shape.liteminer_extra_shapes.flat_layer"),
            new FlatLayerWalker()
        );
        LiteminerShapes.register(
            Identifier.fromNamespaceAndPath("liteminer_extra_shapes", "wide_tunnel"),
            Component.translatable("shape.liteminer_extra_shapes.wide_tunnel"),
            new WideTunnelWalker()
        );
        LiteminerShapes.register(
            Identifier.fromNamespaceAndPath("liteminer_extra_shapes", "selection"),
            Component.translatable("shape.liteminer_extra_shapes.selection"),
            new SelectionWalker()
        );
    }
}
