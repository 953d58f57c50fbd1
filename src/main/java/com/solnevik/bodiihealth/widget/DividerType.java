package com.solnevik.bodiihealth.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.RetainedAs;
import annotations.RetentionType;

/**
 * Source retention: the annotation is discarded before bytecode, never visible at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@RetainedAs(RetentionType.SOURCE)
public @interface DividerType {
}
