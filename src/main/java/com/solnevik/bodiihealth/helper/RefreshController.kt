/*
 * Turns paged API results into finish calls on a SmartRefreshLayout, treating page 1 as a
 * pull-to-refresh and every other page as a load-more. Call handleResponse first, and when it
 * returns true pass the page's list to finishWithList. Every call does nothing when refreshLayout
 * is null.
 */
package com.solnevik.bodiihealth.helper

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solnevik.bodiihealth.beans.resp.BaseResp

class RefreshController(
    val refreshLayout: SmartRefreshLayout?,
    val pageSize: Int
) {

    /**
     * Returns true only for a successful response with non-null data. A failed response finishes
     * as unsuccessful, and null data finishes with no more data.
     */
    fun <T> handleResponse(page: Int, res: BaseResp<T>): Boolean {
        if (!res.isSuccessful) {
            disableLoading(page)
            return false
        }
        if (res.data == null) {
            finishLoading(page)
            return false
        }
        return true
    }

    fun <T> finishWithList(page: Int, list: List<T>?) {
        if (list.isNullOrEmpty()) {
            finishLoading(page)
        } else if (list.size < pageSize) {
            finishLoading(page)
        } else {
            enableLoading(page)
        }
    }

    fun enableLoading(page: Int) {
        if (page == 1) {
            refreshLayout?.finishRefresh(true)
        } else {
            refreshLayout?.finishLoadMore(true)
        }
    }

    fun disableLoading(page: Int) {
        if (page == 1) {
            refreshLayout?.finishRefresh(false)
        } else {
            refreshLayout?.finishLoadMore(false)
        }
    }

    fun finishLoading(page: Int) {
        if (page == 1) {
            refreshLayout?.finishRefresh(true)
            refreshLayout?.setNoMoreData(true)
        } else {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }
}
