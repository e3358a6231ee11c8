/*
 * Collects the non-air blocks in the origin's horizontal layer with a flood fill that spreads to
 * all eight neighbours. It stays within a circle of the configured radius and takes nearest blocks
 * first, up to LiteMiner's block limit. Unless flatAllBlocks is set, only blocks of the origin's
 * type are taken, and the block under the player can be excluded.
 */
package com.quasato.shapes;

import com.quasato.config.QuasaToConfig;
import com.iamkaf.liteminer.api.shape.ShapeWalker;

import java.util.Comparator;
import java.util.HashSet;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FlatLayerWalker implements ShapeWalker, ExtraWalker {

    @Override
    public String toString() { return "Flat Layer"; }

    @Override
    public HashSet<BlockPos> walk(Level level, Player player, BlockPos origin) {
        QuasaToConfig cfg = QuasaToConfig.INSTANCE;
        boolean allBlocks = cfg.flatAllBlocks;
        int     limit     = BlockLimitHelper.get();
        int     radius    = cfg.flatRadius;
        long    r2        = (long) radius * radius;
        int     y         = origin.getY();

        Block targetBlock = level.getBlockState(origin).getBlock();

        BlockState originState = level.getBlockState(origin);
        if (originState.isAir()) return new HashSet<>();

        HashSet<BlockPos> visited = new HashSet<>();
        HashSet<BlockPos> result  = new HashSet<>();

        // Ordering by squared horizontal distance means a cut-off by the limit leaves a rough disc
        // around the origin: (1,0) at 1 is taken before (1,1) at 2.
        PriorityQueue<BlockPos> queue = new PriorityQueue<>(Comparator.comparingLong(p -> {
            long dx1 = p.getX() - origin.getX();
            long dz1 = p.getZ() - origin.getZ();
            return dx1 * dx1 + dz1 * dz1;
        }));
        // The origin is marked visited so neighbours never queue it again; it skips the radius and
        // type checks.
        visited.add(origin);
        queue.add(origin);

        int[][] dirs = {{1,0},{-1,0},{0,1},{0,-1},{1,1},{1,-1},{-1,1},{-1,-1}};

        while (!queue.isEmpty() && result.size() < limit) {
            BlockPos cur = queue.poll();
            result.add(cur);

            for (int[] d : dirs) {
                // Y stays fixed at the origin's, so the walk never leaves this layer.
                BlockPos nb = new BlockPos(cur.getX() + d[0], y, cur.getZ() + d[1]);
                if (visited.contains(nb)) continue;

                long dx = nb.getX() - origin.getX();
                long dz = nb.getZ() - origin.getZ();
                // With radius 2, r2 is 4: (2,0) gives 4 and is kept, while (2,1) gives 5 and is
                // skipped.
                if (dx * dx + dz * dz > r2) continue;

                BlockState state = level.getBlockState(nb);
                if (state.isAir()) continue;

                // Strict matching: include if 'all blocks' OR it matches the origin block
                if (!allBlocks && state.getBlock() != targetBlock) continue;

                // Only accepted positions are marked visited, so a rejected one is checked again
                // from each neighbour that reaches it.
                visited.add(nb);
                queue.add(nb);
            }
        }

        // If configured, exclude the floor layer where player stands so breaking doesn't drop the player.
        if (QuasaToConfig.INSTANCE.protectFloor) {
            result.remove(player.getOnPos());
        }
        return result;
    }
}
