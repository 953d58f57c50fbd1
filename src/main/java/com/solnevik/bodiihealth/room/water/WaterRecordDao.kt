/*
 * Room access to one water-intake total per date string. insert keeps the one-per-date rule by
 * deleting first. addWaterAmount reads, adjusts and writes in one transaction, and only changes a
 * date that already has a row.
 */
package com.solnevik.bodiihealth.room.water

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * 喝水记录 DAO。
 */
@Dao
interface WaterRecordDao {

    /**
     * 插入或替换记录（同一天只保留一条）。
     */
    @Transaction
    suspend fun insert(record: WaterRecord) {
        // A null date skips the delete, so such records are never deduplicated.
        record.date?.let { deleteByDate(it) }
        insertRecord(record)
    }

    /**
     * REPLACE reacts only to key conflicts. Uniqueness per date comes from insert's delete, not
     * from here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: WaterRecord)

    /**
     * 按日期查询。
     */
    @Query("SELECT * FROM water_record WHERE date = :date")
    suspend fun getByDate(date: String): WaterRecord?

    /**
     * 按日期删除。
     */
    @Query("DELETE FROM water_record WHERE date = :date")
    suspend fun deleteByDate(date: String)

    /**
     * 更新指定日期下的数值。
     */
    @Query("UPDATE water_record SET waterAmount = :waterAmount WHERE date = :date")
    suspend fun updateWaterAmount(date: String, waterAmount: Int): Int

    /**
     * 仅对指定日期加减喝水量。
     */
    @Transaction
    suspend fun addWaterAmount(date: String, deltaAmount: Int): Int {
        // Returns 0 and creates nothing when the date has no row yet.
        val current = getByDate(date) ?: return 0
        // A null amount counts as 0 and the result cannot drop below 0. For example, 300 with
        // delta -500 becomes 0.
        val newAmount = ((current.waterAmount ?: 0) + deltaAmount).coerceAtLeast(0)
        // Returns the number of rows updated for that date.
        return updateWaterAmount(date, newAmount)
    }
}
