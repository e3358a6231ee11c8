/*
 * Plays whole sessions through Launch.run, once per loader name where parameterized, feeding a
 * script of one command per line and checking the printed text: the shape list, HUD lines for
 * keys, mining counts, menu screens and what they save. Each test begins with no settings file,
 * and saved values are checked by reading the file back through QuasaToConfig.load, which also
 * replaces QuasaToConfig.INSTANCE.
 */
package com.quasato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasato.config.QuasaToConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.launch.Launch;

/** Sessions played through the stand-in start, as a player uses the mod on each loader. */
class GameSessionTest {
    /**
     * A relative path, resolved against the working directory, the same file QuasaToConfig reads
     * and writes.
     */
    private static final Path FILE = Path.of("config", "liteminer_extra_shapes.json");

    @BeforeEach
    void noSettingsFile() throws Exception {
        // Without this, a session would start from whatever an earlier test saved instead of the
        // defaults.
        Files.deleteIfExists(FILE);
    }

    private static String play(String loader, String... commands) throws Exception {
        // Output is captured by an autoflushing UTF-8 stream and decoded with the same charset, so
        // the em dash in the Point B line compares exactly.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Launch.run(loader, new BufferedReader(new StringReader(String.join("\n", commands))),
            new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /**
     * If nothing printed "screen:", lastIndexOf gives -1 and substring(-1) throws, so callers need
     * at least one screen in out.
     */
    private static String lastScreen(String out) { return out.substring(out.lastIndexOf("screen:")); }

    private static QuasaToConfig savedSettings() {
        // Reads the file the session wrote, not the in-memory settings.
        QuasaToConfig.load();
        return QuasaToConfig.INSTANCE;
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void startLoadsTheSettingsAndAddsTheThreeShapesAfterLiteminers(String loader) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"flatRadius\": 9}");
        String out = play(loader, "key G");
        // Liteminer's five registered shapes in order, then the three this mod adds.
        assertTrue(out.contains("shapes: Shapeless, 3x3, Tunnel, Staircase Up, Staircase Down, Flat Layer, Wide Tunnel, Selection"));
        assertTrue(out.contains("Radius 9, same block"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void keysChangeTheLimitSetThePointsAndSelectTheShapes(String loader) throws Exception {
        String out = play(loader, "fill -3 60 -3 3 63 3 stone",
            "key .", "key .", "key ,", "key ,", "key ,",
            "aim 1 63 1", "key R", "aim 2 62 2", "key R", "key R", "aim none", "key R",
            "key select_flat_layer", "mine 0 63 0",
            "key select_wide_tunnel", "mine 0 62 -3",
            "key select_selection", "aim 1 61 1", "key R", "mine 0 0 0",
            "key G", "key select_flat_layer");
        assertTrue(out.contains("HUD: Block limit: 192"));
        // Splitting with limit -1 keeps trailing empty parts, so the count of parts minus one is
        // the exact number of times 64 was shown, even at the very end.
        assertEquals(2, out.split("HUD: Block limit: 64\n", -1).length - 1);
        assertTrue(out.contains("Point A: 1, 63, 1"));
        assertTrue(out.contains("Point B: 2, 62, 2 \u2014 zone ready!"));
        // R with both points set starts over, taking the aimed block as the new Point A.
        assertTrue(out.contains("Reset. New Point A: 2, 62, 2"));
        assertTrue(out.contains("Look at a block to set a selection point"));
        // The 7 x 7 stone layer at y 63 lies wholly within radius 5 (corner 3*3 + 3*3 = 18 <= 25),
        // so all 49 blocks go.
        assertTrue(out.contains("HUD: Shape selected: Flat Layer\n> mine 0 63 0\nmined 49 with Flat Layer"));
        assertTrue(out.contains("mined 6 with Wide Tunnel"));
        // A is 2, 62, 2 after the reset and B 1, 61, 1, a 2 x 2 x 2 box of 8; mining 0, 0, 0 still
        // works since the box does not depend on the mined block.
        assertTrue(out.contains("mined 8 with Selection"));
        // A shape key pressed while a screen is open is dropped.
        assertFalse(out.substring(out.lastIndexOf("> key select_flat_layer")).contains("HUD:"));
    }

    @Test
    void floorProtectionReachesLiteminersOwnShapesThroughTheWeaving() throws Exception {
        // At x 1.0 the player stands on the edge between blocks x 0 and x 1; the first click on
        // the OFF label turns protection on.
        String out = play("neoforge", "fill -2 63 -2 2 63 2 stone", "player 1.0 64 0.5",
            "key G", "click Protect Floor: OFF", "esc", "mine 0 63 0",
            "key G", "click Protect Floor: ON", "esc", "mine 0 63 0",
            "fill -2 64 -2 2 64 2 slab", "player 0.5 64.5 0.5",
            "key G", "click Protect Floor: OFF", "esc", "mine 1 64 1");
        // Standing across two blocks, both stay while the toggle is on.
        assertTrue(out.contains("mined 23 with Shapeless"));
        // With protection off again, the second mine takes only the two blocks kept before: 23 + 2
        // = 25.
        assertTrue(out.contains("mined 2 with Shapeless: 0, 63, 0 stone; 1, 63, 0 stone"));
        // Standing on a slab, the slab is the floor that stays.
        assertTrue(out.contains("mined 24 with Shapeless"));
        // The slab under the player at 0, 64, 0 is never listed as mined, while 24 = 25 - 1 of the
        // layer go.
        assertFalse(out.contains("0, 64, 0 slab"));
    }

    @Test
    void mainMenuChangesTheLimitAndTheFloorToggle() throws Exception {
        String out = play("fabric", "key G", "click -", "click +", "click Protect Floor: OFF", "click Done");
        assertTrue(out.contains("  #6\n  Radius 5, same block"));
        assertTrue(out.contains("  3 x 3, length 16"));
        assertTrue(out.contains("  Every block in the box between points A and B"));
        // The first part checks that the - click prints a screen at once; the shown limit is 1
        // after - and 65 after +.
        assertTrue(out.contains("> click -\nscreen:") && out.contains("  [+]\n  1\n"));
        assertTrue(out.contains("  [+]\n  65\n"));
        assertTrue(out.contains("[Protect Floor: ON]"));
        // Done closes the menu and nothing is printed after it.
        assertTrue(out.endsWith("> click Done\nscreen closed\n"));
        // The toggle reached the file, not just memory.
        assertTrue(savedSettings().protectFloor);
    }

    @Test
    void flatLayerSettingsSaveTheRadiusAndMode() throws Exception {
        String out = play("neoforge", "key G",
            "click Configure #1", "type 1 abc", "click Mode: Same block", "click Save",
            "click Configure #1", "type 1 -5", "click Save",
            "click Configure #1", "type 1 7", "click Cancel",
            "click Configure #1", "type 1 8", "esc");
        // "abc" was ignored, so the radius stayed 5 while the mode change was saved.
        assertTrue(out.contains("Radius 5, all blocks"));
        // -5 was saved as 1; the later 7 was dropped by Cancel and 8 by esc.
        assertTrue(lastScreen(out).contains("Radius 1, all blocks"));
        QuasaToConfig saved = savedSettings();
        assertEquals(1, saved.flatRadius);
        assertTrue(saved.flatAllBlocks);
    }

    @Test
    void wideTunnelSettingsSaveOddWidthAndHeight() throws Exception {
        String out = play("neoforge", "key G",
            "click Configure #2", "type 1 4", "type 2 abc", "type 3 20", "click Save",
            "click Configure #2", "type 3 99", "click Cancel",
            "click Configure #2", "type 3 98", "esc");
        // Width 4 was saved as the odd 5, "abc" left height 3, and 99 and 98 were both discarded.
        assertTrue(lastScreen(out).contains("5 x 3, length 20"));
        QuasaToConfig saved = savedSettings();
        assertEquals(5, saved.tunnelWidth);
        assertEquals(3, saved.tunnelHeight);
        assertEquals(20, saved.tunnelLength);
    }

    @Test
    void selectionSettingsSetAndClearThePoints() throws Exception {
        String out = play("neoforge", "key G", "click Configure #3",
            "aim 1 60 1", "click Set Point A", "aim 3 61 2", "click Set Point B",
            "click Clear Selection", "click Set Point A", "aim none", "click Set Point B");
        // Corners are inclusive: x 1..3, y 60..61 and z 1..2 give 3 x 2 x 2 = 12.
        assertTrue(out.contains("  A: 1, 60, 1\n  B: 3, 61, 2\n  Size: 3x2x2  (12 blocks)\n"
            + "  Mining 12 blocks at once can lag the game"));
        // After Clear, Set Point A takes the still-aimed 3, 61, 2; with nothing aimed, Set Point B
        // leaves B unset.
        assertTrue(lastScreen(out).contains("  A: 3, 61, 2\n  B: not set\n"));
        // A second session in the same test: Done on the selection screen must leave the Flat
        // Layer defaults shown.
        assertTrue(play("neoforge", "key G", "click Configure #3", "click Done").contains("Radius 5, same block"));
    }
}
