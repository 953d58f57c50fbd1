/*
 * Room access to the skin table, which is kept as one full snapshot. updateSkin replaces the whole
 * table in one transaction, and query reads it back in sort order.
 */
package com.solnevik.bodiihealth.room.goods

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solnevik.bodiihealth.beans.resp.Skin

/**
 * 自定义皮肤数据 Dao。
 *
 */
@Dao
interface IPSkinDao {

    /**
     * 批量插入或替换皮肤数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(skins: List<Skin>)

    /**
     * 查询全部皮肤数据（按排序字段升序）
     */
    @Query("SELECT * FROM skin ORDER BY sort ASC")
    fun query(): List<Skin>

    /**
     * 清空表
     */
    @Query("DELETE FROM skin")
    fun delete()

    /**
     * 清空皮肤数据中的未读标记位
     */
    @Query("UPDATE skin SET newGoodsRed = 0")
    fun markAllRed()

    /**
     * 更新全部皮肤数据（事务内：先清空，再插入新数据）
     */
    @Transaction
    fun updateSkin(goods: List<Skin>) {
        // With an empty list the table ends up empty. If the insert throws, the transaction
        // restores the old rows.
        delete()
        insert(goods)
    }

}
