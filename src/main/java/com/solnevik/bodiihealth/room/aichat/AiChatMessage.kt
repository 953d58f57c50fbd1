/*
 * Room entity for one AI chat message, plus factory functions that build messages sent by the AI
 * or the user. Fields marked @Ignore are kept only in memory and are not stored in the
 * ai_chat_message table. Every factory sets a fresh random UUID as the key, sets accountId from
 * the cached user, and sets extraJson to the message text. The factories differ in the sender they
 * set in from, and in whether a server message id and timestamps are supplied or taken from the
 * local clock.
 */
package com.solnevik.bodiihealth.room.aichat

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.toMillis
import java.util.UUID

@Entity(tableName = "ai_chat_message")
data class AiChatMessage(
    @PrimaryKey
    var uuid: String,//消息唯一id
    var aiMsgId: String? = null,//服务端消息id
    var aiHeader: String? = null,//AI昵称
    var chatType: Int,//消息布局类型
    var createTime: Long,//消息创建事件
    var sortOrder: Long = 0,//消息排序
    var updateTime: Long? = null,//消息最后更新时间
    var imgUrl: String = "",// 消息图片
    var from: Int = CHAT_FROM_AI,//消息来源 ， 0. AI ； 1. 用户
    var extraJson: String = "",//消息内容
    var accountId: String,//账号id
    var res: Int? = null,
    var freeCountLess: Int? = null,//剩余免费次数
    var isLeading: Boolean = false,
    var aiRespJson: String? = null,//ai返回消息的原始数据
    var mealType: Int? = null,//餐次
    var voiceFilePath: String? = null,
    var voiceUrl: String? = null,
    var voiceDuration: Long? = null,
    var sendStatus: Int = SEND_STATUS_DEFAULT,//消息发送状态
    @Ignore
    var needPrint: Boolean = false,//是否需要打字机
    @Ignore
    var isThinkingMsg: Boolean = false, //是否是加载状态消息
    @Ignore
    var startPrintIndex: Int? = null,//开始打印位置
    @Ignore
    var voiceState: Int = 0, //语音消息的状态
    @Ignore
    var photoType: String? = "",//图片分类
    @Ignore
    var needConfirm: Boolean = false,//是否需要用户进行手动确认
    @Ignore
    var locationRepType: String = "",//当前消息区域所属的标准区域
) {
    constructor() : this("", null, null, 0, 0L, 0L, null, "", 0, "", "", null, null, needPrint = false)

    /**
     * True only when from is 1 (CHAT_FROM_USR). Any other value, including the default 0, counts
     * as an AI message.
     */
    fun isSender(): Boolean {
        return from == CHAT_FROM_USR
    }


    companion object {
        val AI_EMOJI_VAL = "ai/emoji"
        val THINKING_AI_TYPE = 12//ai加载中状态消息
        val CHAT_FROM_AI = 0 //ai返回的消息
        val CHAT_FROM_USR = 1 //用户发送的消息

        const val SEND_STATUS_DEFAULT = 0
        const val SEND_STATUS_FAILED = 2

        /**
         * These are values for chatType. They are compared with the same field as THINKING_AI_TYPE
         * (12) and ROW_LEADING_CARD (115).
         */
        val ROW_TEXT = 1
        val ROW_IMAGE = 2
        val ROW_FOOD = 3
        val ROW_WEIGHT = 4
        val AI_SENDING = 5
        val ROW_SPORT = 6
        val ROW_DRINK = 7

        val ROW_LEADING_CARD = 115 //顶部的引导卡片


        /**
         * Builds a local AI message that shows the given header. createTime is wall-clock
         * milliseconds. sortOrder comes from System.nanoTime(), a monotonic counter that is
         * unrelated to createTime, so it only orders messages created by this process.
         */
        fun createAiMsg(msg: String, type: Int = ROW_TEXT, header: String?): AiChatMessage {
            return AiChatMessage(
                uuid = UUID.randomUUID().toString(),
                aiHeader = header,
                chatType = type,
                createTime = System.currentTimeMillis(),
                sortOrder = System.nanoTime(),
                from = CHAT_FROM_AI,
                extraJson = msg,
                accountId = msgSignleMark(),
            )
        }

        /**
         * Same as the header overload, but it leaves aiHeader null and takes an image, a leading
         * flag and a meal type. A null imgUrl is stored as an empty string, because the column is
         * non-null.
         */
        fun createAiMsg(
            msg: String,
            type: Int = ROW_TEXT,
            imgUrl: String? = null,
            isLeading: Boolean = false,
            mealType: Int? = null,
        ): AiChatMessage {
            return AiChatMessage(
                uuid = UUID.randomUUID().toString(),
                chatType = type,
                createTime = System.currentTimeMillis(),
                sortOrder = System.nanoTime(),
                imgUrl = imgUrl ?: "",
                from = CHAT_FROM_AI,
                extraJson = msg,
                accountId = msgSignleMark(),
                isLeading = isLeading,
                mealType = mealType,
            )
        }

        /**
         * Wraps a server reply. It keeps the server id in aiMsgId and the raw response in
         * aiRespJson. createTime goes through toMillis() before it is stored. The default
         * sortOrder is read from System.nanoTime() at the moment of each call.
         */
        fun createAiMsgFromSever(
            msgId: String,
            msg: String,
            aiRespJson: String,
            type: Int = ROW_TEXT,
            header: String?,
            createTime: Long,
            sortOrder: Long = System.nanoTime()
        ): AiChatMessage {
            return AiChatMessage(
                uuid = UUID.randomUUID().toString(),
                aiMsgId = msgId,
                aiHeader = header,
                chatType = type,
                createTime = createTime.toMillis(),
                sortOrder = sortOrder,
                from = CHAT_FROM_AI,
                extraJson = msg,
                accountId = msgSignleMark(),
                aiRespJson = aiRespJson
            )
        }


        /**
         * Mirror of the local AI factory above, with from set to CHAT_FROM_USR, so isSender()
         * returns true for the result.
         */
        fun createUserMsg(
            msg: String,
            type: Int = ROW_TEXT,
            imgUrl: String? = null,
            isLeading: Boolean = false,
            mealType: Int? = null,
        ): AiChatMessage {
            return AiChatMessage(
                uuid = UUID.randomUUID().toString(),
                chatType = type,
                createTime = System.currentTimeMillis(),
                sortOrder = System.nanoTime(),
                imgUrl = imgUrl ?: "",
                from = CHAT_FROM_USR,
                extraJson = msg,
                accountId = msgSignleMark(),
                isLeading = isLeading,
                mealType = mealType,
            )
        }

        /**
         * Rebuilds a user message from server data. The sortOrder argument is used only to compute
         * createTime through toMillis(). The stored sortOrder keeps its default of 0, and
         * updateTime stays null.
         */
        fun createUserMsgFromServer(
            type: Int = ROW_TEXT,
            content: String,
            imgUrl: String? = null,
            mealType: Int? = null,
            sortOrder: Long,
            msgId: String? = null,
        ): AiChatMessage {
            return AiChatMessage(
                uuid = UUID.randomUUID().toString(),
                aiMsgId = msgId,
                chatType = type,
                createTime = sortOrder.toMillis(),
                imgUrl = imgUrl ?: "",
                from = CHAT_FROM_USR,
                extraJson = content,
                accountId = msgSignleMark()
            )
        }

        /**
         * Returns the accountId of the cached user, or an empty string when no user is cached. An
         * empty string is then stored as the message owner.
         */
        fun msgSignleMark(): String {
            return UserHelper.loadUserCache()?.accountId ?: ""
        }
    }

}
