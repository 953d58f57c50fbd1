/*
 * Pairs a meal type number with the path of a chosen picture.
 */
package com.solnevik.bodiihealth.beans

data class SelectPicture(val mealType: Int, val path: String)
