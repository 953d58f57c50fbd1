/*
 * Carries one food's nutrient figures, intake amounts with unit strings, name, image and an
 * optional list of integer locations.
 */
package com.solnevik.bodiihealth.beans.resp

data class FoodDetail(
    var calorie: Int,
    var cabs: Double,
    var fat: Double,
    var protein: Double,
    var intakeNumber: Float,
    var intakeNumberUnit: String,
    var intakeSize: Int,
    var intakeSizeUnit: String,
    var name: String,
    var image: String,
    var location: List<Int>?,
)
