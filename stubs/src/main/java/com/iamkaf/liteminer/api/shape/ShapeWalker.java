package com.iamkaf.liteminer.api.shape;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Liteminer's ShapeWalker: the blocks one mining action takes from the mined block.
 */
public interface ShapeWalker {
    HashSet<BlockPos> walk(Level level, Player player, BlockPos origin);
}
