/*
 * Describes one membership plan and turns its integer prices into display strings, both overall
 * and per month. The prices are held in hundredths. The per-month value depends on code matching
 * one of the companion's period strings. The scene checks compare displayScene with the
 * companion's scene numbers, so together they pick the plans shown on a page or in an update
 * dialog.
 */
package com.solnevik.bodiihealth.beans.resp

import com.solnevik.bodiihealth.ktx.formatFloat

data class Membership(
    val id: Int,
    val day: Int,
    val originalPrice: Int,
    val discount: Int,
    val price: Int,
    val name: String,
    val subTitle: String?,
    val code: String,
    val cid: String,
    val lang: String,
    val isDefault: Int,
    val icon: String?,
    val displayScene: Int,
    val description: String?,
) {
    /**
     * Dividing by 100F keeps the fraction, so 1999 becomes 19.99 before formatFloat applies the
     * pattern.
     */
    fun getPriceStr(pattern:String="#.##"):String{
        return (price/100F).formatFloat(pattern)
    }

    fun getOriPriceStr(pattern:String="#.##"):String{
        return (originalPrice/100F).formatFloat(pattern)
    }

    fun getMonthOriPrice(pattern: String = "#.##"): String {
        return when(code){
            MONTH-> (originalPrice/100F).formatFloat(pattern)
            QUARTER-> (originalPrice/3/100F).formatFloat(pattern)
            HALF_YEAR-> (originalPrice/6/100F).formatFloat(pattern)
            YEAR-> (originalPrice/12/100F).formatFloat(pattern)
            FOREVER-> "0.9"
            else-> (originalPrice/12F).formatFloat(pattern)
        }
    }

    fun getMonthPrice(pattern: String = "#.##"): String {
        // Integer division by the months in the period happens before the Float division, so a
        // QUARTER price of 2999 gives 999, then 9.99.
        return when(code){
            MONTH-> (price/100F).formatFloat(pattern)
            QUARTER-> (price/3/100F).formatFloat(pattern)
            HALF_YEAR-> (price/6/100F).formatFloat(pattern)
            YEAR-> (price/12/100F).formatFloat(pattern)
            FOREVER-> "0.01"
            else-> (price/12F).formatFloat(pattern)
        }
    }

    fun isPage(): Boolean {
        return displayScene == SCENE_PAGE
    }

    fun isPageForever(): Boolean {
        return displayScene == SCENE_PAGE&&code== FOREVER
    }

    fun isUpMonth2HalfYear(): Boolean {
        return displayScene == SCENE_UPDATE_DIALOG&&code== HALF_YEAR
    }

    fun isUpYear2Forever(): Boolean {
        return displayScene == SCENE_UPDATE_DIALOG&&code== FOREVER
    }

    fun isUpdate(): Boolean {
        return displayScene == SCENE_UPDATE_DIALOG
    }


    companion object {
        val SCENE_PAGE = 0
        val SCENE_RETAIN_DIALOG = 1
        val SCENE_DISCOUNT_DIALOG = 2
        val SCENE_DISCOUNT_COUNTDOWN = 3
        val SCENE_UPDATE_DIALOG = 4

        val MONTH = "Month"
        val QUARTER = "Season"
        val HALF_YEAR = "HalfYear"
        val YEAR = "Year"
        val FOREVER = "Forever"
    }
}
