/*
 * Wraps the Room DAOs in one object so callers get plain results instead of nullable DAOs. Each
 * DAO is fetched again from AppDatabaseRoomHelper on every call, so before init has run every read
 * returns null or an empty list and every write is silently skipped. Chat messages are filtered
 * before they are written: AI_SENDING messages are never stored, and both the single insert and
 * the server merge check existing rows to avoid duplicates. Goods, skin and goods-detail calls
 * pass straight through to their DAOs, and the water-record calls are suspend functions.
 */
package com.solnevik.bodiihealth.room

import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp
import com.solnevik.bodiihealth.beans.resp.Skin
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.room.aichat.AiChatMessageDao
import com.solnevik.bodiihealth.room.goods.GoodsDetailDao
import com.solnevik.bodiihealth.room.goods.IPSkinDao
import com.solnevik.bodiihealth.room.goods.RoomGoodsDao
import com.solnevik.bodiihealth.room.water.WaterRecord
import com.solnevik.bodiihealth.room.water.WaterRecordDao

object AppDatabaseManager {
    /**
     * Default page size for both chat-history queries.
     */
    const val PAGE_SIZE = 10
    
    /**
     * 用户消息去重时间窗口（毫秒）
     * 如果服务器返回的用户消息在此时间窗口内已存在相同内容的用户消息，则跳过
     */
    private const val USER_MSG_MERGE_TIME_WINDOW_MS = 300_000L
    
    /**
     * Returns null until AppDatabaseRoomHelper.init has built the database.
     */
    private fun getAiChatMessageDao(): AiChatMessageDao? {
        return AppDatabaseRoomHelper.instance.mDatabase?.aiChatMessageDao()
    }

    /**
     * Custom getters are evaluated on each access, so these pick up the database once it exists
     * instead of caching null.
     */
    private val roomGoodsDao: RoomGoodsDao?
        get() = AppDatabaseRoomHelper.instance.mDatabase?.roomGoodsDao()

    private val skinDao: IPSkinDao?
        get() = AppDatabaseRoomHelper.instance.mDatabase?.skinDao()

    private val goodsDetailDao: GoodsDetailDao?
        get() = AppDatabaseRoomHelper.instance.mDatabase?.goodsDetailDao()

    /**
     * 加载最新一页聊天记录
     */
    fun getAiChatHistoryLatest(accountId: String, pageSize: Int = PAGE_SIZE): List<AiChatMessage> {
        // A missing database yields an empty list, which looks the same to callers as an account
        // with no history.
        return getAiChatMessageDao()?.getLatest(accountId, pageSize)?.toList() ?: emptyList()
    }

    /**
     * 加载更早的聊天记录（lastUpdateTime, lastRowId 作为游标）
     */
    fun getAiChatHistoryOlder(
        accountId: String,
        lastUpdateTime: Long,
        lastRowId: Long,
        pageSize: Int = PAGE_SIZE
    ): List<AiChatMessage> {
        // The caller passes the update time and row id of the oldest message it already holds, so
        // each call continues from the previous page.
        return getAiChatMessageDao()?.getOlderThan(accountId, lastUpdateTime, lastRowId, pageSize)?.toList() ?: emptyList()
    }

    fun insertAiChatMessage(msg: AiChatMessage) {
        // 不存【AI_SENDING】状态的消息到数据库
        if (msg.chatType == AiChatMessage.AI_SENDING) {
            return
        }
        // With no database the message is dropped without any error.
        val dao = getAiChatMessageDao() ?: return
        
        // 如果是 AI 消息，检查是否已存在相同的消息（去重）
        if (msg.from == AiChatMessage.CHAT_FROM_AI) {
            // Only AI messages are checked here; a duplicate means same account, createTime,
            // sender and extraJson. User messages are always inserted by this method.
            val existingCount = dao.countSameMessage(
                accountId = msg.accountId,
                createTime = msg.createTime,
                from = msg.from,
                extraJson = msg.extraJson
            )
            if (existingCount > 0) {
                // 已存在相同的消息，不重复插入
                return
            }
        }
        dao.insert(msg)
    }

    fun hasLeadingMessage(accountId: String): Boolean {
        // A missing database counts as zero, so this returns false.
        return (getAiChatMessageDao()?.countLeadingMessage(accountId) ?: 0) > 0
    }

