package com.solnevik.bodiihealth.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.RetainedAs;
import annotations.RetentionType;

/**
 * Source-only retention means this marker exists for the compiler and lint alone.
 */
@Retention(RetentionPolicy.SOURCE)
@RetainedAs(RetentionType.SOURCE)
public @interface CurvedArcDirection {
}
