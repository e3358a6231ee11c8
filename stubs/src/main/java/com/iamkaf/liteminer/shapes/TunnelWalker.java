package com.iamkaf.liteminer.shapes;

import com.iamkaf.liteminer.Liteminer;
import com.iamkaf.liteminer.api.shape.ShapeWalker;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Liteminer's Tunnel shape: the mined block and those behind it along the player's
 * facing, up to the first air block or the block limit.
 */
public class TunnelWalker implements ShapeWalker {

    @Override
    public HashSet<BlockPos> walk(Level level, Player player, BlockPos origin) {
        return line(level, origin, player.getDirection(), 0);
    }

    /** Steps along forward, rising by rise blocks each step; the staircases use it too. */
    static HashSet<BlockPos> line(Level level, BlockPos origin, Direction forward, int rise) {
        HashSet<BlockPos> result = new HashSet<>();
        int limit = Liteminer.CONFIG.blockBreakLimit.get();
        for (int d = 0; d < limit; d++) {
            BlockPos pos = origin.relative(forward, d).relative(Direction.UP, rise * d);
            if (level.getBlockState(pos).isAir()) break;
            result.add(pos);
        }
        return result;
    }
}
