package com.quasato.shapes;

/**
 * Marker interface for walkers registered by QuasaTo.
 */
public interface ExtraWalker {}
