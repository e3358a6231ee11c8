/*
 * Registers seven key bindings under one shared controls category and polls them at the end of
 * every client tick while field_1724 is set. Presses open QuasaToScreen, raise or lower the shared
 * BlockLimitHelper limit, pick a Liteminer shape by its walker type, or record the two corner
 * points held in SelectionWalker's static pointA and pointB. Shape picking goes through
 * selectPattern, which writes the chosen index into a static int field of Liteminer found by
 * reflection. Feedback is sent through field_1724.method_7353 with true.
 */
package com.quasato;

import com.quasato.screen.QuasaToScreen;
import com.quasato.shapes.BlockLimitHelper;
import com.quasato.shapes.FlatLayerWalker;
import com.quasato.shapes.SelectionWalker;
import com.quasato.shapes.WideTunnelWalker;
import com.iamkaf.liteminer.Liteminer;
import com.iamkaf.liteminer.api.shape.LiteminerShape;
import com.iamkaf.liteminer.api.shape.LiteminerShapes;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import org.lwjgl.glfw.GLFW;

public class QuasaToClient implements ClientModInitializer {
    /**
     * Public static so other classes can read them; each is assigned once in onInitializeClient
     * and stays null until that runs.
     */
    public static class_304 keyOpenMenu;
    public static class_304 keyLimitUp;
    public static class_304 keyLimitDown;
    public static class_304 keySetPoint;
    public static class_304 keyFlatLayer;
    public static class_304 keyWideTunnel;
    public static class_304 keySelection;

    /**
     * One category built from the identifier liteminer_extra_shapes:controls, shared by all seven
     * bindings.
     */
    private static final class_304.class_11900 CATEGORY =
        class_304.class_11900.method_74698(class_2960.method_60655("liteminer_extra_shapes", "controls"));

