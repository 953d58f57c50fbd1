/*
 * Wraps one mutable action_time Long in a data class, giving value equality.
 */
package com.solnevik.yftracker.protobuf

data class User(var action_time: Long)
