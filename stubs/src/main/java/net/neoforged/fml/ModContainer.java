package net.neoforged.fml;

/**
 * Stand-in for NeoForge's ModContainer: handed to a mod's constructor; this mod calls nothing on it.
 */
public class ModContainer {
}
