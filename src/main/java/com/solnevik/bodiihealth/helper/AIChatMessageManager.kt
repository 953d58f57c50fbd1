/*
 * A process-wide singleton whose queues and flags are shared by every chat and camera screen; its
 * MainScope runs the work that isn't tied to any screen. Outgoing messages wait in sendQueue.
 * processSendQueue hands the head on only while sending is false, and enqueueSendMessage sets
 * sending and starts sendMessageJob. That job's failure and completion callbacks call
 * processSendQueue again to start the next message. Stream events come back through
 * dispatchStreamData, which queues text pieces for the screen, stores finished replies and
 * notifies the registered chat and camera callbacks. loadMessages syncs with the server, merging
 * under mergeLock, before it reads the newest stored page.
 */
package com.solnevik.bodiihealth.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.BuildConfig
import com.solnevik.bodiihealth.activity.enqueueIncomingMsgJob
import com.solnevik.bodiihealth.beans.UserLimit
import com.solnevik.bodiihealth.beans.resp.AIChatResp
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.net.SSEClientHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import event.AiResponseEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * AI chat: sends the user's messages one at a time over the server's chat stream, hands the
 * streamed replies to the chat screen (AiResponseEvent, then the screen's reply callbacks), keeps
 * the history in the Room table ai_chat_message and syncs it with the server, and keeps the
 * user's free chat count. The single steps stand in the helper files around this one
 * (SendMessageJob, PendingMessageFlusher, Sync*, Load*, Delete*, Update* ...).
 */
object AIChatMessageManager {
    private const val TAG = "AIChatMessageManager"
    /**
     * Page size for every history read, and for the look-back that finds the newest server id
     * during a sync.
     */
    private const val PAGE_SIZE = 20

    /** What one send reports: a failed message, a reason to re-read the limit, an error, the end. */
    class SendCallbacks(
        val onFailedMessage: (AiChatMessage) -> Unit,
        val onLimitRefresh: () -> Unit,
        val onError: (String) -> Unit,
        val onComplete: () -> Unit,
    )

    /** A chat screen's reply callbacks, held until the screen is destroyed. */
    class ChatCallbackHolder(val onReplyDone: (String) -> Unit, val onWeightCard: (AiChatMessage) -> Unit)

    /** A camera screen's result callback, held until the screen is destroyed. */
    class CameraCallbackHolder(val onResult: (AiChatMessage) -> Unit)

    /** One page of stored history and whether older messages may follow. */
    class HistoryOlderResult(val list: List<AiChatMessage>, val hasMore: Boolean)

    /**
     * Copy-on-write lists let the stream code iterate while screens register or unregister their
     * holders.
     */
    val chatCallbacks = CopyOnWriteArrayList<ChatCallbackHolder>()
    val cameraCallbacks = CopyOnWriteArrayList<CameraCallbackHolder>()

    /**
     * Messages waiting to be sent, in order; the head is passed on only while sending is false.
     */
    internal val sendQueue = ConcurrentLinkedQueue<AiChatMessage>()
    internal var sseClient: SSEClientHelper? = null

    private val scope = MainScope()
    /**
     * A plain var read and written through isSending and setSending; enqueueSendMessage sets it to
     * true before a send starts.
     */
    private var sending = false
    /**
     * A StateFlow rather than a Boolean, so waitForSyncIdle can suspend until it turns false.
     */
    private val syncing = MutableStateFlow(false)
    /**
     * Makes merges of server history run one after another, so the first-chat check and a full
     * sync never write rows at the same time.
     */
    private val mergeLock = Mutex()
    /**
     * Null until it is set from a limit or by setRemainFreeCount; while it is null,
     * getRemainFreeCount falls back to the cached limit.
     */
    private var remainFreeCount: Int? = null
    /**
     * Replies waiting to be posted as AiResponseEvent; enqueueIncoming fills it and
     * drainResponseQueue empties it.
     */
    private val responseQueue = ConcurrentLinkedQueue<AiChatMessage>()

    /** Reply id -> uuid of the row its streamed pieces went to. */
    private val streamedReplies = HashMap<String, String>()

    /**
     * Maps the type field of a card's JSON to its row type; any other type makes
     * parseAnswerMessage drop the answer.
     */
    private val cardTypes = mapOf(
        "card" to AiChatMessage.ROW_FOOD,
        "weight_card" to AiChatMessage.ROW_WEIGHT,
        "drink_card" to AiChatMessage.ROW_DRINK,
        "sport_card" to AiChatMessage.ROW_SPORT,
    )

    /**
     * Default callbacks for sends started by sendMessage: a failed message still ends the screen's
     * wait through onReplyDone, a limit change re-reads the free count, and an empty error message
     * shows no toast.
     */
    private val sendCallbacks = SendCallbacks(
        onFailedMessage = { message -> chatCallbacks.forEach { it.onReplyDone(message.uuid) } },
        onLimitRefresh = { refreshFreeCount() },
        onError = { msg -> if (msg.isNotEmpty()) ToastHelper.showShort(msg) },
        onComplete = { LogUtils.dTag(TAG, "reply completed") },
    )

    // ---------------- free count ----------------

    /** Replies left today; before the first read of the limit it comes from the cached limit. */
    fun getRemainFreeCount(): Int = remainFreeCount ?: remainOf(AppCache.getUserChatLimit())

    fun setRemainFreeCount(count: Int) {
        remainFreeCount = count
    }

    fun applyUserLimitStatic(limit: UserLimit?) {
        remainFreeCount = remainOf(limit)
    }

    /**
     * Returns maxCnt minus cnt, e.g. 10 - 3 = 7, and 0 when there is no limit.
     */
    private fun remainOf(limit: UserLimit?): Int = limit?.let { it.maxCnt - it.cnt } ?: 0

    /**
     * The handler logs errors instead of letting them crash; onUpdated goes to
     * LoadUserLimitCoroutine, which decides when it runs.
     */
    fun refreshFreeCount(onUpdated: (() -> Unit)? = null) {
        scope.launch(CoroutineExceptionHandler { _, t -> NetHelper.logError(t) }) {
            LoadUserLimitCoroutine(onUpdated)()
        }
    }

    // ---------------- sending ----------------

    fun isSending(): Boolean = sending

    fun setSending(value: Boolean) {
        sending = value
    }

    /**
     * Enqueues first and then tries to start the queue. If a send is already under way, the
     * message waits until that send's completion calls processSendQueue again.
     */
    fun sendMessage(scope: CoroutineScope, message: AiChatMessage) {
        sendQueue.offer(message)
        processSendQueue(scope, sendCallbacks)
    }

    /** Resends a failed message as [newMsg]: the stored failed copy is replaced by the new one. */
    fun sendFailedMessage(scope: CoroutineScope?, failedMsg: AiChatMessage, newMsg: AiChatMessage) {
        // The row swap is launched and not awaited, so the new message may be queued before the
        // failed row is deleted.
        this.scope.launch {
            deleteMessageForDb(failedMsg)
            insertMessage(newMsg)
        }
        sendMessage(scope ?: this.scope, newMsg)
    }

    /** Starts the head of the queue unless a message is on its way. */
    internal fun processSendQueue(scope: CoroutineScope, callbacks: SendCallbacks) {
        // Returns at once while a send is running or the queue is empty, so repeated calls never
        // start two sends.
        if (sending || sendQueue.isEmpty()) return
        syncPendingMessage(scope, callbacks)
    }

    internal fun enqueueSendMessage(message: AiChatMessage, scope: CoroutineScope, callbacks: SendCallbacks) {
        // Set before the job starts, so any processSendQueue call made in the meantime returns
        // early.
        setSending(true)
        sendMessageJob(
            ProcessLifecycleOwner.get().lifecycle, message, scope, callbacks,
            failed = { processSendQueue(scope, callbacks) },
            insert = true,
            complete = { processSendQueue(scope, callbacks) }
        )
    }

    /** The stream request: the text or picture of the message. */
    internal fun buildRequestBody(message: AiChatMessage): Map<String, Any> {
        val body = mutableMapOf<String, Any>()
        // Text goes out from extraJson only for text rows; a row with a picture adds file_url, so
        // a row with both sends both.
        if (message.chatType == AiChatMessage.ROW_TEXT) body["text"] = message.extraJson
        if (message.imgUrl.isNotEmpty()) body["file_url"] = message.imgUrl
        message.mealType?.let { body["meal_type"] = it }
        body["version"] = BuildConfig.VERSION_NAME
        return body
    }

    /**
     * One event of the chat stream. Text replies come in pieces (shown as they come, merged into
     * one row) and then whole (stored); cards come whole. An error event marks the message failed.
     */
    internal fun dispatchStreamData(
        message: AiChatMessage,
        type: String?,
        data: String,
        insert: Boolean,
        scope: CoroutineScope,
        callbacks: SendCallbacks
    ) {
        when (type) {
            "conversation.message.delta" -> {
                val resp = parseResp(data) ?: return
                // Only answer text is streamed; pieces with any other type or content type are
                // skipped.
                if (resp.type != "answer" || resp.contentType != "text") return
                val piece = AiChatMessage.createAiMsgFromSever(resp.id, resp.content, data, AiChatMessage.ROW_TEXT, null, resp.createdAt)
                // The first piece of reply r1 records its own uuid under r1, and every later piece
                // of r1 takes that uuid. So all the pieces, and then the completed reply, land on
                // one row.
                piece.uuid = streamedReplies.getOrPut(resp.id) { piece.uuid }
                piece.isThinkingMsg = true
                queueResponse(piece, scope, callbacks)
            }

            "conversation.message.completed" -> {
                val resp = parseResp(data) ?: return
                if (resp.type != "answer") return
                // An empty answer or an unknown card type yields null, and the event is dropped.
                val reply = parseAnswerMessage(resp) ?: return
                // Removing the entry here keeps the map from holding finished replies and tells
                // whether this reply was streamed.
                val streamedUuid = streamedReplies.remove(resp.id)
                // A streamed reply takes over the row its pieces built; a reply that came whole
                // keeps the fresh uuid from createAiMsgFromSever.
                if (streamedUuid != null) reply.uuid = streamedUuid
                scope.launch {
                    if (isCameraMessage(message)) {
                        // The camera's photo: the answer is stored and goes back to the camera, which hands it to the chat.
                        InsertMessageCoroutine(reply)()
                        cameraCallbacks.forEach { it.onResult(reply) }
                    } else if (streamedUuid == null) {
                        enqueueIncomingMsgJob(reply)
                        addResponseToQueue(callbacks)
                    }
                    // A weight card answering the record-weight popup is recorded without asking.
                    if (reply.chatType == AiChatMessage.ROW_WEIGHT && message.locationRepType == "2" && !message.needConfirm) {
                        chatCallbacks.forEach { it.onWeightCard(reply) }
                    }
                    // Runs for every completed answer, camera or not, so a waiting screen always
                    // gets the reply's uuid.
                    chatCallbacks.forEach { it.onReplyDone(reply.uuid) }
                }
                // A reply shown in pieces is stored here; one shown whole is stored by the screen as it shows it.
                if (insert && streamedUuid != null) {
                    // Runs on the manager's scope with failures swallowed, so the write still
                    // happens if the caller's scope ends.
                    this.scope.launch { runCatching { InsertMessageCoroutine(reply)() } }
                }
            }

            "error" -> {
                // Reads msg from the error JSON; bad JSON or a missing msg gives null, which is
                // passed on as an empty string.
                val msg = runCatching { JsonParser.parseString(data).asJsonObject.str("msg") }.getOrNull()
                retryMessage(message, scope, callbacks)
                callbacks.onError(msg ?: "")
            }
        }
    }

    private fun queueResponse(message: AiChatMessage, scope: CoroutineScope, callbacks: SendCallbacks) {
        scope.launch {
            enqueueIncomingMsgJob(message)
            addResponseToQueue(callbacks)
        }
    }

    suspend fun enqueueIncoming(message: AiChatMessage) {
        responseQueue.offer(message)
    }

    /** Hands the queued replies to the chat screen in the order they came. */
    internal suspend fun drainResponseQueue(callbacks: SendCallbacks) {
        // Polls until the queue is empty, so messages offered during the drain are posted in the
        // same pass.
        while (true) {
            val message = responseQueue.poll() ?: break
            AiResponseEvent(message).post()
        }
    }

    /** A message that did not get through is stored as failed, so it can be sent again. */
    internal fun retryMessage(message: AiChatMessage, scope: CoroutineScope, callbacks: SendCallbacks) {
        // Runs on the manager's scope, so the failed state is stored even after the caller's scope
        // ends.
        this.scope.launch {
            MarkMessageFailedCoroutine(message, callbacks)()
            // The camera gets its failed photo back, and takes another.
            if (isCameraMessage(message)) cameraCallbacks.forEach { it.onResult(message) }
        }
    }

    /** A photo asked about from the camera (the chat's photo button) while that camera is open. */
    private fun isCameraMessage(message: AiChatMessage): Boolean = message.imgUrl.isNotEmpty() && cameraCallbacks.isNotEmpty()

    internal suspend fun markMessageFailed(message: AiChatMessage) {
        // The status is set on the passed object itself, so the caller's copy also reads as
        // failed.
        message.sendStatus = AiChatMessage.SEND_STATUS_FAILED
        updateMessageForDb(message)
    }

    // ---------------- replies of the screen ----------------

    fun observeReplies(owner: LifecycleOwner, onReplyDone: (String) -> Unit, onWeightCard: (AiChatMessage) -> Unit) {
        // Each call adds another holder, so registering twice from one screen gives two callbacks
        // per reply.
        val holder = ChatCallbackHolder(onReplyDone, onWeightCard)
        chatCallbacks.add(holder)
        owner.lifecycle.addObserver(ChatCallbackLifecycleObserver(holder))
    }

    /** The camera's answers to the photos it asked the chat about, held until the camera is destroyed. */
    fun observeCameraResult(owner: LifecycleOwner, onResult: (AiChatMessage) -> Unit) {
        val holder = CameraCallbackHolder(onResult)
        cameraCallbacks.add(holder)
        owner.lifecycle.addObserver(CameraCallbackLifecycleObserver(holder))
    }

    // ---------------- history ----------------

    /** True (to [onResult]) when the user has never chatted: nothing stored, nothing on the server. */
    fun checkFirstChat(onResult: (Boolean) -> Unit) {
        val accountId = AiChatMessage.msgSignleMark()
        scope.launch(SyncLastMessageExceptionHandler(scope, {}, onResult, accountId)) {
            val resp = syncLastMessageRespContinuation()
            // Server messages are merged first so the check after it sees them locally; a failed
            // response skips the merge, and the check uses what is already stored.
            if (resp.isSuccessful) mergeServerList(accountId, resp.data?.list)
            syncLastMessageFromServerContinuation(accountId, onResult) {}
        }
    }

    /** Syncs the history with the server, then hands the newest stored page (oldest first) to [result]. */
    fun loadMessages(result: ((List<AiChatMessage>) -> Unit)? = null) {
        val accountId = AiChatMessage.msgSignleMark()
        scope.launch {
            // The sync runs to its end before the page is read, so the page includes what the sync
            // merged.
            syncAllMessageFromServer(accountId, {}, {})
            if (result != null) {
                LoadHistoryLatestCoroutine(accountId, PAGE_SIZE) { result(it.reversed()) }()
            }
        }
    }

    /** The stored page before the given message, oldest first. */
    fun loadPreviousMessages(createTime: Long, sortOrder: Long, result: (HistoryOlderResult) -> Unit) {
        val accountId = AiChatMessage.msgSignleMark()
        scope.launch {
            // createTime and sortOrder together mark the cursor, so messages that share a time
            // still page in a stable order.
            LoadHistoryOlderCoroutine(accountId, createTime, sortOrder, PAGE_SIZE) { page ->
                result(HistoryOlderResult(page.list.reversed(), page.hasMore))
            }()
        }
    }

    /**
     * An empty local history takes the server's newest page; otherwise what came after the newest
     * stored server message.
     */
    internal suspend fun syncAllMessages(accountId: String) {
        // Set before the read and cleared in finally, so callers of waitForSyncIdle are released
        // even when the request throws.
        setSyncing(true)
        try {
            // When isAllSync holds, afterId stays null. Otherwise the newest PAGE_SIZE stored rows
            // are scanned for the first aiMsgId, and if none of the 20 has one, afterId is also
            // null.
            val afterId = withContext(Dispatchers.IO) {
                if (isAllSync(accountId)) null
                else AppDatabaseManager.getAiChatHistoryLatest(accountId, PAGE_SIZE).firstNotNullOfOrNull { it.aiMsgId }
            }
            val resp = syncFetchHistory(afterId)
            if (resp.isSuccessful) mergeServerList(accountId, resp.data?.list)
        } finally {
            setSyncing(false)
        }
    }

    private suspend fun mergeServerList(accountId: String, list: List<AIChatResp>?) {
        if (list.isNullOrEmpty()) return
        // The server lists newest first; mapped oldest first, so sortOrder grows with the order.
        val messages = mapServerMessages(list.reversed(), System.nanoTime())
        // The lock is taken outside withContext, so merges from checkFirstChat and syncAllMessages
        // never overlap.
        mergeLock.withLock {
            withContext(Dispatchers.IO) { MergeServerMessagesCoroutine(accountId, messages)() }
        }
    }

    fun setSyncing(value: Boolean) {
        syncing.value = value
    }

    internal suspend fun waitForSyncIdle(accountId: String) {
        // Suspends until syncing is false, and returns at once when no sync is running.
        syncing.first { !it }
    }

    internal suspend fun isLeadingCheckNeeded(accountId: String): Boolean =
        withContext(Dispatchers.IO) { leadingMessageCheck(accountId) }

    internal suspend fun loadHistoryLatest(accountId: String, limit: Int): List<AiChatMessage> =
        withContext(Dispatchers.IO) { getHistoryLatestContinuation(accountId, limit) }

    internal suspend fun loadHistoryOlder(
        accountId: String,
        beforeCreateTime: Long,
        beforeSortOrder: Long,
        limit: Int
    ): List<AiChatMessage> = withContext(Dispatchers.IO) {
        getHistoryOlderContinuation(accountId, beforeCreateTime, beforeSortOrder, limit)
    }

    suspend fun loadMessageById(messageId: String): AiChatMessage? =
        withContext(Dispatchers.IO) { getAiChatMessageLookupContinuation(messageId) }

    /** A question as the server keeps it: the request's JSON {text, file_url, meal_type ...}. */
    internal fun parseQuestionMessage(resp: AIChatResp): AiChatMessage? {
        // Only object_string content is parsed as JSON; other content, or JSON that fails to
        // parse, is used as plain text.
        val question = if (resp.contentType == "object_string") {
            runCatching { JsonParser.parseString(resp.content).asJsonObject }.getOrNull()
        } else null
        // Parsed JSON without a text key gives null text, so a question with neither text nor a
        // file yields null.
        val text = if (question != null) question.str("text") else resp.content
        val file = question?.str("file_url")
        val mealType = question?.str("meal_type")?.toIntOrNull()
        // A file wins over text: a question that has both becomes an image row with empty text.
        return when {
            !file.isNullOrEmpty() -> AiChatMessage.createUserMsgFromServer(AiChatMessage.ROW_IMAGE, "", file, mealType, resp.createdAt, resp.id)
            !text.isNullOrEmpty() -> AiChatMessage.createUserMsgFromServer(AiChatMessage.ROW_TEXT, text, null, mealType, resp.createdAt, resp.id)
            else -> null
        }
    }

    /** An answer: plain text, or a card ("json:" + card JSON) whose type picks the row. */
    internal fun parseAnswerMessage(resp: AIChatResp): AiChatMessage? {
        if (resp.content.isEmpty()) return null
        var content = resp.content
        val rowType = if (resp.contentType == "card") {
            // removePrefix leaves content unchanged if the prefix is absent. For example,
            // json:{"type":"drink_card"} becomes bare JSON and maps to ROW_DRINK.
            content = content.removePrefix("json:")
            val cardType = runCatching { JsonParser.parseString(content).asJsonObject.str("type") }.getOrNull()
            cardTypes[cardType] ?: return null
        } else AiChatMessage.ROW_TEXT
        // The whole response is kept as JSON on the row; serverResp later parses it back to edit
        // or delete the message on the server.
        return AiChatMessage.createAiMsgFromSever(resp.id, content, GsonUtils.toJson(resp), rowType, null, resp.createdAt)
    }

    private fun parseResp(data: String): AIChatResp? =
        runCatching { GsonUtils.fromJson(data, AIChatResp::class.java) }.getOrNull()

    /**
     * An absent key and JSON null both give null.
     */
    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    /** The server's copy of a message, or null for one that never came from the server. */
    private fun serverResp(message: AiChatMessage): AIChatResp? = message.aiRespJson?.let { parseResp(it) }

    // ---------------- store / edit / delete ----------------

    fun getMsgId(message: AiChatMessage): String? = message.aiMsgId

    suspend fun insertMessage(message: AiChatMessage) {
        withContext(Dispatchers.IO) { AppDatabaseManager.insertAiChatMessage(message) }
    }

    fun saveMessage(scope: CoroutineScope?, message: AiChatMessage) {
        (scope ?: this.scope).launch(Dispatchers.IO) { runCatching { SaveMessageCoroutine(message)() } }
    }

    /** Edits the message on the server (cards) and then in the local store; [resultCall] gets whether it worked. */
    fun updateMessage(message: AiChatMessage, resultCall: (Boolean) -> Unit) {
        // Exceptions thrown inside reach UpdateMessageErrorHandler, which is also given
        // resultCall.
        scope.launch(UpdateMessageErrorHandler(resultCall)) {
            UpdateMessageCoroutine(resultCall, message)()
        }
    }

    internal suspend fun updateMessageForServer(message: AiChatMessage): Boolean {
        val resp = serverResp(message)
        // A failed server update returns false and leaves the local row as it was. Rows the server
        // never had are only updated locally.
        if (resp != null && !PostMessageUpdateCoroutine(resp, message)().isSuccessful) return false
        updateMessageForDbContinuation(message)
        return true
    }

    suspend fun updateMessageForDb(message: AiChatMessage) {
        withContext(Dispatchers.IO) { updateMessageForDbWriteContinuation(message) }
    }

    /** Deletes the message on the server; [resultCall] gets whether it worked. */
    fun deleteRemoteMessage(message: AiChatMessage, resultCall: (Boolean) -> Unit) {
        // An exception is logged through handleError and reported as false, so resultCall is
        // called even when the request throws.
        scope.launch(CoroutineExceptionHandler { _, t ->
            NetHelper.handleError(t, "deleteMessageForServer")
            resultCall(false)
        }) {
            deleteMessageForServer(message, resultCall)
        }
    }

    internal suspend fun deleteOnServer(message: AiChatMessage): Boolean {
        // A message the server never had counts as deleted.
        val resp = serverResp(message) ?: return true
        return deleteMessageForServerContinuation(resp, message).isSuccessful
    }

    /** Deletes the message from the local store only. */
    fun deleteMessage(scope: CoroutineScope, message: AiChatMessage) {
        // Launched on the caller's scope, so the deletion is cancelled if that scope ends first.
        scope.launch { deleteMessageForDbSave(message) }
    }

    internal suspend fun deleteMessageForDb(message: AiChatMessage) {
        withContext(Dispatchers.IO) { deleteMessageForDbStep(message) }
    }
}
