/*
 * Round-trips settings through the JSON file on disk and checks that a missing or truncated file
 * leaves every field at its default.
 */
package com.quasato.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The settings file: saved values read back; a missing or broken file gives the defaults. */
class QuasaToConfigTest {
    private static final Path FILE = Path.of("config", "liteminer_extra_shapes.json");

    @Test
    void savedSettingsReadBack() throws Exception {
        // Starting with no file makes load give the defaults before the two fields are changed.
        Files.deleteIfExists(FILE);
        QuasaToConfig.load();
        QuasaToConfig.INSTANCE.tunnelLength = 40;
        QuasaToConfig.INSTANCE.protectFloor = true;
        QuasaToConfig.save();
        // Fresh defaults in memory, so 40 and true below can only come from the saved file.
        QuasaToConfig.INSTANCE = new QuasaToConfig();
        QuasaToConfig.load();
        assertEquals(40, QuasaToConfig.INSTANCE.tunnelLength);
        assertTrue(QuasaToConfig.INSTANCE.protectFloor);
    }

    @Test
    void missingOrBrokenFileGivesTheDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        QuasaToConfig.load();
        assertDefaults();
        Files.createDirectories(FILE.getParent());
        // Truncated JSON makes Gson throw; load assigns INSTANCE only after fromJson returns, so
        // the 9 never lands and the defaults stay.
        Files.writeString(FILE, "{\"flatRadius\": 9, ");
        QuasaToConfig.load();
        assertDefaults();
        // Removes the broken file so later tests do not read it.
        Files.delete(FILE);
    }

    private static void assertDefaults() {
        QuasaToConfig c = QuasaToConfig.INSTANCE;
        assertEquals(5, c.flatRadius);
        assertFalse(c.flatAllBlocks);
        assertEquals(3, c.tunnelWidth);
        assertEquals(3, c.tunnelHeight);
        assertEquals(16, c.tunnelLength);
        assertFalse(c.protectFloor);
    }
}
