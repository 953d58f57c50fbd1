package app.annotations;

import checker.BoundKind;
import checker.MarkerFlag;
import checker.RelatedTypes;
import checker.TypeBounds;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applies to type parameters and type uses. Both bounds are declared with Void.class, and it lists
 * no related types.
 */
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@MarkerFlag
@TypeBounds(value = {BoundKind.UPPER_BOUND, BoundKind.LOWER_BOUND}, types = Void.class)
@RelatedTypes({})
public @interface TypeParamMarker {
}
