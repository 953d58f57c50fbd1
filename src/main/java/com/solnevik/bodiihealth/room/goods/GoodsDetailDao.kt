/*
 * Room access to cached goods_detail rows, keyed by furnitureId. upsertByFurnitureId is the write
 * path. It removes existing rows first so that the freshly inserted one is the only row for that
 * furnitureId.
 */
package com.solnevik.bodiihealth.room.goods

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp

/**
 * 商品详情 Dao（以 furnitureId 作为唯一键）。
 */
@Dao
interface GoodsDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(goodsDetail: GoodsDetailResp)

    /**
     * Deletion works on furnitureId itself, whatever the table's unique key is. The transaction
     * rolls back the delete if the insert fails.
     */
    @Transaction
    fun upsertByFurnitureId(goodsDetail: GoodsDetailResp) {
        deleteByFurnitureId(goodsDetail.furnitureId)
        insert(goodsDetail)
    }

    @Query("SELECT * FROM goods_detail WHERE furnitureId = :furnitureId")
    fun queryByFurnitureId(furnitureId: String): GoodsDetailResp?

    @Query("UPDATE goods_detail SET likeStatus = :likeStatus WHERE furnitureId = :furnitureId")
    fun updateLikeStatus(furnitureId: String, likeStatus: Int)

    /**
     * Does nothing when no row matches.
     */
    @Query("DELETE FROM goods_detail WHERE furnitureId = :furnitureId")
    fun deleteByFurnitureId(furnitureId: String)
}
