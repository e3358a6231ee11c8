/*
 * Runs a text-driven imitation of the game client. start loads the mod's English language table,
 * places the player at 0.5, 64, 0.5, and boots the mod either Fabric-style or NeoForge-style. run
 * then reads commands line by line, applies each one, and after each prints the new HUD line and
 * the open screen.
 */
package standin.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iamkaf.liteminer.Liteminer;
import com.iamkaf.liteminer.LiteminerClient;
import com.iamkaf.liteminer.api.shape.LiteminerShape;
import com.iamkaf.liteminer.api.shape.LiteminerShapes;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The stand-in game client, started by Launch: the game's part (world, player, crosshair, keys,
 * ticks, screens and HUD), the loader's calls into the mod, and Liteminer's mining. It reads one
 * command a line and prints what the game would show.
 */
public final class GameClient {
    private static final String COMMANDS = "fill X1 Y1 Z1 X2 Y2 Z2 BLOCK | player X Y Z [FACING] | turn FACING"
        + " | aim X Y Z | aim none | key KEY | screen | click LABEL [#N] | type N TEXT | esc | mine X Y Z";

    private final class_310 client = new class_310();
    private final boolean fabric;
    private final PrintStream out;
    private Screen shownScreen;

    private GameClient(String loader, PrintStream out) {
        this.fabric = loader.equals("fabric");
        this.out = out;
    }

