/*
 * Runtime-retained annotation that selects a CacheMode, which is HASH_MAP when the cache element
 * is not set.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface CacheConfig {
    CacheMode cache() default CacheMode.HASH_MAP;
}
