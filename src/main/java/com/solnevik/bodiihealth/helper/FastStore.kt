/*
 * Stores the current user's fasting state in AppCache: two FastBean lists, one behind
 * getCurrentFast and one that backs the status widget, plus a single remote LastFastBean. Each
 * save replaces the list entry for the user id and puts the new record at the front. Both list
 * getters return null when UserHelper has no user id.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.beans.LastFastBean
import com.solnevik.bodiihealth.widget.widget.FastingStatusWidgetProvider
import java.util.UUID

object FastStore {
    private val currentFasting: FastBean?
        get() = UserHelper.getUserId()?.run {
            AppCache.getLastFastList().firstOrNull { this == it.userId }
        }

    val currentSecondaryFasting: FastBean?
        get() = UserHelper.getUserId()?.run {
            AppCache.getNowFastList().firstOrNull { this == it.userId }
        }

    private val lastFasting: LastFastBean?
        get() = AppCache.getRemoteLastFast()

    fun getCurrentFast() = currentFasting

    fun getLastFast() = lastFasting

    fun saveFast(data: FastBean) {
        // Without a user id, the record gets a fresh random UUID on each save. removeIf therefore
        // matches no earlier entry, and the getters never look that record up.
        data.userId = UserHelper.getUserId() ?: UUID.randomUUID().toString()
        val list = AppCache.getLastFastList().toMutableList()
        list.removeIf { it.userId == data.userId }
        list.add(0, data)
        AppCache.setLastFastList(list)
    }

    fun saveWidgetFast(data: FastBean) {
        data.userId = UserHelper.getUserId() ?: UUID.randomUUID().toString()
        val list = AppCache.getNowFastList().toMutableList()
        list.removeIf { it.userId == data.userId }
        list.add(0, data)
        AppCache.setNowFastList(list)
        // The list is stored before the widget refresh. runCatching keeps a failing refresh from
        // throwing out of the save.
        runCatching {
            FastingStatusWidgetProvider.updateAll(App.get())
        }
    }


    fun saveLastFast(bean: LastFastBean?) {
        AppCache.setRemoteLastFast(bean)
    }
}
