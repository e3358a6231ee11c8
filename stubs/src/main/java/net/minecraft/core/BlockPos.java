package net.minecraft.core;

/**
 * Stand-in for Minecraft's BlockPos: an immutable block position, only the members this mod calls.
 */
public record BlockPos(int x, int y, int z) {

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public BlockPos below() { return relative(Direction.DOWN, 1); }

    public BlockPos relative(Direction direction, int steps) {
        return new BlockPos(x + direction.dx * steps, y + direction.dy * steps, z + direction.dz * steps);
    }

    public String toShortString() { return x + ", " + y + ", " + z; }

    /** Fabric's intermediary name of toShortString, as QuasaToClient calls it. */
    public String method_23854() { return toShortString(); }
}
