package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's Level: a map of block states, air where nothing is set.
 */
public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Block.AIR.defaultBlockState());
    }

    /** Air removes the entry, so the map only holds non-air blocks. */
    public void setBlock(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
    }
}
