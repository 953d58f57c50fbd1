/*
 * Checks the three red dots one request after another on the IO dispatcher and writes the results
 * into the given object. The object is then cached and announced with UpdateUnReadEvent, after
 * returning to the caller's context.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.UnReadData
import event.UpdateUnReadEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取首页三个入口的红点: 消息(系统报告)、皮肤、家具。某项请求失败时该项保留原值,
 * 结果存入缓存并通知首页。
 */
suspend fun UnReadDataLoader(data: UnReadData) {
    withContext(Dispatchers.IO) {
        val report = SysReportRedFetcher().fetch()
        if (report.isSuccessful) {
            data.messageShow = (report.data?.count?.sysReportRed ?: 0) > 0
        }
        val skins = SkinStoreFetcher().fetch()
        // An empty skin list counts as a failure: the skin cache is left alone and skinShow keeps
        // its value.
        if (skins.isSuccessful && !skins.data?.skinList.isNullOrEmpty()) {
            SkinCacheUpdater(skins).update()
            data.skinShow = skins.data?.skinList?.any { it.newGoodsRed == true } == true
        }
        val furniture = FurnitureRedFetcher().fetch()
        if (furniture.isSuccessful) {
            data.goodsShow = !furniture.data?.redFurnitureAllow.isNullOrEmpty()
        }
    }
    AppCache.setUnRead(data)
    UpdateUnReadEvent(data).post()
}
