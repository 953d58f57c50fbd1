/*
 * Room entity for table goods_detail, keyed by furnitureId, with a display label derived from
 * level.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "goods_detail")
data class GoodsDetailResp(
    var acquiredAt: Long?,
    @PrimaryKey
    var furnitureId: String,
    var furnitureText: String?,
    var icon: String?,
    var likeStatus: Int?,
    var name: String?,
    var price: Int?,
    var furnitureTextType: String?,
    var level: Int?,
) {
    /**
     * Excluded by Room, so mark is never persisted and starts null.
     */
    @Ignore
    var mark: Int? = null

    companion object {
        const val MARK_CAPTAIN = 1
        const val MARK_NORMAL = 0

        const val STATUS_UNLIKE = 0
        const val STATUS_LIKE = 1
    }

    fun getLevelStr(): String {
        // Null or any level outside 1–3 falls to the last label.
        return when (level) {
            1 -> "低级"
            2 -> "中级"
            3 -> "高级"
            else -> "超低价"
        }
    }
}
