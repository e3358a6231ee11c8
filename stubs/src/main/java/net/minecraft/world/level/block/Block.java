package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's Block: one instance per name, each with a single state.
 */
public class Block {
    private static final Map<String, Block> BY_NAME = new HashMap<>();
    public static final Block AIR = byName("air");

    private final String name;
    private final BlockState defaultState = new BlockState(this);

    private Block(String name) { this.name = name; }

    /** The stand-in world's block registry: the same name always gives the same block. */
    public static Block byName(String name) { return BY_NAME.computeIfAbsent(name, Block::new); }

    public BlockState defaultBlockState() { return defaultState; }

    @Override
    public String toString() { return name; }
}
