package com.solnevik.bodiihealth.widget

import com.solnevik.bodiihealth.helper.ToastHelper

/**
 * Toast for a coin change: "+coin" when coins are added (isAdd), "-coin" when they are spent.
 */
class CoinsToast(private val coin: Int, private val isAdd: Boolean = false) {
    fun show() {
        ToastHelper.showShort(if (isAdd) "+$coin" else "-$coin")
    }
}
