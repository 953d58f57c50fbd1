/*
 * Room entity stored in the skin table and keyed by skinId. The body fields inUse and selected are
 * marked @Ignore, so they are never persisted.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "skin")
@StabilityInferred(parameters = 0)
data class Skin(
    /**
     * 皮肤code
     */
    var skinCode: String?,
    /**
     * 皮肤名称
     */
    var skinName: String?,
    /**
     * 皮肤预览url
     */
    var icon: String?,
    /**
     * Lumi外貌名称
     */
    var lumiName: String?,
    /**
     * 是否首次上新
     */
    var newGoodsRed: Boolean? = false,
    /**
     * 皮肤价格
     */
    var price: Int?,
    /**
     * 皮肤购买
     */
    var purchase: Int?,
    /**
     * 皮肤id
     */
    @PrimaryKey
    var skinId: String,
    /**
     *排序
     */
    var sort: Int = 0,
) {
    /**
     * Because this field is ignored by Room, every Skin that Room loads starts with it set to
     * false.
     */
    @Ignore
    // 是否在使用
    var inUse: Boolean = false

    @Ignore
    var selected: Boolean = false
}