    public static void run(String loader, String modId, List<String> mainEntries, List<String> clientEntries,
                           BufferedReader in, PrintStream out) throws Exception {
        GameClient game = new GameClient(loader, out);
        game.start(modId, mainEntries, clientEntries);
        out.println("started " + modId + " on " + loader);
        out.println("shapes: " + LiteminerShapes.all().stream().map(LiteminerShape::toString).collect(Collectors.joining(", ")));
        out.println("keys: " + game.client.keyMappings.stream().map(GameClient::describe).collect(Collectors.joining(", ")));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            try {
                game.command(line.split("\\s+"));
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                out.println("bad command (" + e.getMessage() + "); commands: " + COMMANDS);
            }
            game.show();
        }
    }

    /** The loader's part: the language file, then the mod's entry classes, then its keys. */
    private void start(String modId, List<String> mainEntries, List<String> clientEntries) throws Exception {
        // Only this one mod's en_us.json is read, whereas the game merges the language files of
        // every loaded mod.
        try (Reader lang = new InputStreamReader(GameClient.class.getClassLoader()
                .getResourceAsStream("assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Language.getInstance().putAll(new Gson().fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
        }
        client.player = new Player();
        client.player.x = 0.5;
        client.player.y = 64;
        client.player.z = 0.5;
        if (fabric) {
            for (String name : mainEntries) ((ModInitializer) construct(name)).onInitialize();
            for (String name : clientEntries) ((ClientModInitializer) construct(name)).onInitializeClient();
        } else {
            IEventBus modBus = BusBuilder.builder().build();
            for (String name : mainEntries) {
                // Only the first public constructor is used; a parameter that is neither IEventBus
                // nor ModContainer receives Dist.CLIENT.
                Constructor<?> constructor = Class.forName(name).getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? new ModContainer() : Dist.CLIENT)
                    .toArray());
            }
            // Key registration is posted right after construction, with no other loading events in
            // between.
            modBus.post(new RegisterKeyMappingsEvent());
        }
    }

    private static Object construct(String name) throws Exception {
        return Class.forName(name).getConstructor().newInstance();
    }

    private static String describe(KeyMapping key) {
        String name = Component.translatable(key.getName()).getString();
        return name + " (" + (key.getKey() < 0 ? "unbound" : String.valueOf((char) key.getKey())) + ")";
    }

    private void command(String[] a) {
        Player player = client.player;
        switch (a[0]) {
            case "fill" -> {
                BlockPos from = pos(a, 1), to = pos(a, 4);
                BlockState state = Block.byName(a[7]).defaultBlockState();
                for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++)
                for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++)
                for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
                    client.level.setBlock(new BlockPos(x, y, z), state);
                }
            }
            case "player" -> {
                player.x = Double.parseDouble(a[1]);
                player.y = Double.parseDouble(a[2]);
                player.z = Double.parseDouble(a[3]);
                if (a.length > 4) player.facing = facing(a[4]);
            }
            case "turn" -> player.facing = facing(a[1]);
            // A miss still carries the player's own block position as its block.
            case "aim" -> client.hitResult = a[1].equals("none")
                ? new BlockHitResult(player.blockPosition(), true)
                : new BlockHitResult(pos(a, 1), false);
            case "key" -> pressKey(a[1]);
            case "screen" -> { }
            case "click" -> click(String.join(" ", Arrays.copyOfRange(a, 1, a.length)));
            case "type" -> {
                List<AbstractWidget> boxes = widgets().stream().filter(w -> w instanceof EditBox).toList();
                ((EditBox) boxes.get(i(a[1]) - 1)).setValue(String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
            }
            case "esc" -> {
                if (client.gui.screen() != null) client.gui.screen().onClose();
            }
            case "mine" -> mine(pos(a, 1));
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private static int i(String s) { return Integer.parseInt(s); }

    private static BlockPos pos(String[] a, int at) { return new BlockPos(i(a[at]), i(a[at + 1]), i(a[at + 2])); }

    private static Direction facing(String s) { return Direction.valueOf(s.toUpperCase(Locale.ROOT)); }

    /** A key is pressed by its character (G, R, '.', ',') or by its name, such as select_flat_layer. */
    private void pressKey(String key) {
        List<KeyMapping> pressed = client.keyMappings.stream()
            .filter(k -> key.length() == 1 ? k.getKey() == Character.toUpperCase(key.charAt(0))
                : k.getName().equals(key) || k.getName().endsWith("." + key))
            .toList();
        if (pressed.isEmpty()) {
            out.println("no registered key " + key);
            return;
        }
        pressed.forEach(KeyMapping::click);
        // Each key command counts as one press followed by one whole client tick, so the mod's
        // tick handler sees the click at once; in the game, presses and ticks arrive
        // independently.
        if (fabric) {
            client.mirrorFields();
            ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
        } else {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    private List<AbstractWidget> widgets() {
        if (client.gui.screen() == null) throw new IllegalArgumentException("no screen is open");
        return client.gui.screen().children();
    }

    /** Clicks the button showing the label; "LABEL #N" picks the N-th of several. */
    private void click(String label) {
        int nth = 1;
        int hash = label.lastIndexOf(" #");
        if (hash > 0) {
            nth = i(label.substring(hash + 2));
            label = label.substring(0, hash);
        }
        String shown = label;
        List<AbstractWidget> buttons = widgets().stream()
            .filter(w -> w instanceof Button && w.getMessage().getString().equals(shown)).toList();
        ((Button) buttons.get(nth - 1)).onPress();
    }

    /** Liteminer's part: the selected shape's walker picks the blocks, which are then broken. */
    private void mine(BlockPos origin) {
        LiteminerShape shape = fabric ? LiteminerShapes.all().get(Liteminer.selectedShape) : LiteminerClient.shapes.get();
        List<BlockPos> mined = new ArrayList<>(shape.walker().walk(client.level, client.player, origin));
        mined.sort(Comparator.comparingInt(BlockPos::getY).thenComparingInt(BlockPos::getX).thenComparingInt(BlockPos::getZ));
        List<String> shown = new ArrayList<>();
        for (BlockPos pos : mined) {
            shown.add(pos.toShortString() + " " + client.level.getBlockState(pos).getBlock());
            // Mined blocks turn straight to air: nothing drops and no break event fires.
            client.level.setBlock(pos, Block.AIR.defaultBlockState());
        }
        out.println("mined " + mined.size() + " with " + shape + ": " + String.join("; ", shown));
    }

    /** What the game shows after a command: a new HUD line, and the open screen's texts and widgets. */
    private void show() {
        Component hud = client.gui.hud.takeOverlayMessage();
        if (hud != null) out.println("HUD: " + hud.getString());
        Screen screen = client.gui.screen();
        if (screen != null) {
            GuiGraphicsExtractor ex = new GuiGraphicsExtractor();
            screen.extractRenderState(ex, 0, 0, 0);
            out.println("screen:");
            ex.lines().forEach(text -> out.println("  " + text));
        } else if (shownScreen != null) {
            out.println("screen closed");
        }
        shownScreen = screen;
    }
}
