/*
 * Root qualifier of the hierarchy holding TypeUseMarker and NoTargetMarker.
 */
package app.annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The empty SubtypeOf declares no supertype, making this the top.
 */
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf({})
public @interface TypeUseHint {
}
