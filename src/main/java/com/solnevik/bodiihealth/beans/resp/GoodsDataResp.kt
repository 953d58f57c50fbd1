/*
 * Describes an item as a Room row in the goods table, holding server fields plus locally added
 * ones. Fields marked Ignore, selected and acquiredAt, are kept in memory only and are not stored.
 * The companion constants name the values of used, which isPurchased reads, while getLevelStr
 * turns level into a label.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * uuid defaults to 0, so autoGenerate lets Room assign the key on insert.
 */
@Entity(tableName = "goods")
data class GoodsDataResp(
    //-----------------------以下为通用数据-------------------------------

    var activeId: Int?,
    //物品价格
    var price: Int?,
    //标记
    var mark: Int?,
    var positionLatest: Long?,
    //是否是新的
    var newFurniture: Boolean?,
    //描述
    var content: String?,
    //家具id
    var furnitureId: String?,
    //家具类型
    var furnitureType: Int?,
    //素材图
    var icon: String?,
    //房间等级：（1低级房，2中级房，3高级房）
    var level: Int?,
    //最低价格
    var lowerPrice: Int?,
    //家具名称
    var name: String?,
    //使用状态（0没使用 1使用中 2没购买 3其他房间使用中）
    var used: Int?,
    //能否购买 ，vip等级
    var vipLimit: Int?,

    //-------------------以下为房间或花篮内数据----------------------------

    //花篮ID：房间或花篮id
    var positionId: String?,
    //房间或花篮编号
    var roomNum: Int?,

    //-------------------以下为前端手动添加的缓存数据----------------------
    //前端自增ID
    @PrimaryKey(autoGenerate = true)
    var uuid: Long = 0,

    //排序
    var sort: Int = 0
) {
    //多选数据是否选中
    @Ignore
    var selected: Boolean? = false

    @Ignore
    var acquiredAt: Long? = 0

    companion object {
        //使用状态
        const val USED_STATE_UNUSED = 0 //未使用
        const val USED_STATE_USED = 1 //使用中
        const val USED_NO_PURCHASED = 2 //未购买
        const val USED_STATE_OTHER_USED = 3 //其他房间使用中
    }

    fun getLevelStr(): String {
        // Null or any value other than 1 to 3, such as 0, falls through to the free label.
        return when (level) {
            1 -> "低级"
            2 -> "中级"
            3 -> "高级"
            else -> "免费"
        }
    }

    fun isPurchased(): Boolean {
        // Only used equal to 2 counts as unpurchased, so null, 0, 1, 3 or unknown codes all return
        // true.
        return used != USED_NO_PURCHASED
    }
}
