package com.solnevik.bodiihealth.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.RetainedAs;
import annotations.RetentionType;

/**
 * Retained only in source, so reflection never sees this annotation.
 */
@Retention(RetentionPolicy.SOURCE)
@RetainedAs(RetentionType.SOURCE)
public @interface TextAlign {
}