    /**
     * 批量写入服务器消息（去重）
     * 用户消息基于 aiMsgId 或内容 + 时间窗口去重，AI 消息基于 aiMsgId 或内容去重
     */
    fun mergeServerMessages(accountId: String, messages: List<AiChatMessage>) {
        // Duplicate checks use the accountId argument rather than each message's own accountId.
        val dao = getAiChatMessageDao() ?: return
        
        // Each message is checked against the table after earlier messages in the same list were
        // inserted, so repeats inside one batch are also skipped.
        messages.forEach { msg ->

            if (msg.chatType == AiChatMessage.AI_SENDING) {
                return@forEach
            }

            // AI messages are checked first by aiMsgId when one is present, then by content.
            if (msg.from == AiChatMessage.CHAT_FROM_AI) {
                // AI 消息：检查 aiMsgId 和内容是否重复
                val isDuplicateByAiMsgId = msg.aiMsgId?.let { aiMsgId ->
                    dao.countByAiMsgId(accountId, aiMsgId) > 0
                } ?: false
                if (isDuplicateByAiMsgId) {
                    return@forEach
                }
                
                // No time bounds are passed, so an AI message whose extraJson matches an existing
                // one from the same sender is skipped however far apart they are.
                val isDuplicateByContent = dao.countLeadingMessageByContent(
                    accountId = accountId,
                    from = msg.from,
                    extraJson = msg.extraJson
                ) > 0
                
                if (isDuplicateByContent) {
                    return@forEach
                }
            } else {
                // 用户消息：检查是否已存在
                var needMerge = false
                
                // 首先检查 aiMsgId 是否已存在
                msg.aiMsgId?.let { aiMsgId ->
                    val existsByAiMsgId = dao.countByAiMsgId(accountId, aiMsgId) > 0
                    if (existsByAiMsgId) {
                        needMerge = true
                    }
                }
                
                // 检查内容重复：基于内容 + 时间窗口（createTime 前后各一个窗口）
                val contentDuplicateInWindow = dao.countUserMessageByContentInTimeWindow(
                    accountId,
                    msg.from,
                    msg.extraJson,
                    msg.createTime - USER_MSG_MERGE_TIME_WINDOW_MS,
                    msg.createTime + USER_MSG_MERGE_TIME_WINDOW_MS
                ) > 0
                
                // The content window is checked even when aiMsgId already matched. With 300_000 ms
                // on each side, createTime 1_000_000 searches 700_000 to 1_300_000, a 10-minute
                // span.
                if (needMerge || contentDuplicateInWindow) {
                    return@forEach
                }
            }
            
            // 插入消息
            dao.insert(msg)
        }
    }

    /**
     * Does nothing if the database is not ready.
     */
    fun update(aiChatMessage: AiChatMessage) {
        getAiChatMessageDao()?.update(aiChatMessage)
    }

    fun getAiChatMessage(msgId: String): AiChatMessage? {
       return getAiChatMessageDao()?.getAiChatMessage(msgId)
    }

    /**
     * 删除消息
     */
    fun delete(aiChatMessage: AiChatMessage) {
        getAiChatMessageDao()?.delete(aiChatMessage)
    }

    /**
     * 存储 [type, posi] 的商品列表
     */
    fun updatePosiGoods(type: Int, posi: String, list: List<GoodsDataResp>) {
        // Replacing the stored list for one (type, posi) pair is left to the DAO call.
        roomGoodsDao?.updatePosiGoods(type, posi, list) 
    }

    /**
     * 获取[type, posi] 的商品列表
     */
    fun getRoomPosiGoods(type: Int, posi: String): MutableList<GoodsDataResp> {
        // Returns a mutable list, empty when nothing is stored or the database is missing.
        return roomGoodsDao?.query(type, posi)?.toMutableList() ?: mutableListOf()
    }

    fun buyOrInstallGoods(furnitureId: String) {
        roomGoodsDao?.buyOrInstallGoods(furnitureId)
    }

    // ==================== Water Record ====================

    private val waterRecordDao: WaterRecordDao?
        get() = AppDatabaseRoomHelper.instance.mDatabase?.waterRecordDao()

    /**
     * Returns null both when no record exists for the date and when the database is not ready.
     */
    suspend fun getWaterRecord(date: String): WaterRecord? {
        return waterRecordDao?.getByDate(date)
    }

    suspend fun insertWaterRecord(record: WaterRecord) {
        waterRecordDao?.insert(record)
    }

    suspend fun deleteWaterRecord(date: String) {
        waterRecordDao?.deleteByDate(date)
    }

    /**
     * The amount is handed to the DAO's addWaterAmount for that date; nothing happens without a
     * database.
     */
    suspend fun addWaterRecord(date: String, amount: Int) {
        waterRecordDao?.addWaterAmount(date, amount)
    }

    fun clearGoodsTable() {
        roomGoodsDao?.clearAll()
    }

    fun disableMyGoods(furnitureId: String) {
        roomGoodsDao?.disableMyGoods(furnitureId)
    }

    // ==================== Skin ====================

    /**
     * 更新皮肤列表
     */
    fun updateSkin(list: List<Skin>) {
        skinDao?.updateSkin(list)
    }

    /**
     * 获取皮肤列表
     */
    fun getSkin(): List<Skin> {
        // Falls back to a new empty list when the database is missing.
        return skinDao?.query() ?: mutableListOf()
    }

    /**
     * 将所有皮肤标记为红点
     */
    fun markAllRed() {
        skinDao?.markAllRed()
    }

    // ==================== GoodsDetail ====================

    /**
     * 根据 furnitureId 获取商品详情（按需从数据库获取）
     */
    fun queryGoodsDetailByFurnitureId(furnitureId: String): GoodsDetailResp? {
        return goodsDetailDao?.queryByFurnitureId(furnitureId)
    }

    /**
     * 插入单个商品详情
     */
    fun insertGoodsDetail(goodsDetail: GoodsDetailResp) {
        goodsDetailDao?.insert(goodsDetail)
    }

    /**
     * Unlike insertGoodsDetail, this goes through the DAO's furnitureId-keyed upsert.
     */
    fun upsertGoodsDetail(goodsDetail: GoodsDetailResp) {
        goodsDetailDao?.upsertByFurnitureId(goodsDetail)
    }

    /**
     * 更新商品详情点赞状态
     */
    fun updateGoodsDetailLikeStatus(furnitureId: String, likeStatus: Int) {
        // Changes only the like status of the row with this furnitureId.
        goodsDetailDao?.updateLikeStatus(furnitureId, likeStatus)
    }
}
