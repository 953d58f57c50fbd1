/*
 * Holds a user's profile fields, total calorie count and optional food entry.
 */
package com.solnevik.bodiihealth.beans.resp

data class AccountFood(
    val userId: String,
    val account: String,
    val nickname: String,
    val avatar: String?,
    val gender: Int,
    val totalCalorie: Int,
    val food: Food?
)