    @Override
    public void onInitializeClient() {
        keyOpenMenu = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.liteminer_extra_shapes.open_menu",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, CATEGORY));
        keyLimitUp = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.liteminer_extra_shapes.limit_up",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_PERIOD, CATEGORY));
        keyLimitDown = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.liteminer_extra_shapes.limit_down",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_COMMA, CATEGORY));
        keySetPoint = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.liteminer_extra_shapes.set_point",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, CATEGORY));
        // A key code of -1 is GLFW's unknown-key value, so these three shape bindings start with
        // no key assigned.
        keyFlatLayer = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.liteminer_extra_shapes.select_flat_layer",
            class_3675.class_307.field_1668, -1, CATEGORY));
        keyWideTunnel = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.liteminer_extra_shapes.select_wide_tunnel",
            class_3675.class_307.field_1668, -1, CATEGORY));
        keySelection = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.liteminer_extra_shapes.select_selection",
            class_3675.class_307.field_1668, -1, CATEGORY));

        // Nothing below runs while field_1724 is null, because every branch sends its feedback
        // through it.
        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            if (client.field_1724 == null) return;

            // Each while loop repeats as long as method_1436 reports true, handling every pending
            // press in this tick.
            while (keyOpenMenu.method_1436()) {
                // The screen opens only when field_1755 is null, so pressing again while a screen
                // is up does nothing.
                if (client.field_1755 == null) {
                    client.method_1507(new QuasaToScreen(null));
                }
            }
            // No upper cap is applied here; the limit grows by STEP on every press.
            while (keyLimitUp.method_1436()) {
                BlockLimitHelper.set(BlockLimitHelper.get() + BlockLimitHelper.STEP);
                client.field_1724.method_7353(
                    class_2561.method_43469("quasato.hud.limit",
                        String.valueOf(BlockLimitHelper.get())),
                    true);
            }
            while (keyLimitDown.method_1436()) {
                // The limit never goes below 64: if get() - STEP would give 40, it is set to 64
                // instead.
                BlockLimitHelper.set(Math.max(64, BlockLimitHelper.get() - BlockLimitHelper.STEP));
                client.field_1724.method_7353(
                    class_2561.method_43469("quasato.hud.limit",
                        String.valueOf(BlockLimitHelper.get())),
                    true);
            }
            while (keyFlatLayer.method_1436()) {
                // With field_1755 set, continue still consumes the press but selects nothing.
                if (client.field_1755 != null) continue;
                selectPattern(FlatLayerWalker.class, "Flat Layer");
            }
            while (keyWideTunnel.method_1436()) {
                if (client.field_1755 != null) continue;
                selectPattern(WideTunnelWalker.class, "Wide Tunnel");
            }
            while (keySelection.method_1436()) {
                if (client.field_1755 != null) continue;
                selectPattern(SelectionWalker.class, "Selection");
            }
            while (keySetPoint.method_1436()) {
                if (client.field_1755 != null) continue;
                // The type check and the field_1332 check must both pass before hit is used as a
                // block position.
                if (client.field_1765 instanceof class_3965 hit
                        && client.field_1765.method_17783() == class_239.class_240.field_1332) {
                    // Points cycle in three states: set A first, then B, and once both are set the
                    // next press starts over with a new A and clears B.
                    if (SelectionWalker.pointA == null) {
                        SelectionWalker.pointA = hit.method_17777();
                        client.field_1724.method_7353(class_2561.method_43470(
                            "\u00A7bPoint A: " + hit.method_17777().method_23854()), true);
                    } else if (SelectionWalker.pointB == null) {
                        SelectionWalker.pointB = hit.method_17777();
                        client.field_1724.method_7353(class_2561.method_43470(
                            "\u00A7aPoint B: " + hit.method_17777().method_23854()
                            + " \u2014 zone ready!"), true);
                    } else {
                        SelectionWalker.pointA = hit.method_17777();
                        SelectionWalker.pointB = null;
                        client.field_1724.method_7353(class_2561.method_43470(
                            "\u00A7eReset. New Point A: " + hit.method_17777().method_23854()), true);
                    }
                } else {
                    // Reached when the target is not a block hit, and no point changes.
                    client.field_1724.method_7353(
                        class_2561.method_43470("\u00A7cLook at a block to set a selection point"),
                        true);
                }
            }
        });
    }

    /**
     * Selects the first shape whose walker is an instance of walkerClass. If none matches, or the
     * index can't be set, nothing changes and no message is shown.
     */
    private void selectPattern(Class<?> walkerClass, String displayName) {
        // Only the first shape whose walker matches is selected, because the method returns right
        // after handling it.
        List<LiteminerShape> all = LiteminerShapes.all();
        for (int i = 0; i < all.size(); i++) {
            if (walkerClass.isInstance(all.get(i).walker())) {
                // Set the active walker index via reflection on the Liteminer class:
                // the first static int field holding a valid shape index is taken as it
                try {
                    Field field = null;
                    // getDeclaredFields returns fields in no specified order, so if several int
                    // fields hold in-range values, which one is written depends on the JVM.
                    for (Field f : Liteminer.class.getDeclaredFields()) {
                        if (f.getType() == int.class) {
                            f.setAccessible(true);
                            // Reading a non-static field with a null target throws, so instance
                            // int fields are skipped here rather than aborting the search.
                            try {
                                int val = (int) f.get(null);
                                // Example: with 5 shapes, a field holding 1 qualifies (0 to 4) and
                                // is then overwritten with the matching index, say 3.
                                if (val >= 0 && val < all.size()) {
                                    field = f;
                                    break;
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                    if (field != null) {
                        field.set(null, i);
                    } else {
                        System.err.println("[QuasaTo] Could not find Liteminer walker index field via reflection.");
                        return;
                    }
                } catch (Exception e) {
                    System.err.println("[QuasaTo] Could not set Liteminer walker index: " + e);
                    return;
                }

                // The client is fetched again through method_1551 because this method is not given
                // the tick's client.
                if (class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43469("quasato.hud.pattern_selected",
                            class_2561.method_43470(displayName)), true);
                }
                return;
            }
        }
    }
}
