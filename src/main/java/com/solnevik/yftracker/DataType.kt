/*
 * Maps each record kind to the string written as its type in a report.
 */
package com.solnevik.yftracker

/**
 * The #type of a reported record: an event, or one of the user-property operations.
 */
enum class DataType(val type: String) {
    TRACK("track"),
    USER_SET("user_set"),
    USER_SET_ONCE("user_setOnce"),
    USER_ADD("user_add"),
}
