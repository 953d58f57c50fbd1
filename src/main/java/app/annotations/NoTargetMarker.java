package app.annotations;

import checker.Internal;
import checker.MarkerFlag;
import checker.RelatedTypes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty Target allows no declaration site. It can only appear as an element type inside other
 * annotations.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Internal
@MarkerFlag
@RelatedTypes(TypeUseMarker.class)
public @interface NoTargetMarker {
}
