/*
 * Each show call toasts the signed amount and posts one CostCoinEvent with the same amount and
 * direction; the object holds no other state.
 */
package com.solnevik.bodiihealth.widget

import com.solnevik.bodiihealth.helper.ToastHelper
import event.CostCoinEvent

/**
 * Toast for a coin change: "+coin" when coins are added (isAdd), "-coin" when they are spent; the change goes
 * to the home screen's balance as a CostCoinEvent.
 */
class CoinsToast(private val coin: Int, private val isAdd: Boolean = false) {
    fun show() {
        ToastHelper.showShort(if (isAdd) "+$coin" else "-$coin")
        CostCoinEvent(coin, isAdd).post()
    }
}
