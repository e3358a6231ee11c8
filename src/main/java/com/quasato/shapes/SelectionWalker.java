package com.quasato.shapes;

import com.quasato.config.QuasaToConfig;
import com.iamkaf.liteminer.api.shape.ShapeWalker;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Mines the non-air blocks of the box between points A and B, corners included. Nothing is mined
 * until both points are set.
 */
public class SelectionWalker implements ShapeWalker, ExtraWalker {

    public static BlockPos pointA;
    public static BlockPos pointB;

    public static void clearSelection() {
        pointA = null;
        pointB = null;
    }

    @Override
    public String toString() { return "Selection"; }

    @Override
    public HashSet<BlockPos> walk(Level level, Player player, BlockPos origin) {
        HashSet<BlockPos> result = new HashSet<>();
        if (pointA == null || pointB == null) return result;
        int limit = BlockLimitHelper.get();

        box:
        for (int x = Math.min(pointA.getX(), pointB.getX()); x <= Math.max(pointA.getX(), pointB.getX()); x++)
        for (int y = Math.min(pointA.getY(), pointB.getY()); y <= Math.max(pointA.getY(), pointB.getY()); y++)
        for (int z = Math.min(pointA.getZ(), pointB.getZ()); z <= Math.max(pointA.getZ(), pointB.getZ()); z++) {
            if (result.size() >= limit) break box;
            BlockPos pos = new BlockPos(x, y, z);
            if (!level.getBlockState(pos).isAir()) result.add(pos);
        }

        // As in the other two shapes, the block under the player stays when floor protection is on.
        if (QuasaToConfig.INSTANCE.protectFloor) {
            result.remove(player.getOnPos());
        }
        return result;
    }
}
