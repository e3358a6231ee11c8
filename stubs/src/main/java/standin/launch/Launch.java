package standin.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for the Fabric and NeoForge loaders: reads the mod's metadata as the named loader does,
 * applies the mixin configs it names through the real Mixin library, and starts the stand-in game
 * client in a weaving class loader. Usage: Launch fabric|neoforge, commands on standard input.
 */
public final class Launch {
    private static IMixinTransformer transformer;

    private Launch() {}

    public static void main(String[] args) throws Exception {
        run(args.length > 0 ? args[0] : "fabric",
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Starts the game with the mod on the named loader and plays the commands read from in. */
    public static void run(String loader, BufferedReader in, PrintStream out) throws Exception {
        String modId;
        List<String> mixinConfigs;
        List<String> mainEntries;
        List<String> clientEntries = List.of();
        if (loader.equals("fabric")) {
            JsonObject mod = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
            modId = mod.get("id").getAsString();
            // Each mixins entry must be a plain string here, while Fabric also accepts objects
            // naming a config and an environment, which getAsString rejects.
            mixinConfigs = strings(mod.getAsJsonArray("mixins"));
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only the main and client entrypoint lists are read, each entry as a class name
            // string, not in Fabric's object form with an adapter.
            mainEntries = strings(entrypoints.getAsJsonArray("main"));
            clientEntries = strings(entrypoints.getAsJsonArray("client"));
        } else if (loader.equals("neoforge")) {
            String toml = resource("META-INF/neoforge.mods.toml");
            // This is a regex scan, not the TOML parse NeoForge does: the first modId found is
            // taken, and any config line anywhere in the file counts as a mixin config.
            modId = matches(toml, "modId\\s*=\\s*\"([^\"]+)\"").get(0);
            mixinConfigs = matches(toml, "config\\s*=\\s*\"([^\"]+)\"");
            mainEntries = modClasses();
        } else {
            throw new IllegalArgumentException("The loader is fabric or neoforge, not " + loader);
        }
        // The bus logs through log4j-api; the game's own log4j setup is not part of the stand-in.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        ClassLoader game = new WeavingClassLoader(Launch.class.getClassLoader(), startMixin(mixinConfigs));
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(game);
        try {
            game.loadClass("standin.client.GameClient")
                .getMethod("run", String.class, String.class, List.class, List.class, BufferedReader.class, PrintStream.class)
                .invoke(null, loader, modId, mainEntries, clientEntries, in, out);
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    /** Mixin allows one transformer per JVM: the first start makes it, later starts reuse it. */
    private static synchronized IMixinTransformer startMixin(List<String> configs) {
        // Configs passed on a later run are dropped, since Mixin starts only once.
        if (transformer == null) {
            MixinBootstrap.init();
            configs.forEach(Mixins::addConfiguration);
            MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            transformer = MixinService.transformerFactory.createTransformer();
        }
        return transformer;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = Launch.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IOException("No " + name + " on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) array.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static List<String> matches(String text, String regex) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) found.add(m.group(1));
        return found;
    }

    /** As NeoForge does: the classes annotated with @Mod beside the mod's neoforge.mods.toml. */
    private static List<String> modClasses() throws IOException, URISyntaxException {
        Path root = Path.of(Launch.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI())
            .getParent().getParent();
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) {
                            found.add(reader.getClassName().replace('/', '.'));
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        return found;
    }
}
