/*
 * Fetches the FAQ list and single FAQ entries from the network service and publishes each result
 * through its own LiveData. Each call launches a coroutine in viewModelScope, runs the request on
 * the IO dispatcher and sets the LiveData after withContext returns.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.bodiihealth.beans.resp.Faq
import com.solnevik.bodiihealth.beans.resp.QuestionItemResp
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaqViewModel : ViewModel() {
    val questionList = MutableLiveData<List<QuestionItemResp>>()
    val faq = MutableLiveData<Faq>()

    fun questionDetail(id: Int) {
        viewModelScope.launchInScope {
            val response = withContext(Dispatchers.IO) {
                NetHelper.apiService.getFaqDetail(id)
            }
            if (response.isSuccessful) {
                faq.value = response.data?.faq
            }else{
                // Observers get null on failure, the same value as a successful response without
                // data.
                faq.value = null
            }
        }
    }

    fun questionList() {
        viewModelScope.launchInScope {
            val response = withContext(Dispatchers.IO) {
                NetHelper.apiService.getFaqList()
            }
            if (response.isSuccessful) {
                // A missing list and a failed request both give an empty list, so this LiveData
                // never receives null here.
                questionList.value = response.data?.list ?: emptyList()
            }else{
                questionList.value = emptyList()
            }
        }
    }
}
