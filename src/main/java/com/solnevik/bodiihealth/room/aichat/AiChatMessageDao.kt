/*
 * Room queries over the ai_chat_message table, mostly scoped by accountId. getLatest loads the
 * newest page, and getOlderThan continues from the last row already loaded. The COUNT queries
 * serve as existence checks, where a result above zero means a match.
 */
package com.solnevik.bodiihealth.room.aichat

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AiChatMessageDao {

    @Insert
    fun insert(entity: AiChatMessage)

    @Update
    fun update(entity: AiChatMessage)

    @Delete
    fun delete(entity: AiChatMessage)

    /**
     * Drops rows of ignoreChatType (AI_SENDING unless given) and rows whose extraJson holds the
     * literal text "dataList":[]. A NULL extraJson also fails the NOT LIKE test, so those rows are
     * dropped too. Rows come newest first, and sortOrder breaks ties on createTime.
     */
    @Query("SELECT * FROM ai_chat_message WHERE accountId = :accountId AND chatType != :ignoreChatType AND extraJson NOT like '%\"dataList\":[]%' ORDER BY createTime DESC, sortOrder DESC LIMIT :limit")
    fun getLatest(accountId: String, limit: Int, ignoreChatType: Int = AiChatMessage.AI_SENDING) : List<AiChatMessage>

    /**
     * Keyset paging: pass createTime and sortOrder of the last row already loaded. For example,
     * with (1000, 5) it returns rows before 1000, plus rows at 1000 whose sortOrder is below 5.
     * Filters and order match getLatest, so pages line up.
     */
    @Query("SELECT * FROM ai_chat_message WHERE accountId = :accountId AND chatType != :ignoreChatType AND extraJson NOT like '%\"dataList\":[]%' AND (createTime < :beforeCreateTime OR (createTime = :beforeCreateTime AND sortOrder < :beforeSortOrder)) ORDER BY createTime DESC, sortOrder DESC LIMIT :limit")
    fun getOlderThan(accountId: String, beforeCreateTime: Long, beforeSortOrder: Long, limit: Int, ignoreChatType: Int = AiChatMessage.AI_SENDING) : List<AiChatMessage>

    /**
     * Null when no row has this msgId.
     */
    @Query("SELECT * FROM ai_chat_message WHERE aiMsgId = :msgId")
    fun getAiChatMessage(msgId : String) : AiChatMessage?

    @Query("SELECT COUNT(*) FROM ai_chat_message WHERE accountId = :accountId AND isLeading = 1")
    fun countLeadingMessage(accountId: String) : Int

    /**
     * Unlike getAiChatMessage, this lookup is limited to one account.
     */
    @Query("SELECT COUNT(*) FROM ai_chat_message WHERE accountId = :accountId AND aiMsgId = :aiMsgId")
    fun countByAiMsgId(accountId: String, aiMsgId: String) : Int

    @Query("SELECT COUNT(*) FROM ai_chat_message WHERE accountId = :accountId AND `from` = :from AND extraJson = :extraJson " +
        "AND isLeading = 1")
    /**
     * Matches extraJson as exact text, so content that differs only in JSON spacing or key order
     * counts as different.
     */
    fun countLeadingMessageByContent(accountId: String, from: Int, extraJson: String) : Int

    @Query("SELECT COUNT(*) FROM ai_chat_message WHERE accountId = :accountId AND `from` = :from AND extraJson = :extraJson " +
        "AND createTime >= :timeStart AND createTime <= :timeEnd")
    /**
     * Both window bounds are inclusive.
     */
    fun countUserMessageByContentInTimeWindow(accountId: String, from: Int, extraJson: String, timeStart: Long, timeEnd: Long) : Int

    /**
     * Needs an exact match on timestamp, sender and content.
     */
    @Query("SELECT COUNT(*) FROM ai_chat_message WHERE accountId = :accountId AND createTime = :createTime AND `from` = :from AND extraJson = :extraJson")
    fun countSameMessage(accountId: String, createTime: Long, from: Int, extraJson: String) : Int

}
