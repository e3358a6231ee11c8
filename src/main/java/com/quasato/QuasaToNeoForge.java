/*
 * Loads the stored config, then registers the extra mining shapes with Liteminer, in that order,
 * when the mod is constructed.
 */
package com.quasato;

import com.quasato.config.QuasaToConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod("liteminer_extra_shapes")
public final class QuasaToNeoForge {
    public QuasaToNeoForge(IEventBus modEventBus, ModContainer container) {
        QuasaToConfig.load();
        WalkerApplicator.apply();
    }
}
