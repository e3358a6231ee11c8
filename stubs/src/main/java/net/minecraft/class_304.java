package net.minecraft;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Fabric's intermediary name of KeyMapping, as QuasaToClient uses it: a thin subclass,
 * so its keys sit in the same key list as any other.
 */
public class class_304 extends KeyMapping {

    public class_304(String name, InputConstants.Type type, int key, class_11900 category) {
        super(name, type, key, category);
    }

    /** consumeClick(). */
    public boolean method_1436() { return consumeClick(); }

    /** KeyMapping.Category. */
    public static class class_11900 extends KeyMapping.Category {
        private class_11900(Identifier id) { super(id); }

        /** Makes the category with this id. */
        public static class_11900 method_74698(Identifier id) { return new class_11900(id); }
    }
}
