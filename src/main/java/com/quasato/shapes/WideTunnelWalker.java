package com.quasato.shapes;

import com.quasato.config.QuasaToConfig;
import com.iamkaf.liteminer.api.shape.ShapeWalker;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WideTunnelWalker implements ShapeWalker, ExtraWalker {

    @Override
    public String toString() {
        return "Wide Tunnel";
    }

    @Override
    public HashSet<BlockPos> walk(Level level, Player player, BlockPos origin) {
        // Read parameters from config
        QuasaToConfig cfg = QuasaToConfig.INSTANCE;
        int width  = cfg.tunnelWidth;
        int height = cfg.tunnelHeight;
        int length = cfg.tunnelLength;
        int limit  = BlockLimitHelper.get();

        HashSet<BlockPos> result = new HashSet<>();
        Direction forward = player.getDirection();
        // Sideways is the facing turned clockwise, so the cross-section stays centred on the
        // origin whichever way the player faces.
        Direction right   = forward.getClockWise();

        // Compute center offsets for width and height
        int halfW = width / 2;
        // Width 3 gives halfW 1, so columns run -1..1. Height 5 spans rows -2..2 around the
        // origin's row.
        int halfH = height / 2;

        // For each step along length
        slices:
        for (int d = 0; d < length; d++) {
            // A slice that is all air ends the tunnel, even if solid blocks lie further along.
            boolean foundNonAirInSlice = false;

            // For each side/height offset to build the tunnel wall and interior
            for (int w = -halfW; w <= halfW; w++) {
                for (int h = -halfH; h <= halfH; h++) {
                    BlockPos pos = origin.relative(forward, d)
                                         .relative(right, w)
                                         .relative(Direction.UP, h);

                    if (!level.getBlockState(pos).isAir()) {
                        result.add(pos);
                        foundNonAirInSlice = true;

                        // The limit can stop the walk partway through a slice; the floor
                        // protection below still applies.
                        if (result.size() >= limit) break slices;
                    }
                }
            }

            // If there was no solid material in this slice, stop extending the tunnel.
            if (!foundNonAirInSlice) break;
        }

        // If configured, exclude the floor layer the player is standing on so they won't drop.
        if (QuasaToConfig.INSTANCE.protectFloor) {
            result.remove(player.getOnPos());
        }
        return result;
    }
}
