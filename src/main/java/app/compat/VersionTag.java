package app.compat;

import kotlin.SinceKotlin;

public final class VersionTag {
    /**
     * Empty method that only carries the SinceKotlin annotation.
     */
    @SinceKotlin(version = "1.9")
    public static void placeholder() {
    }
}
