package net.minecraft;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Stand-in for Fabric's intermediary name of InputConstants, as QuasaToClient uses it.
 */
public final class class_3675 {
    private class_3675() {}

    /** InputConstants.Type. */
    public static final class class_307 {
        private class_307() {}

        /** KEYSYM. */
        public static final InputConstants.Type field_1668 = InputConstants.Type.KEYSYM;
    }
}
