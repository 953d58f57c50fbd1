/*
 * Status code paired with a message; msg is var so copies can append text.
 */
package com.solnevik.yftracker.entity

data class StatusEntity(val code: Int, var msg: String)
