/*
 * Loads QuasaToConfig first, then runs WalkerApplicator.apply during mod initialization.
 */
package com.quasato;

import com.quasato.config.QuasaToConfig;

import net.fabricmc.api.ModInitializer;

public class QuasaToMod implements ModInitializer {
    @Override
    public void onInitialize() {
        QuasaToConfig.load();
        WalkerApplicator.apply();
    }
}
