package net.minecraft.world.phys;

import net.minecraft.class_239;

/**
 * Stand-in for Minecraft's HitResult: what the crosshair is on.
 */
public abstract class HitResult implements class_239 {

    public enum Type { MISS, BLOCK }

    public abstract Type getType();
}
