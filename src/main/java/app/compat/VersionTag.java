package app.compat;

import meta.SinceVersion;

public final class VersionTag {
    /**
     * Empty method that only carries the SinceVersion annotation.
     */
    @SinceVersion(version = "1.9")
    public static void placeholder() {
    }
}
