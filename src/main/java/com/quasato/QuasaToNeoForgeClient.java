/*
 * Client-only entry point that builds seven key mappings in one category, registers them through
 * the mod-bus key registration event, and polls them after every client tick on the game bus. Each
 * tick drains each key's queued presses to do one of four things: open the menu screen, raise or
 * lower the block limit with HUD feedback, switch Liteminer's current shape to one of the three
 * added walkers, or set selection corners from the targeted block. Selection corners are the
 * static pointA and pointB fields on SelectionWalker, which the selection config screen also reads
 * and writes.
 */
package com.quasato;

import com.quasato.screen.QuasaToScreen;
import com.quasato.shapes.BlockLimitHelper;
import com.quasato.shapes.FlatLayerWalker;
import com.quasato.shapes.SelectionWalker;
import com.quasato.shapes.WideTunnelWalker;
import com.iamkaf.liteminer.LiteminerClient;
import com.iamkaf.liteminer.api.shape.LiteminerShape;
import com.iamkaf.liteminer.api.shape.LiteminerShapes;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

@Mod(value = "liteminer_extra_shapes", dist = Dist.CLIENT)
public class QuasaToNeoForgeClient {

    /**
     * All seven are assigned in the constructor, which runs before the registration listener and
     * the tick handler, so neither sees them null.
     */
    public static KeyMapping keyOpenMenu;
    public static KeyMapping keyLimitUp;
    public static KeyMapping keyLimitDown;
    public static KeyMapping keySetPoint;
    public static KeyMapping keyFlatLayer;
    public static KeyMapping keyWideTunnel;
    public static KeyMapping keySelection;

    /**
     * Registered through registerCategory in onRegisterKeyMappings ahead of the mappings that
     * reference it.
     */
    private static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("liteminer_extra_shapes", "controls"));

    public QuasaToNeoForgeClient(IEventBus modEventBus, ModContainer container) {
        keyOpenMenu  = new KeyMapping("key.liteminer_extra_shapes.open_menu",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);
        keyLimitUp   = new KeyMapping("key.liteminer_extra_shapes.limit_up",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_PERIOD, CATEGORY);
        keyLimitDown = new KeyMapping("key.liteminer_extra_shapes.limit_down",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_COMMA, CATEGORY);
        keySetPoint  = new KeyMapping("key.liteminer_extra_shapes.set_point",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);
        // UNKNOWN.getValue() leaves these three shape-select keys unbound until the player assigns
        // them in the controls menu.
        keyFlatLayer = new KeyMapping("key.liteminer_extra_shapes.select_flat_layer",
                InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), CATEGORY);
        keyWideTunnel = new KeyMapping("key.liteminer_extra_shapes.select_wide_tunnel",
                InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), CATEGORY);
        keySelection = new KeyMapping("key.liteminer_extra_shapes.select_selection",
                InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), CATEGORY);

        // Key registration is a mod-bus event, while the tick event arrives on the game bus;
        // register(this) subscribes the @SubscribeEvent tick method.
        modEventBus.addListener(this::onRegisterKeyMappings);
        NeoForge.EVENT_BUS.register(this);
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        event.register(keyOpenMenu);
        event.register(keyLimitUp);
        event.register(keyLimitDown);
        event.register(keySetPoint);
        event.register(keyFlatLayer);
        event.register(keyWideTunnel);
        event.register(keySelection);
    }

    /**
     * Runs after each client tick and handles every key in a fixed order, once per tick.
     */
    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        // Returning here skips every consumeClick call, so presses made with no player stay queued
        // until one exists.
        if (client.player == null) return;

        // The while loop drains all presses since the last tick; with two queued presses, the
        // second sees the screen just opened and is skipped.
        while (keyOpenMenu.consumeClick()) {
            if (client.gui.screen() != null) continue;
            client.gui.setScreen(new QuasaToScreen(LiteminerClient.shapes));
        }

        // No upper bound is applied here; the HUD shows the value read back through get(), so it
        // shows whatever set actually stored.
        while (keyLimitUp.consumeClick()) {
            BlockLimitHelper.set(BlockLimitHelper.get() + BlockLimitHelper.STEP);
            sendActionBar(client.player,
                Component.translatable("quasato.hud.limit", String.valueOf(BlockLimitHelper.get())));
        }

        // Math.max keeps the requested value at least 64; for example, if the current limit minus
        // STEP is below 64, 64 is requested instead.
        while (keyLimitDown.consumeClick()) {
            BlockLimitHelper.set(Math.max(64,
                BlockLimitHelper.get() - BlockLimitHelper.STEP));
            sendActionBar(client.player,
                Component.translatable("quasato.hud.limit", String.valueOf(BlockLimitHelper.get())));
        }

        // While a screen is open these presses are still consumed but ignored, so they don't fire
        // later when the screen closes.
        while (keyFlatLayer.consumeClick()) {
            if (client.gui.screen() != null) continue;
            selectPattern(FlatLayerWalker.class, "Flat Layer");
        }

        while (keyWideTunnel.consumeClick()) {
            if (client.gui.screen() != null) continue;
            selectPattern(WideTunnelWalker.class, "Wide Tunnel");
        }

        while (keySelection.consumeClick()) {
            if (client.gui.screen() != null) continue;
            selectPattern(SelectionWalker.class, "Selection");
        }

        // Presses cycle through three states: with no A it sets A; with A but no B it sets B; with
        // both set it starts over with a new A and clears B.
        while (keySetPoint.consumeClick()) {
            if (client.gui.screen() != null) continue;
            // The type check guards the BlockHitResult cast below; a miss shows a red hint and
            // consumes the press.
            if (client.hitResult == null || client.hitResult.getType() != HitResult.Type.BLOCK) {
                sendActionBar(client.player, Component.literal("§cLook at a block to set a selection point"));
                continue;
            }
            BlockHitResult hit = (BlockHitResult) client.hitResult;
            if (SelectionWalker.pointA == null) {
                SelectionWalker.pointA = hit.getBlockPos();
                sendActionBar(client.player, Component.literal("§bPoint A: " + hit.getBlockPos().toShortString()));
            } else if (SelectionWalker.pointB == null) {
                SelectionWalker.pointB = hit.getBlockPos();
                sendActionBar(client.player, Component.literal("§aPoint B: " + hit.getBlockPos().toShortString() + " — zone ready!"));
            } else {
                SelectionWalker.pointA = hit.getBlockPos();
                SelectionWalker.pointB = null;
                sendActionBar(client.player, Component.literal("§eReset. New Point A: " + hit.getBlockPos().toShortString()));
            }
        }
    }

    /**
     * Writes the message to the local HUD's action-bar overlay.
     */
    private void sendActionBar(Player player, Component message) {
        Minecraft.getInstance().gui.hud.setOverlayMessage(message, false);
    }

    /**
     * Scans LiteminerShapes.all() for the first shape whose walker is an instance of walkerClass
     * and passes that list index straight to setCurrentIndex, so it relies on both using the same
     * order. If no shape matches, nothing changes and no message appears.
     */
    private void selectPattern(Class<?> walkerClass, String name) {
        List<LiteminerShape> shapes = LiteminerShapes.all();
        for (int i = 0; i < shapes.size(); i++) {
            if (walkerClass.isInstance(shapes.get(i).walker())) {
                LiteminerClient.shapes.setCurrentIndex(i);
                if (Minecraft.getInstance().player != null) {
                    sendActionBar(Minecraft.getInstance().player,
                        Component.translatable("quasato.hud.pattern_selected", Component.literal(name)));
                }
                return;
            }
        }
    }
}
