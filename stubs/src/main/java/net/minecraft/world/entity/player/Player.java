package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for Minecraft's Player: feet position, horizontal facing and a 0.6 wide bounding box.
 */
public class Player {
    public double x, y, z;
    public Direction facing = Direction.NORTH;

    public Direction getDirection() { return facing; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** The block the feet rest on: the one below a whole Y, the one the feet are in otherwise (a slab). */
    public BlockPos getOnPos() {
        return new BlockPos((int) Math.floor(x), (int) Math.ceil(y) - 1, (int) Math.floor(z));
    }

    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    /** Fabric's intermediary name of displayClientMessage; this mod only sends action-bar lines. */
    public void method_7353(Component message, boolean actionBar) {
        Minecraft.getInstance().gui.hud.setOverlayMessage(message, false);
    }
}
