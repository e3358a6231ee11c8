/*
 * Calls the three walkers directly on a Level filled block by block, with the block limit,
 * settings and selection points set per test. Results are compared as position sets, so the checks
 * cover which blocks are taken, not their order.
 */
package com.quasato.shapes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasato.config.QuasaToConfig;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The three shapes' rules on a small stand-in level, the block limit and floor protection. */
class WalkersTest {
    private final Level level = new Level();
    private final Player player = new Player();

    @BeforeEach
    void setUp() {
        // The settings, limit and selection points are static and shared by all tests, so each
        // test resets them first.
        QuasaToConfig.INSTANCE = new QuasaToConfig();
        BlockLimitHelper.set(64);
        SelectionWalker.clearSelection();
        // Centered over block 0, 63, 0, which the floor tests treat as the block under the player.
        player.x = 0.5;
        player.y = 64;
        player.z = 0.5;
    }

    private void fill(int x1, int y1, int z1, int x2, int y2, int z2, String block) {
        for (int x = x1; x <= x2; x++)
        for (int y = y1; y <= y2; y++)
        for (int z = z1; z <= z2; z++) {
            level.setBlock(new BlockPos(x, y, z), Block.byName(block).defaultBlockState());
        }
    }

    @Test
    void flatLayerTakesTheOriginLevelWithinTheRadiusBySameBlockOrAll() {
        fill(-5, 60, -5, 5, 61, 5, "stone");
        level.setBlock(new BlockPos(1, 60, 0), Block.byName("dirt").defaultBlockState());
        QuasaToConfig.INSTANCE.flatRadius = 2;
        Set<BlockPos> same = new FlatLayerWalker().walk(level, player, new BlockPos(0, 60, 0));
        // 13 columns have dx^2 + dz^2 <= 4; the dirt one is left out.
        assertEquals(12, same.size());
        assertFalse(same.contains(new BlockPos(1, 60, 0)));
        assertFalse(same.contains(new BlockPos(2, 60, 1)));
        // Only the origin's own y level is taken, though the fill is two layers deep.
        assertTrue(same.stream().allMatch(p -> p.getY() == 60));

        QuasaToConfig.INSTANCE.flatAllBlocks = true;
        // With all blocks allowed, the dirt column counts too: 12 + 1 = 13.
        assertEquals(13, new FlatLayerWalker().walk(level, player, new BlockPos(0, 60, 0)).size());
        // At y 70 the level is empty, and air is never taken even in all-blocks mode.
        assertTrue(new FlatLayerWalker().walk(level, player, new BlockPos(0, 70, 0)).isEmpty());
    }

    @Test
    void flatLayerKeepsTheNearestBlocksAtTheLimit() {
        fill(-5, 60, -5, 5, 60, 5, "stone");
        BlockLimitHelper.set(5);
        // With a limit of 5 the origin and its four neighbours at distance 1 are kept; the
        // diagonals at distance sqrt(2) are not.
        assertEquals(Set.of(new BlockPos(0, 60, 0), new BlockPos(1, 60, 0), new BlockPos(-1, 60, 0),
                new BlockPos(0, 60, 1), new BlockPos(0, 60, -1)),
            new FlatLayerWalker().walk(level, player, new BlockPos(0, 60, 0)));
    }

    @Test
    void wideTunnelRunsAlongTheFacingAndEndsAtAnAirSlice() {
        fill(0, 60, -5, 10, 66, 5, "stone");
        // The air wall spans the whole width and height at x 4.
        fill(4, 60, -5, 4, 66, 5, "air");
        player.facing = Direction.EAST;
        QuasaToConfig.INSTANCE.tunnelWidth = 3;
        QuasaToConfig.INSTANCE.tunnelHeight = 5;
        Set<BlockPos> tunnel = new WideTunnelWalker().walk(level, player, new BlockPos(0, 63, 0));
        // Slices x = 0..3 of 3 across z and 5 up y; the air slice at x = 4 ends it.
        assertEquals(4 * 3 * 5, tunnel.size());
        assertTrue(tunnel.contains(new BlockPos(3, 65, 1)));
        // Stone past the air slice is not reached.
        assertFalse(tunnel.contains(new BlockPos(5, 63, 0)));
    }

