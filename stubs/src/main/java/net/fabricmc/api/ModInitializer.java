package net.fabricmc.api;

/**
 * Stand-in for the Fabric loader's ModInitializer: the "main" entrypoint.
 */
public interface ModInitializer {
    void onInitialize();
}
