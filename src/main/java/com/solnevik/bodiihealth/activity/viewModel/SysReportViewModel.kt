/*
 * Fetches the system message list on the IO dispatcher and publishes it through the read-only
 * LiveData from getReports. A successful fetch also counts as reading the messages: the cached
 * unread state loses its message dot and an UpdateUnReadEvent is posted. A failure toasts the
 * server's message instead.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.UnReadData
import com.solnevik.bodiihealth.beans.resp.SysReportBean
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import event.UpdateUnReadEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 系统消息列表
 */
class SysReportViewModel : ViewModel() {
    private val reports = MutableLiveData<List<SysReportBean>?>()

    fun getReports(): LiveData<List<SysReportBean>?> = reports

    fun loadReports() {
        viewModelScope.launchInScope {
            val response = withContext(Dispatchers.IO) {
                NetHelper.apiService.getSysReport()
            }
            if (response.isSuccessful) {
                // A success without data still publishes an empty list, so observers see null only
                // before the first load finishes.
                reports.value = response.data?.list ?: emptyList()
                // 消息已读, 清除首页消息红点
                val unread = AppCache.getUnRead() ?: UnReadData(false, false, false)
                unread.messageShow = false
                AppCache.setUnRead(unread)
                UpdateUnReadEvent(unread).post()
            } else {
                // A failed request shows the empty state.
                ToastHelper.showShort(response.msg)
                reports.value = emptyList()
            }
        }
    }
}
