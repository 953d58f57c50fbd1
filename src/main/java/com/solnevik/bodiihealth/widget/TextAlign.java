/*
 * Declares an empty marker annotation that is kept only in source and never in class files.
 */
package com.solnevik.bodiihealth.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TextAlign {
}
