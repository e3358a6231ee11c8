package com.iamkaf.liteminer.shapes;

import com.iamkaf.liteminer.api.shape.ShapeWalker;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Liteminer's 3x3 shape: the non-air blocks of the 3 x 3 square around the mined
 * block, across the player's facing.
 */
public class ThreeByThreeWalker implements ShapeWalker {

    @Override
    public HashSet<BlockPos> walk(Level level, Player player, BlockPos origin) {
        HashSet<BlockPos> result = new HashSet<>();
        Direction right = player.getDirection().getClockWise();
        for (int w = -1; w <= 1; w++)
        for (int h = -1; h <= 1; h++) {
            BlockPos pos = origin.relative(right, w).relative(Direction.UP, h);
            if (!level.getBlockState(pos).isAir()) result.add(pos);
        }
        return result;
    }
}
