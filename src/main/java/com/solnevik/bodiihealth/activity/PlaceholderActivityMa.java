/*
 * Final class with an empty body: no fields, constructors or methods.
 */
package com.solnevik.bodiihealth.activity;

public final class PlaceholderActivityMa {}
