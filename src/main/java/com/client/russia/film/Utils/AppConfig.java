package com.client.russia.film.Utils;

/**
 * Build settings: isFilmApp picks the film labels (false: cartoons), geoCompilationEnabled turns
 * on the location-based compilation.
 */
public class AppConfig {
    /**
     * These are compile-time constants, so changing either needs a rebuild.
     */
    public static final boolean isFilmApp = true;
    public static final boolean geoCompilationEnabled = true;
}
