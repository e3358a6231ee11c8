package net.minecraft;

import net.minecraft.world.phys.HitResult;

/**
 * Stand-in for Fabric's intermediary name of HitResult, as QuasaToClient uses it: a thin alias
 * that HitResult implements.
 */
public interface class_239 {

    /** getType(). */
    default class_240 method_17783() { return class_240.values()[((HitResult) this).getType().ordinal()]; }

    /** HitResult.Type: MISS, BLOCK, in the same order. */
    enum class_240 { field_1333, field_1332 }
}
