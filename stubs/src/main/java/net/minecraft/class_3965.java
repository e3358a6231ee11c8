package net.minecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Stand-in for Fabric's intermediary name of BlockHitResult, as QuasaToClient uses it: a thin
 * alias that BlockHitResult implements.
 */
public interface class_3965 extends class_239 {

    /** getBlockPos(). */
    default BlockPos method_17777() { return ((BlockHitResult) this).getBlockPos(); }
}
