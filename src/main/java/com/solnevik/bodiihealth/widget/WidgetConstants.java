/*
 * Declares a final class with no members, so nothing can extend it.
 */
package com.solnevik.bodiihealth.widget;

public final class WidgetConstants {
}
