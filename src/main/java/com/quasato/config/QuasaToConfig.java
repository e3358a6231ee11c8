package com.quasato.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, kept as JSON in config/liteminer_extra_shapes.json under the game directory.
 */
public class QuasaToConfig {
    private static final Path FILE = Path.of("config", "liteminer_extra_shapes.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static QuasaToConfig INSTANCE = new QuasaToConfig();

    public int flatRadius = 5;
    public boolean flatAllBlocks = false;
    public int tunnelWidth = 3;
    public int tunnelHeight = 3;
    public int tunnelLength = 16;
    public boolean protectFloor = false;

    /**
     * Reads the settings file. A missing file gives the defaults; so does an unreadable one, which
     * is reported.
     */
    public static void load() {
        INSTANCE = new QuasaToConfig();
        if (!Files.exists(FILE)) return;
        try (Reader reader = Files.newBufferedReader(FILE)) {
            QuasaToConfig read = GSON.fromJson(reader, QuasaToConfig.class);
            if (read != null) INSTANCE = read;
        } catch (IOException | JsonParseException e) {
            System.err.println("[QuasaTo] Could not read " + FILE + ", using the defaults: " + e);
        }
    }

    /** Writes the current settings to the file. */
    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            System.err.println("[QuasaTo] Could not save " + FILE + ": " + e);
        }
    }
}
