/*
 * Room access to cached furniture in the goods table, grouped by roomNum and positionId.
 * updatePosiGoods swaps out one position's list atomically. The update queries flip the used flag
 * by furnitureId across every position.
 */
package com.solnevik.bodiihealth.room.goods

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp

/**
 * Each position is one unit: replace it whole through updatePosiGoods rather than pairing delete
 * and insert by hand.
 */
@Dao
interface RoomGoodsDao {
    /**
     * 插入或替换家具（批量）
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(goods: List<GoodsDataResp>)

    /**
     * 查询指定场景 + 位置的家具列表（按排序字段升序）
     */
    @Query("SELECT * FROM goods WHERE roomNum = :roomNumber AND positionId = :positionId ORDER BY sort ASC")
    fun query(roomNumber: Int, positionId: String): List<GoodsDataResp>

    /**
     * 查询指定场景 + 位置的家具的 positionLatest；不存在时返回 null
     */
    @Query("SELECT positionLatest FROM goods WHERE roomNum = :roomNumber AND positionId = :positionId LIMIT 1")
    fun getPositionLatest(roomNumber: Int, positionId: String): Long?

    /**
     * 删除指定场景 + 位置的家具
     */
    @Query("DELETE FROM goods WHERE roomNum = :roomNumber AND positionId = :positionId")
    fun delete(roomNumber: Int, positionId: String)

    /**
     * 将家具标记为“已使用/已安装”
     */
    @Query("UPDATE goods SET used = 1 WHERE furnitureId=:furnitureId")
    fun buyOrInstallGoods(furnitureId: String)

    /**
     * 将家具标记为“未使用/已移除”
     */
    @Query("UPDATE goods SET used = 0 WHERE furnitureId=:furnitureId")
    fun disableMyGoods(furnitureId: String)

    /**
     * 清空所有家具数据
     */
    @Query("DELETE FROM goods")
    fun clearAll()

    /**
     * 更新指定场景 + 位置的家具数据（事务内：先清空，再插入新数据）
     */
    @Transaction
    fun updatePosiGoods(roomNumber: Int, positionId: String, goods: List<GoodsDataResp>) {
        // An empty goods list leaves the position empty. A failed insert rolls this delete back.
        delete(roomNumber, positionId) //清空指定位置的家具
        // Items are inserted as given, so their own roomNum and positionId decide where they
        // appear.
        insert(goods) //插入新的家具数据
    }
}
