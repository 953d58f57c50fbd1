/*
 * Checker Framework qualifier that is the default in its hierarchy and sits below TypeUseMarker.
 */
package app.annotations;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty target list means it cannot be written in source, so it only ever applies as the
 * default.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@InvisibleQualifier
@DefaultQualifierInHierarchy
@SubtypeOf(TypeUseMarker.class)
public @interface NoTargetMarker {
}
