package net.minecraft.world.phys;

import net.minecraft.class_3965;
import net.minecraft.core.BlockPos;

/**
 * Stand-in for Minecraft's BlockHitResult: a targeted block, or a miss when the crosshair is on
 * nothing.
 */
public class BlockHitResult extends HitResult implements class_3965 {
    private final BlockPos pos;
    private final boolean miss;

    public BlockHitResult(BlockPos pos, boolean miss) {
        this.pos = pos;
        this.miss = miss;
    }

    @Override
    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }

    public BlockPos getBlockPos() { return pos; }
}
