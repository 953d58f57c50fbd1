package com.solnevik.bodiihealth.room.water

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room 实体：每日喝水记录。
 *
 * - 每天一条记录（按 date 唯一）。
 */
@Entity(tableName = "water_record")
data class WaterRecord(
    /** 自增主键。 */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var date: String?,
    var waterAmount: Int?
)
