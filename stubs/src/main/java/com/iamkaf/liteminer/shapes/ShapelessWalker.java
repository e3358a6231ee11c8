package com.iamkaf.liteminer.shapes;

import com.iamkaf.liteminer.Liteminer;
import com.iamkaf.liteminer.api.shape.ShapeWalker;

import java.util.ArrayDeque;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Stand-in for Liteminer's Shapeless shape: the mined block and the same blocks touching it, at
 * edges and corners too, up to the block limit.
 */
public class ShapelessWalker implements ShapeWalker {

    @Override
    public HashSet<BlockPos> walk(Level level, Player player, BlockPos origin) {
        HashSet<BlockPos> result = new HashSet<>();
        if (level.getBlockState(origin).isAir()) return result;
        Block block = level.getBlockState(origin).getBlock();
        int limit = Liteminer.CONFIG.blockBreakLimit.get();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        result.add(origin);
        queue.add(origin);
        while (!queue.isEmpty()) {
            BlockPos cur = queue.poll();
            for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
            for (int dz = -1; dz <= 1; dz++) {
                if (result.size() >= limit) return result;
                BlockPos next = new BlockPos(cur.getX() + dx, cur.getY() + dy, cur.getZ() + dz);
                if (level.getBlockState(next).getBlock() == block && result.add(next)) queue.add(next);
            }
        }
        return result;
    }
}
