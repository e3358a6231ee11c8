package com.quasato.shapes;

import com.iamkaf.liteminer.Liteminer;

/**
 * Helper for reading/writing the raw block break limit from LiteMiner's config.
 *
 * Accesses Liteminer.CONFIG.blockBreakLimit via direct Java API.
 */
public class BlockLimitHelper {

    public static final int STEP = 64;

    /** Current raw block limit. Safe fallback of 64 if CONFIG is unavailable. */
    public static int get() {
        try {
            // A stored value that is not an Integer throws here, is caught below and reads as 64.
            Integer val = Liteminer.CONFIG.blockBreakLimit.get();
            return val != null ? val : 64;
        } catch (Exception e) {
            System.err.println("[QuasaTo] BlockLimitHelper.get() failed: " + e);
            return 64;
        }
    }

    /** Set the raw block limit to an exact value (clamped to >= 1). */
    public static void set(int limit) {
        // Zero or negative requests are stored as 1; for example, set(-5) writes 1.
        limit = Math.max(1, limit);
        try {
            Liteminer.CONFIG.blockBreakLimit.set(limit);
        } catch (Exception e) {
            System.err.println("[QuasaTo] BlockLimitHelper.set() failed: " + e);
        }
    }
}