    @Test
    void selectionTakesTheBoxBetweenAAndBOnceBothAreSet() {
        fill(0, 60, 0, 3, 62, 3, "stone");
        // An air hole inside the box, to be skipped.
        level.setBlock(new BlockPos(1, 61, 1), Block.AIR.defaultBlockState());
        // Far from the box; the selection does not depend on it.
        BlockPos origin = new BlockPos(9, 9, 9);
        SelectionWalker.pointA = new BlockPos(2, 62, 0);
        // With only A set, nothing is mined.
        assertTrue(new SelectionWalker().walk(level, player, origin).isEmpty());
        SelectionWalker.pointB = new BlockPos(0, 61, 1);
        Set<BlockPos> box = new SelectionWalker().walk(level, player, origin);
        // x 0..2, y 61..62, z 0..1 give 3 x 2 x 2 = 12, less the air block.
        assertEquals(3 * 2 * 2 - 1, box.size());
        // Both corners are the per-axis minimum and maximum, neither of which is A or B.
        assertTrue(box.contains(new BlockPos(0, 61, 0)) && box.contains(new BlockPos(2, 62, 1)));
        BlockLimitHelper.set(4);
        // The limit of 4 cuts the 11 blocks down to 4.
        assertEquals(4, new SelectionWalker().walk(level, player, origin).size());
    }

    @Test
    void floorProtectionKeepsTheBlockUnderThePlayerInEachShape() {
        fill(-3, 63, -3, 3, 63, 3, "stone");
        BlockPos floor = new BlockPos(0, 63, 0);
        SelectionWalker.pointA = new BlockPos(-1, 63, -1);
        SelectionWalker.pointB = new BlockPos(1, 63, 1);
        QuasaToConfig.INSTANCE.tunnelLength = 2;
        QuasaToConfig.INSTANCE.protectFloor = true;
        assertFalse(new FlatLayerWalker().walk(level, player, floor).contains(floor));
        assertFalse(new SelectionWalker().walk(level, player, floor).contains(floor));
        // The limit is reached in the first slice; the floor stays all the same.
        BlockLimitHelper.set(2);
        // One block comes back, not two: the floor counted toward the limit of 2 before it was
        // removed.
        assertEquals(Set.of(new BlockPos(-1, 63, 0)), new WideTunnelWalker().walk(level, player, floor));

        QuasaToConfig.INSTANCE.protectFloor = false;
        // With protection off the same call includes the floor.
        assertTrue(new WideTunnelWalker().walk(level, player, floor).contains(floor));
    }

    @Test
    void floorProtectionKeepsTheSlabThePlayerStandsOn() {
        fill(-3, 64, -3, 3, 64, 3, "slab");
        // At y 64.5 the player stands on the slab's top, so the floor is the slab at y 64, not 0,
        // 63, 0.
        player.y = 64.5;
        BlockPos slab = new BlockPos(0, 64, 0);
        SelectionWalker.pointA = new BlockPos(-1, 64, -1);
        SelectionWalker.pointB = new BlockPos(1, 64, 1);
        QuasaToConfig.INSTANCE.protectFloor = true;
        assertFalse(new FlatLayerWalker().walk(level, player, slab).contains(slab));
        assertFalse(new WideTunnelWalker().walk(level, player, slab).contains(slab));
        assertFalse(new SelectionWalker().walk(level, player, slab).contains(slab));
    }

    @Test
    void limitIsNeverBelowOne() {
        BlockLimitHelper.set(-5);
        // A negative limit is raised to 1.
        assertEquals(1, BlockLimitHelper.get());
    }
}
