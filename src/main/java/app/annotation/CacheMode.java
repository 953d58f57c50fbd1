package app.annotation;

/**
 * How a {@link CacheConfig} container keeps the views it has looked up.
 */
public enum CacheMode {
    HASH_MAP
}
