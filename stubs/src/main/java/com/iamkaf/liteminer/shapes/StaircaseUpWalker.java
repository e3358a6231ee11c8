package com.iamkaf.liteminer.shapes;

import com.iamkaf.liteminer.api.shape.ShapeWalker;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Liteminer's Staircase Up shape: the mined block and those one step forward and
 * one up from each, up to the first air block or the block limit.
 */
public class StaircaseUpWalker implements ShapeWalker {

    @Override
    public HashSet<BlockPos> walk(Level level, Player player, BlockPos origin) {
        return TunnelWalker.line(level, origin, player.getDirection(), 1);
    }
}
