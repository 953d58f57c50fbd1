/*
 * Runs the AI chat screen: it shows user and AI messages in a scrolling list, sends typed text
 * through AIChatMessageManager, and lets the user confirm, edit, redate or delete the food, drink,
 * sport and weight cards that replies carry. One mutable message list backs the MultiTypeAdapter,
 * so every change edits that list and then notifies the adapter, and getRowType picks the row
 * binder for each message. Replies come in as EventBus events and through observeReplies, and a
 * single "replying" placeholder row stands in between a send and its reply. AI text rows can play
 * a typewriter print, and messages that arrive meanwhile wait in a queue until that row reports it
 * has finished. Older pages load when the user scrolls near the top, and the row in view is kept
 * in place.
 */
package com.solnevik.bodiihealth.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.beans.FoodDetailParams
import com.solnevik.bodiihealth.beans.req.Exercise
import com.solnevik.bodiihealth.beans.req.ExerciseBatchReq
import com.solnevik.bodiihealth.beans.req.IntakeFood
import com.solnevik.bodiihealth.beans.req.WaterBatch
import com.solnevik.bodiihealth.beans.req.WaterBatchReq
import com.solnevik.bodiihealth.beans.resp.AIChatRspContent
import com.solnevik.bodiihealth.beans.resp.AIDrinkContent
import com.solnevik.bodiihealth.beans.resp.AISportContent
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.beans.resp.AiWeightCardBean
import com.solnevik.bodiihealth.beans.resp.FoodCardBean
import com.solnevik.bodiihealth.beans.resp.WeightContent
import com.solnevik.bodiihealth.databinding.ActivityAiChatBinding
import com.solnevik.bodiihealth.dialog.CommonDialog
import com.solnevik.bodiihealth.dialog.UpdateDrinkDatetimeDialog
import com.solnevik.bodiihealth.dialog.DrinkEditDialog
import com.solnevik.bodiihealth.dialog.RewardCoinDialog
import com.solnevik.bodiihealth.dialog.UpdateSportDatetimeDialog
import com.solnevik.bodiihealth.dialog.SportEditDialog
import com.solnevik.bodiihealth.dialog.UpdateWeightDatetimeDialog
import com.solnevik.bodiihealth.dialog.WeightDetailsConfirmDialog
import com.solnevik.bodiihealth.helper.AIChatMessageManager
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.scaleByFiveHundred
import com.solnevik.bodiihealth.helper.scaleByThousand
import com.solnevik.bodiihealth.ktx.formatDateTime
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.nullToEmpty
import com.solnevik.bodiihealth.ktx.removeAtSafely
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as singleClick
import com.solnevik.bodiihealth.ktx.formatSmartTime
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.widget.MixedLengthFilter
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.AiResponseEvent
import event.RemoveMessageEvent
import event.ScanFoodSuccessEvent
import event.UpdateMessageEvent
import stateview.StateViewManager
import com.solnevik.bodiihealth.ktx.hideKeyboard
import aichat.row.AIChatRowImageReceived as AiImageBinder
import aichat.row.TextReceivedRow as AiTextBinder
import aichat.row.AIChatRowDrinkReceived as DrinkCardBinder
import aichat.row.AIChatRowFoodReceived as FoodCardBinder
import aichat.row.GuideCardBinder as LeadingCardBinder
import aichat.row.AIChatRowImageSent as SenderImageBinder
import aichat.row.TextSentRow as SenderTextBinder
import aichat.row.SportReceivedRow as SportCardBinder
import aichat.row.WeightReceivedRow as WeightCardBinder
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Ai聊天
 */
class AIChatActivity : NiceActivity<ActivityAiChatBinding>() {

    /**
     * Runs the record saves (water batch, exercise batch, intake, weight), and its
     * rewardCoinLiveData is observed in observeData.
     */
    private val recordViewModel: RecordDataViewModel by viewModels()
    /**
     * Refreshed only after a weight record dated today is saved.
     */
    val userInfoViewModel: UserInfoViewModel by viewModels()

    /**
     * Smallest bottom spacer height in pixels. getBottomInset never returns less than this, and
     * adjustInputHeight treats exactly this value as the resting height.
     */
    val dimenPx: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_21) }
    /**
     * Backing list shared with the adapter. The pos values that card callbacks receive index into
     * this list, so inserting or removing rows elsewhere shifts what a stored pos points at.
     */
    val messages = mutableListOf<AiChatMessage>()
    /**
     * Holds the same list instance as messages, so edits to messages appear only after one of the
     * notify calls.
     */
    val adapter = MultiTypeAdapter(messages)
    /**
     * While true, scrollToBottomDelayed does nothing. In this class it is only ever assigned
     * false, in adjustInputHeight.
     */
    var keyboardShown = false
    /**
     * Set to false on a first chat and otherwise taken from each history page's hasMore. While it
     * is false, the scroll listener stops requesting pages.
     */
    private var hasMoreHistory = true
    /**
     * Blocks a second page request while one is in flight. It is set in loadPreviousMessages and
     * cleared first thing in onHistoryPage.
     */
    private var loadingHistory = false
    /**
     * Enables queuing in enqueueMessage and print tracking in displayMessage.
     */
    private val typewriterEnabled = true
    /**
     * FIFO queue of messages held back while an AI text row is still printing.
     * flushPendingMessages drains it in arrival order.
     */
    private val pendingMessages = ArrayDeque<AiChatMessage>()
    /**
     * uuid of the AI text row that is printing now. While it is non-null, enqueueMessage queues
     * instead of displaying, and only a flushPendingMessages call with this same uuid clears it.
     */
    private var pendingUuid: String? = null
    /**
     * The three rotating input hints, read once when the activity is constructed.
     */
    private val hintTexts = arrayOf(
        StringUtils.getString(R.string.ai_chat_hint_1),
        StringUtils.getString(R.string.ai_chat_hint_2),
        StringUtils.getString(R.string.ai_chat_hint_3)
    )
    /**
     * Index of the hint on screen now. startHintAnimation shows hintIndex + 1 and the runnable
     * then advances the index, so both stay in step: 0 → 1 → 2 → 0.
     */
    private var hintIndex = 0
    /**
     * Bound to the main looper, so the hint rotation touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 2.4 s after the first run at 2 s. While the input holds text it skips
     * the rotation but keeps looping until onDestroy removes it.
     */
    private val hintRunnable = object : Runnable {
        override fun run() {
            // Rotation happens only when the input is empty, because only then is the hint
            // visible.
            if (binding.etInput.text.toString().isEmpty()) {
                startHintAnimation()
                // Advanced after the animation starts, because startHintAnimation has already
                // computed the same next index and will display it when the slide-out ends.
                hintIndex = (hintIndex + 1) % hintTexts.size
            }
            handler.postDelayed(this, 2400) // 2.4 秒一轮
        }
    }
    /**
     * Built lazily on its first use in setLoading, where it wraps flContent, so binding must
     * already be inflated by then.
     */
    private val stateView by lazy {
        StateViewManager.builder().setLoadingLayout(R.layout.nice_state_view_loading).wrap(binding.flContent)
    }

    /**
     * Sets up the screen once. The isRegistered check keeps a repeated call from registering
     * twice, the AI name falls back to "Bodii" when there is no lumiName, and the hint loop and
     * list are started here.
     */
    override fun initParams() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.topNavBar.apply {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                finish()
            }
        }
        binding.tvAIName.text = AppCache.getIpDataInfo()?.lumiName ?: "Bodii"
        // Input length is limited through MixedLengthFilter with 100.
        binding.etInput.filters = arrayOf<InputFilter>(MixedLengthFilter(100))
        binding.etInput.hint = hintTexts[hintIndex]

        // The first hint rotation comes 2 s after setup, and hintRunnable then keeps its own 2.4 s
        // cycle.
        handler.postDelayed(hintRunnable, 2000)

        setupRecyclerView()
    }

    /**
     * Shows loading while checking for a first chat. A first chat has no history, so paging is
     * turned off and the scripted leading messages play. Otherwise the stored messages replace the
     * list and the view scrolls to the newest one.
     */
    override fun initData() {
        setLoading(true)
        AIChatMessageManager.refreshFreeCount()
        AIChatMessageManager.checkFirstChat(onResult = { isFirstChat ->
            setLoading(false)
            if (isFirstChat) {
                // A first chat has nothing older to page in, so the scroll listener will not ask
                // for history.
                hasMoreHistory = false
                showLeadingMessages()
            } else {
                hasMoreHistory = true
                AIChatMessageManager.loadMessages { list ->
                    messages.clear()
                    messages.addAll(list)
                    // A full refresh is needed because every row may have changed.
                    adapter.notifyDataSetChanged()
                    if (messages.isNotEmpty()) {
                        // Posted so the scroll runs after the RecyclerView has laid out the new
                        // rows.
                        binding.rlMessage.post { binding.rlMessage.smoothScrollToPosition(messages.lastIndex) }
                    }
                }
            }
        })
    }

    override fun initListener() {
        // Keyboard height changes go through onKeyboardHeightChanged, which resizes the bottom
        // spacer.
        KeyboardUtils.registerSoftInputChangedListener(window) { onKeyboardHeightChanged(it) }
        setupSendButton()
        // The photo button: the camera asks the chat about a meal's photo (from 4).
        binding.ivTakePhoto.singleClick(1000L) { CameraActivity.start(this, 4) }
        observeData()
    }

    fun setupSendButton() {
        // Send taps go through the throttled click listener with a 1000 ms window before reaching
        // onSendClick.
        binding.btnSend.singleClick(1000L) { onSendClick(it) }
    }

    fun setupRecyclerView() {
        // Local copy of binding for the binder lambdas that follow.
        val binding = binding
        // One item class is mapped to many binders. The linker calls getRowType for each item, and
        // each binder's callbacks route card taps to the dialog and confirm methods below.
        adapter.register(AiChatMessage::class).to(
            SenderTextBinder { failedMsg -> showResendDialog(failedMsg) },
            AiTextBinder({}, { uuid -> flushPendingMessages(uuid) }),
            FoodCardBinder(
                { msg, foodCardList, _, foodCardIndex -> showFoodDetail(msg, foodCardList, foodCardIndex) },
                { msg, foodCardList, pos, foodCardIndex ->
                    AnalyticsTracker.trackUiClick("聊天页面-确认记录按钮", "饮食")
                    // The foodCardIndex passed here picks which food card in the message is
                    // confirmed, and pos is the row index in messages.
                    showFoodCardConfirm(msg, foodCardList, pos, foodCardIndex)
                }
            ),
            WeightCardBinder(
                { msg, content, list, pos, cardIndex -> showWeightConfirm(msg, content, list, pos, cardIndex) },
                { msg, content, list, pos, cardIndex -> showWeightEditDialog(msg, content, list, pos, cardIndex) },
                { msg, content, list, pos, cardIndex -> showWeightDateDialog(msg, content, list, pos, cardIndex) },
                { msg, content, list, pos, cardIndex -> showWeightDeleteDialog(msg, content, list, pos, cardIndex) }
            ),
            AiImageBinder(),
            SenderImageBinder { failedMsg -> showResendDialog(failedMsg) },
            LeadingCardBinder { text ->
                AnalyticsTracker.trackUiClick("聊天页面-预设文案的点击", text)
                // The preset text only fills the input and is not sent. The user still has to tap
                // send.
                binding.etInput.hideKeyboard()
                binding.etInput.setText(text)
            },
            SportCardBinder(
                { msg, content, pos -> showSportDateDialog(msg, content, pos) },
                { msg, content, pos -> showSportConfirm(msg, content, pos) },
                { msg, content, pos, cardIndex -> showSportEditDialog(msg, content, pos, cardIndex) },
                { msg, content, pos, cardIndex -> showSportDeleteDialog(msg, content, pos, cardIndex) }
            ),
            DrinkCardBinder(
                { msg, content, pos -> showDrinkDateDialog(msg, content, pos) },
                { msg, content, pos -> showDrinkConfirmClick(msg, content, pos) },
                { msg, content, pos, cardIndex -> showDrinkEditDialog(msg, content, pos, cardIndex) },
                { msg, content, pos, cardIndex -> showDrinkDeleteDialog(msg, content, pos, cardIndex) }
            )
        ).withKotlinClassLinker { position, item -> getRowType(position, item) }
        binding.rlMessage.adapter = adapter
        // Fades the list's top and bottom edges.
        binding.rlMessage.isVerticalFadingEdgeEnabled = true
        // Must run after the adapter is set, and needs a LinearLayoutManager.
        addScrollListener()
    }

    /**
     * Requests an older page when scrolling settles with row 2 or an earlier row first in view.
     * The guards on hasMoreHistory, loadingHistory and an empty list keep requests from
     * overlapping or starting with no cursor. Without a LinearLayoutManager no listener is added.
     */
    fun addScrollListener() {
        val layoutManager = binding.rlMessage.layoutManager as? LinearLayoutManager ?: return
        binding.rlMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    hasMoreHistory && !loadingHistory &&
                    layoutManager.findFirstVisibleItemPosition() <= 2 &&
                    messages.isNotEmpty()
                ) {
                    // The oldest loaded message becomes the cursor for the page request.
                    loadPreviousMessages()
                }
            }
        })
    }

    /**
     * When a streamed reply finishes, the placeholder row is removed and the finished row is
     * redrawn. Weight cards from the reply stream are saved at once, using the first card of the
     * list.
     */
    fun observeData() {
        AIChatMessageManager.observeReplies(
            this,
            onReplyDone = { uuid ->
                val sendingIdx = findSendingIndex()
                if (sendingIdx != -1) {
                    // The placeholder is removed first, so the index looked up next refers to the
                    // list after the removal.
                    messages.removeAt(sendingIdx)
                    adapter.notifyItemRemoved(sendingIdx)
                }
                val doneIdx = messages.indexOfFirst { it.uuid == uuid }
                if (doneIdx != -1) {
                    // Only the finished row is redrawn. If its uuid is not in the list, nothing
                    // changes.
                    adapter.notifyItemChanged(doneIdx)
                }
            },
            onWeightCard = { aiChatMessage ->
                val content = GsonUtils.fromJson(aiChatMessage.extraJson, WeightContent::class.java)
                val card = content?.dataList?.getOrNull(0)
                if (card != null) {
                    saveWeightRecord(card) {
                        // Analytics are recorded only after the save succeeds, because
                        // saveWeightRecord calls this lambda on success only.
                        AnalyticsTracker.trackWeightRecord(card.recordAt, "聊天页面的记体重弹窗")
                    }
                }
            }
        )
        // Shows the coin reward dialog for each reward response. A null response is ignored.
        recordViewModel.rewardCoinLiveData.observe(this) { resp -> resp?.let { showRewardCoin(it.changeTokens) } }
    }

    /**
     * Pages backwards using the oldest row's createTime and sortOrder as the cursor.
     * loadingHistory stays true until onHistoryPage runs.
     */
    fun loadPreviousMessages() {
        if (messages.isEmpty()) return
        val oldest = messages.first()
        loadingHistory = true
        AIChatMessageManager.loadPreviousMessages(
            createTime = oldest.createTime,
            sortOrder = oldest.sortOrder
        ) { result -> onHistoryPage(result) }
    }

    /**
     * Clears the loading flag before anything else. It remembers the first visible row and its
     * pixel offset, prepends the page in its own order, then scrolls to the shifted position so
     * the view does not jump. Example: row 1 at top −12 px and a 20-item page gives
     * scrollToPositionWithOffset(21, −12).
     */
    private fun onHistoryPage(result: AIChatMessageManager.HistoryOlderResult) {
        loadingHistory = false
        val page = result.list
        // An empty page returns before hasMoreHistory is touched, so a later scroll may ask again.
        if (page.isEmpty()) return
        hasMoreHistory = result.hasMore
        val layoutManager = binding.rlMessage.layoutManager as? LinearLayoutManager
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val offset = layoutManager?.findViewByPosition(firstVisible)?.top ?: 0
        for ((index, msg) in page.withIndex()) {
            // Inserting at the running index keeps the page in its own order ahead of the existing
            // rows.
            messages.add(index, msg)
        }
        adapter.notifyItemRangeInserted(0, page.size)
        // Each prepended item pushes the old rows down by one, so adding page.size keeps the same
        // row at the same offset.
        layoutManager?.scrollToPositionWithOffset(firstVisible + page.size, offset)
    }

    /**
     * 发送消息
     */
    fun onMsgSend(
        message: AiChatMessage,
        showSending: Boolean = true,
        addSendingMsg: Boolean = true
    ) {
        // Quota gate. A non-VIP user with no free messages left is sent to the membership screen,
        // and the message is neither shown nor sent. A non-VIP user with quota has the count
        // lowered before the send, and the new remainder is stamped on the message, so 3 left
        // becomes 2 on both.
        if (!UserHelper.isVip() && AIChatMessageManager.getRemainFreeCount() <= 0) {
            KeyboardUtils.hideSoftInput(this@AIChatActivity)
            binding.etInput.hideKeyboard()
            MembershipActivity.launch(this@AIChatActivity, "AI聊天")
            return
        } else if (!UserHelper.isVip()) {
            val left = AIChatMessageManager.getRemainFreeCount() - 1
            message.freeCountLess = left
            AIChatMessageManager.setRemainFreeCount(left)
        }
        // The user message is shown before the network send starts, and then the keyboard is
        // hidden.
        insertMessage(message)
        KeyboardUtils.hideSoftInput(this@AIChatActivity)
        // 插入sending消息
        if (addSendingMsg) {
            // addSendingMessage adds at most one placeholder, however many sends are in flight.
            addSendingMessage()
        }

        if (showSending) {
            // saveMessage is called only when showSending is true, while sendMessage runs in every
            // case.
            AIChatMessageManager.saveMessage(null, message)
        }
        AIChatMessageManager.sendMessage(lifecycleScope, message)
    }

    /**
     * Appends the "replying" placeholder unless one is already in the list. findSendingIndex and
     * the reply handlers locate it through its AI_SENDING chat type.
     */
    fun addSendingMessage() {
        if (findSendingIndex() == -1) {
            insertMessage(
                AiChatMessage.createAiMsg(
                    StringUtils.getString(R.string.ai_replying_label),
                    AiChatMessage.AI_SENDING, ""
                )
            )
        }
    }

    /**
     * Plays the scripted opening for a first chat: three leading texts, then an emoji image. Each
     * one goes through enqueueMessage, so any of them that starts a typewriter print holds back
     * the next until it finishes. Each one is also persisted.
     */
    fun showLeadingMessages() {
        enqueueMessage(
            AiChatMessage.createAiMsg(
                StringUtils.getString(R.string.ai_chat_leading_1),
                isLeading = true
            )
        )
        enqueueMessage(
            AiChatMessage.createAiMsg(
                StringUtils.getString(R.string.ai_chat_leading_2),
                isLeading = true
            )
        )
        enqueueMessage(
            AiChatMessage.createAiMsg(
                StringUtils.getString(R.string.ai_chat_leading_3),
                isLeading = true
            )
        )
        enqueueMessage(
            AiChatMessage.createAiMsg(
                "", AiChatMessage.ROW_IMAGE,
                AiChatMessage.AI_EMOJI_VAL, true
            )
        )
    }

    /**
     * Removes the placeholder, then routes the reply. Thinking fragments merge into an earlier row
     * that has the same aiMsgId, and every other reply goes through the print queue. runCatching
     * swallows any exception thrown along the way.
     */
    fun onAiMsgReceive(message: AiChatMessage) {
        LogUtils.dTag("handleAIInputIng", "reply = ${message.extraJson}")
        runCatching {
            val sendingIdx = findSendingIndex()
            if (sendingIdx != -1) {
                messages.removeAt(sendingIdx)
                // A full refresh is used here, unlike the notifyItemRemoved in observeData.
                adapter.notifyDataSetChanged()
            }
            if (message.isThinkingMsg) {
                mergeReplyMessage(message)
            } else {
                enqueueMessage(message)
            }
        }
    }

    /**
     * Searches from the end, because the placeholder is always appended at the bottom. Returns −1
     * when there is no placeholder.
     */
    private fun findSendingIndex(): Int {
        for (i in messages.indices.reversed()) {
            if (messages[i].chatType == AiChatMessage.AI_SENDING) return i
        }
        return -1
    }

    /**
     * A null or empty id returns −1, so rows without an aiMsgId never match one another here.
     */
    private fun indexOfLastAiMsg(aiMsgId: String?): Int {
        if (aiMsgId.isNullOrEmpty()) return -1
        return messages.indexOfLast { it.aiMsgId == aiMsgId }
    }

    /**
     * Appends a streamed fragment to the newest row with the same aiMsgId instead of adding a new
     * row. Example: a row holding "Hel" plus the fragment "lo" becomes "Hello", with
     * startPrintIndex 5. If no row matches, the fragment is inserted as a new row.
     */
    fun mergeReplyMessage(message: AiChatMessage) {
        val mergeTarget = messages.indices.reversed()
            .firstOrNull { messages[it].aiMsgId == message.aiMsgId }
        if (mergeTarget != null) {
            message.needPrint = false
            messages[mergeTarget].extraJson += message.extraJson
            // startPrintIndex is moved to the end of the merged text.
            messages[mergeTarget].startPrintIndex = messages[mergeTarget].extraJson.length
            adapter.notifyDataSetChanged()
        } else {
            insertMessage(message)
        }
    }

    // 打字机效果进行中时，新消息先排队
    fun enqueueMessage(message: AiChatMessage) {
        launchTiedToLifecycle { AIChatMessageManager.insertMessage(message) }
        // A message queued here is shown later by flushPendingMessages, in arrival order.
        if (typewriterEnabled && pendingUuid != null) {
            pendingMessages.addLast(message)
            return
        }
        displayMessage(message)
    }

    /**
     * Appends at the bottom, sets the typewriter flag, does a full refresh and scrolls to the
     * latest row. runCatching swallows any exception from these steps.
     */
    fun insertMessage(message: AiChatMessage, needPrint: Boolean = true) {
        runCatching {
            message.needPrint = needPrint
            messages.add(message)
            adapter.notifyDataSetChanged()
            scrollToBottomDelayed()
        }
    }

    /**
     * An AI text row with needPrint set becomes the active print. From then on, new messages wait
     * until its binder reports this uuid as finished.
     */
    fun displayMessage(message: AiChatMessage) {
        insertMessage(message)
        if (typewriterEnabled && !message.isSender() && message.chatType == AiChatMessage.ROW_TEXT && message.needPrint) {
            pendingUuid = message.uuid
        }
    }

    /**
     * Callbacks from rows other than the active print are ignored. The loop drains the queue until
     * another displayed message starts a new print. Example: queue [text A, image B]: showing A
     * sets pendingUuid, the loop stops, and B waits for A's callback.
     */
    fun flushPendingMessages(uuid: String) {
        if (pendingUuid != uuid) return
        pendingUuid = null
        scrollToBottomDelayed()
        while (pendingUuid == null && pendingMessages.isNotEmpty()) {
            displayMessage(pendingMessages.removeFirst())
        }
    }

    /**
     * Does nothing while keyboardShown is set or the list is empty. Posting lets the scroll run
     * after the adapter change has been laid out, and delayMs adds to that delay.
     */
    fun scrollToBottomDelayed(animate: Boolean = true, delayMs: Long = 0) {
        runCatching {
            if (keyboardShown || messages.isEmpty()) return@runCatching
            binding.rlMessage.postDelayed({ scrollToLatest(animate) }, delayMs)
        }
    }

    /**
     * lastIndex is read when the posted action runs, so rows added in between are included.
     */
    private fun scrollToLatest(animate: Boolean) {
        if (animate) {
            binding.rlMessage.smoothScrollToPosition(messages.lastIndex)
        } else {
            binding.rlMessage.scrollToPosition(messages.lastIndex)
        }
    }

    /**
     * Builds a user message that carries needConfirm and locationRepType and sends it through
     * onMsgSend. Unlike sendInputText, it does not check for empty text.
     */
    fun sendText(text: String, needConfirm: Boolean = false, locationType: String = "") {
        val binding = binding
        AnalyticsTracker.trackAiChatSendMessage("文字")
        val msg = AiChatMessage.createUserMsg(text)
        msg.needConfirm = needConfirm
        msg.locationRepType = locationType
        onMsgSend(msg)
        binding.etInput.text.clear()
    }

    /**
     * Empty input only shows a toast and logs "无内容". Otherwise the text is sent with default flags
     * and the input is cleared after onMsgSend returns.
     */
    fun sendInputText() {
        val binding = binding
        val text = binding.etInput.text.toString()
        if (text.isEmpty()) {
            AnalyticsTracker.trackAiChatSendMessage("无内容")
            ToastHelper.showShort(StringUtils.getString(R.string.tips_ai_chat_input_message))
            return
        }
        AnalyticsTracker.trackAiChatSendMessage("文字")
        onMsgSend(AiChatMessage.createUserMsg(text))
        binding.etInput.text.clear()
    }

    /**
     * Switches stateView between its loading layout and the wrapped content.
     */
    private fun setLoading(loading: Boolean) =
        if (loading) stateView.showLoading() else stateView.showContent()

    // 键盘弹出时底部留白为键盘高度减去导航栏高度，且不小于 dp_21
    fun getBottomInset(bottomFallback: Int): Int {
        val rootInsets = ViewCompat.getRootWindowInsets(window.decorView)
        val imeBottom = rootInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val navBottom = rootInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        return when {
            imeBottom > 0 -> (imeBottom - navBottom).coerceAtLeast(dimenPx)
            bottomFallback > 0 -> (bottomFallback - navBottom).coerceAtLeast(dimenPx)
            else -> dimenPx
        }
    }

    /**
     * Persists msg through updateMessage, and only on success puts it at pos and refreshes the
     * list. Callers have already written the new extraJson into msg before calling this.
     */
    fun replaceMessage(pos: Int, msg: AiChatMessage) {
        AIChatMessageManager.updateMessage(message = msg) { success ->
            if (success) {
                messages[pos] = msg
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens the food confirm screen for one card. It passes every food from every card in the
     * message, plus the chosen card's first food for the group key, evaluate state and meal id.
     * Both boolean flags are true unless that first food is already confirmed (confirmStatus 2).
     * An out-of-range index does nothing.
     */
    fun showFoodDetail(
        foodMsg: AiChatMessage,
        foodCardList: List<FoodCardBean>,
        foodCardIndex: Int
    ) {
        val foodCardBean = foodCardList.getOrNull(foodCardIndex) ?: return
        val allFoods = ArrayList<AiFoodBean>()
        for (card in foodCardList) {
            allFoods.addAll(card.foodList)
        }
        val foodBean = foodCardBean.foodList.getOrNull(0)
        val params = FoodDetailParams(
            allFoods,
            foodMsg.aiMsgId ?: "",
            foodBean?.buildGroupKey() ?: "",
            !(foodBean != null && foodBean.confirmStatus == 2),
            !(foodBean != null && foodBean.confirmStatus == 2),
            foodBean?.evaluateState,
            foodBean?.mealId,
            foodCardBean.boddiAll,
            foodCardBean.contentReqType,
            foodCardBean.locationReqType,
            1
        )
        ScanFoodConfirmActivity.launch(this@AIChatActivity, params, false)
    }

    /**
     * Cards that are already confirmed (confirmStatus 2) cannot be edited. The edited card
     * replaces the one at editIndex, and the whole content is written back into extraJson before
     * it is persisted.
     */
    fun showDrinkEditDialog(msg: AiChatMessage, content: AIDrinkContent, pos: Int, editIndex: Int) {
        val card = content.dataList.getOrNull(editIndex) ?: return
        if (card.confirmStatus == 2) return
        DrinkEditDialog.show(this@AIChatActivity, card) { editedCard, source ->
            AnalyticsTracker.trackSportsRecordOp(source, 2, "聊天页面", null)
            content.dataList[editIndex] = editedCard
            msg.extraJson = GsonUtils.toJson(content)
            replaceMessage(pos, msg)
        }
    }

    /**
     * The new date is applied to every drink card in the message. The time of day comes from the
     * first card, which must also be unconfirmed.
     */
    fun showDrinkDateDialog(msg: AiChatMessage, content: AIDrinkContent, pos: Int) {
        val firstCard = content.dataList.getOrNull(0) ?: return
        if (firstCard.confirmStatus == 2) return
        val recordAt =
            LocalDateTime.parse(firstCard.recordAt, DateTimeUtils.getFormatter(DateTimeUtils.getDateTimePattern()))
        UpdateDrinkDatetimeDialog.show(
            this@AIChatActivity,
            recordAt.toLocalDate()
        ) { date ->
            val updatedTime = LocalDateTime.of(date, recordAt.toLocalTime())
            for (card in content.dataList) {
                card.recordAt = updatedTime.formatDateTime()
            }
            msg.extraJson = GsonUtils.toJson(content)
            replaceMessage(pos, msg)
        }
    }

    /**
     * Records all drink cards in one batch, all stamped with the first card's time. Per card, the
     * water amount is drinkMl × waterPercent / 100, truncated, and the percent is sent as a
     * two-decimal fraction. Example: 250 ml at 80 gives 200 and 0.80.
     */
    fun showDrinkConfirmClick(msg: AiChatMessage, content: AIDrinkContent, pos: Int) {
        val firstCard = content.dataList.getOrNull(0) ?: return
        if (firstCard.confirmStatus == 2) return
        AnalyticsTracker.trackUiClick("聊天页面-确认记录按钮", "喝水")
        val dateTime =
            LocalDateTime.parse(firstCard.recordAt, DateTimeUtils.getFormatter(DateTimeUtils.getDateTimePattern()))
        val batchList = content.dataList.map { card ->
            WaterBatch(
                card.name,
                (card.drinkMl * card.waterPercent / 100.0f).toInt(),
                card.drinkMl,
                String.format(Locale.US, "%.2f", card.waterPercent / 100.0f).toFloat(),
                dateTime.toEpochMillis()
            )
        }
        // A null waterAmount counts as 0 in the total.
        val totalWater = batchList.sumOf { it.waterAmount ?: 0 }
        recordViewModel.waterBatch(WaterBatchReq(batchList)) { value ->
            if (value) {
                ToastHelper.showShort(StringUtils.getString(R.string.record_success))
                AnalyticsTracker.trackDrinkRecord(
                    totalWater,
                    "聊天页面文字消息"
                )
                // Cards are marked confirmed only after the batch succeeds, so a failed request
                // leaves them confirmable.
                for (card in content.dataList) {
                    card.confirmStatus = 2
                }
                msg.extraJson = GsonUtils.toJson(content)
                replaceMessage(pos, msg)
            }
        }
    }

    /**
     * Records one food card as a meal. The meal type, time and evaluate state are read from the
     * card's first food, so foodList must be non-empty. On success, the returned meal id and the
     * per-food ids are written back, and the message JSON is rebuilt.
     */
    fun showFoodCardConfirm(msg: AiChatMessage, foodCardList: List<FoodCardBean>, pos: Int, foodCardIndex: Int) {
        val foodCardBean = foodCardList.getOrNull(foodCardIndex) ?: return
        // Confirmation state is read from the first food only.
        if (foodCardBean.foodList.first().confirmStatus == 2) return
        val foodBeans = ArrayList<IntakeFood>()
        val mealTypeId = MealHelper.getMealTypeByName(foodCardBean.foodList.first().mealType)
        val dateTime = LocalDateTime.parse(
            foodCardBean.foodList.first().recordAt,
            DateTimeUtils.getFormatter(DateTimeUtils.getDateTimePattern())
        )
        for (foodBean in foodCardBean.foodList) {
            // Each food is marked confirmed in memory as it is converted, before the request is
            // sent.
            foodBean.confirmStatus = 2
            foodBeans.add(
                IntakeFood(
                    AIChatMessageManager.getMsgId(msg), 3,
                    foodBean.name.nullToEmpty(),
                    foodBean.intakeNumber,
                    foodBean.intakeNumberUnit.nullToEmpty(),
                    foodBean.intakeSize,
                    foodBean.intakeSizeUnit.nullToEmpty(),
                    foodBean.image.nullToEmpty(),
                    foodBean.calorie, foodBean.cabs,
                    foodBean.protein, foodBean.fat,
                    foodBean.location
                )
            )
        }
        // A progress dialog covers the request and is dismissed in the callback, whether or not it
        // succeeded.
        showDialog()
        recordViewModel.intake(
            mealType = mealTypeId,
            evaluateState = foodCardBean.foodList.firstOrNull()?.evaluateState,
            recordAt = dateTime.toEpochMillis(),
            suggestion = foodCardBean.boddiAll ?: "",
            messageId = msg.aiMsgId ?: "",
            foods = foodBeans
        ) { success, ids, mealId ->
            dismissDialog()
            if (success) {
                ToastHelper.showShort(StringUtils.getString(R.string.record_success))
                // hasEdit is true when any food on the card was added by hand.
                val hasEdit = foodCardBean.foodList.any {
                    it.isManuallyAdd == true
                }
                // The source label is "弹窗" when locationReqType is "2", otherwise "图片" when the
                // JSON has an image content_req_type, otherwise "聊天".
                AnalyticsTracker.trackEatRecord(
                    MealHelper.getMealName(mealTypeId),
                    if (foodCardBean.locationReqType == "2") "弹窗" else if (msg.extraJson.contains(
                            "\"content_req_type\":\"image\""
                        )
                    ) "图片" else "聊天",
                    if (foodCardBean.locationReqType == "2") "聊天页面的记饮食弹窗" else "聊天页面",
                    hasEdit
                )
                for ((idx, foodBean) in foodCardBean.foodList.withIndex()) {
                    foodBean.mealId = mealId
                    // Server ids are matched to foods by position, and a food without a returned
                    // id gets null.
                    foodBean.id = ids.getOrNull(idx)
                }
                val allFoods = ArrayList<AiFoodBean>()
                for (card in foodCardList) {
                    allFoods.addAll(card.foodList)
                }
                // The rebuilt content is typed "card" and concatenates the foods of every card, so
                // the whole message is rewritten, not only the confirmed card.
                val newMsg = AIChatRspContent(
                    allFoods.toList(), "card", "",
                    foodCardBean.contentReqType ?: "",
                    foodCardBean.locationReqType,
                    foodCardBean.boddiAll ?: ""
                )
                msg.extraJson = GsonUtils.toJson(newMsg)
                replaceMessage(pos, msg)
            }
        }
    }

    /**
     * 确认记录运动卡片
     */
    fun showSportConfirm(sportMsg: AiChatMessage, sportContent: AISportContent, pos: Int) {
        // Records all sport cards in one batch, every exercise stamped with the first card's time.
        // It is blocked once that first card is confirmed, and the cards are marked confirmed only
        // after the batch succeeds.
        val card = sportContent.dataList.getOrNull(0) ?: return
        if (card.confirmStatus == 2) return
        AnalyticsTracker.trackUiClick("聊天页面-确认记录按钮", "运动")
        val dateTime = LocalDateTime.parse(
            card.recordAt,
            DateTimeUtils.getFormatter(DateTimeUtils.getDateTimePattern())
        )
        val exerciseList = sportContent.dataList.map { item ->
            Exercise(
                item.name,
                item.icon,
                item.duration,
                item.calorie,
                dateTime.toEpochMillis()
            )
        }
        recordViewModel.exerciseBatch(ExerciseBatchReq(exerciseList)) { value ->
            if (value) {
                ToastHelper.showShort(StringUtils.getString(R.string.record_success))
                AnalyticsTracker.trackSportsRecord(
                    dateTime.formatSmartTime(false),
                    if (sportContent.locationReqType == "2") "聊天页面的记运动弹窗" else "聊天页面文字消息"
                )
                for (item in sportContent.dataList) {
                    item.confirmStatus = 2
                }
                sportMsg.extraJson = GsonUtils.toJson(sportContent)
                replaceMessage(pos, sportMsg)
            }
        }
    }

    /**
     * Runs after the user confirms the delete. The card is removed from the content first. If it
     * was the last card, the message is deleted remotely and then locally, and its row is removed
     * only on remote success. Otherwise the shorter content is written back. Exceptions, such as a
     * bad index, are logged.
     */
    fun showDrinkDeleteDialog(msg: AiChatMessage, content: AIDrinkContent, pos: Int, cardIndex: Int) {
        CommonDialog.showDeleteDrinkDialog(this@AIChatActivity) {
            runCatching {
                content.dataList.removeAt(cardIndex)
                if (content.dataList.isEmpty()) {
                    // The local delete and the row removal happen only after the remote delete
                    // reports success.
                    AIChatMessageManager.deleteRemoteMessage(message = msg) { success ->
                        if (success) {
                            AIChatMessageManager.deleteMessage(lifecycleScope, msg)
                            messages.removeAt(pos)
                            adapter.notifyItemRemoved(pos)
                        }
                    }
                } else {
                    msg.extraJson = GsonUtils.toJson(content)
                    replaceMessage(pos, msg)
                }
            }.onFailure { AnalyticsTracker.logError(it) }
        }
    }

    /**
     * Confirmed weight cards cannot be edited. The edit replaces the card at cardIndex, and the
     * content is rebuilt as a "weight_card" WeightContent that keeps the original locationReqType.
     */
    fun showWeightEditDialog(msg: AiChatMessage, weightContent: WeightContent, weightList: MutableList<AiWeightCardBean>, pos: Int, cardIndex: Int) {
        val card = weightList.getOrNull(cardIndex) ?: return
        if (card.confirmStatus == 2) return
        WeightDetailsConfirmDialog.show(this@AIChatActivity, card) { editedCard ->
            AnalyticsTracker.trackWeightRecordOp("聊天页面", 3, deleteSource = null)
            weightList[cardIndex] = editedCard
            msg.extraJson = GsonUtils.toJson(
                WeightContent("weight_card", weightContent.locationReqType, weightList)
            )
            replaceMessage(pos, msg)
        }
    }

    /**
     * Same flow as the drink delete, applied to the weight list: the card is removed, then the
     * whole message is deleted if the list is empty, or the reduced list is saved.
     */
    fun showWeightDeleteDialog(msg: AiChatMessage, weightContent: WeightContent, weightList: MutableList<AiWeightCardBean>, pos: Int, cardIndex: Int) {
        CommonDialog.showDeleteWeightDialog(this@AIChatActivity) {
            runCatching {
                AnalyticsTracker.trackWeightRecordOp("聊天页面", 1, deleteSource = "聊天页面")
                weightList.removeAt(cardIndex)
                if (weightList.isEmpty()) {
                    AIChatMessageManager.deleteRemoteMessage(message = msg) { success ->
                        if (success) {
                            AIChatMessageManager.deleteMessage(lifecycleScope, msg)
                            messages.removeAt(pos)
                            adapter.notifyItemRemoved(pos)
                        }
                    }
                } else {
                    msg.extraJson = GsonUtils.toJson(
                        WeightContent("weight_card", weightContent.locationReqType, weightList)
                    )
                    replaceMessage(pos, msg)
                }
            }.onFailure { AnalyticsTracker.logError(it) }
        }
    }

    /**
     * Unlike the drink and sport date dialogs, only the card at cardIndex is redated, keeping its
     * time of day.
     */
    fun showWeightDateDialog(msg: AiChatMessage, weightContent: WeightContent, weightList: MutableList<AiWeightCardBean>, pos: Int, cardIndex: Int) {
        val card = weightList.getOrNull(cardIndex) ?: return
        if (card.confirmStatus == 2) return
        val recordAt =
            LocalDateTime.parse(card.recordAt, DateTimeUtils.getFormatter(DateTimeUtils.getDateTimePattern()))
        UpdateWeightDatetimeDialog.show(
            this@AIChatActivity,
            recordAt.toLocalDate()
        ) { date ->
            val updatedTime = LocalDateTime.of(date, recordAt.toLocalTime())
            AnalyticsTracker.trackWeightRecordOp(
                "聊天页面",
                2,
                updatedTime.toEpochMillis(), null
            )
            weightList.getOrNull(cardIndex)?.recordAt = updatedTime.formatDateTime()
            msg.extraJson = GsonUtils.toJson(
                WeightContent("weight_card", weightContent.locationReqType, weightList)
            )
            replaceMessage(pos, msg)
        }
    }

    /**
     * The card is marked confirmed, written back and persisted only after saveWeightRecord
     * succeeds, so a failed save leaves it confirmable.
     */
    fun showWeightConfirm(msg: AiChatMessage, weightContent: WeightContent, weightList: MutableList<AiWeightCardBean>, pos: Int, cardIndex: Int) {
        val card = weightList.getOrNull(cardIndex) ?: return
        if (card.confirmStatus == 2) return
        AnalyticsTracker.trackUiClick("聊天页面-确认记录按钮", "体重")
        saveWeightRecord(card) {
            card.confirmStatus = 2
            weightList[cardIndex] = card
            msg.extraJson = GsonUtils.toJson(
                WeightContent("weight_card", weightContent.locationReqType, weightList)
            )
            AnalyticsTracker.trackWeightRecord(
                card.recordAt,
                "聊天页面文字消息"
            )
            replaceMessage(pos, msg)
        }
    }

    /**
     * Parses the card time and passes its epoch millis and the scaled weight to
     * recordViewModel.removeWeightRecord. The weight is scaled with scaleByFiveHundred when
     * isJin() and with scaleByThousand otherwise. On success it shows a toast, refreshes user info
     * when the date is today, and then runs onSaved.
     */
    fun saveWeightRecord(card: AiWeightCardBean, onSaved: () -> Unit) {
        val dateTime = LocalDateTime.parse(
            card.recordAt,
            DateTimeUtils.getFormatter(DateTimeUtils.getDateTimePattern())
        )
        recordViewModel.removeWeightRecord(
            dateTime.toEpochMillis(),
            if (card.isJin()) card.weight.scaleByFiveHundred() else card.weight.scaleByThousand()
        ) { success ->
            if (success) {
                ToastHelper.showShort(StringUtils.getString(R.string.record_success))
                // User info is refreshed only for a weight dated today.
                if (dateTime.toLocalDate().isToday()) {
                    userInfoViewModel.refreshUserInfo()
                }
                onSaved()
            }
        }
    }

    /**
     * Confirmed sport cards cannot be edited. The edited card replaces the one at cardIndex, and
     * the content is written back.
     */
    fun showSportEditDialog(msg: AiChatMessage, sportContent: AISportContent, pos: Int, cardIndex: Int) {
        val card = sportContent.dataList.getOrNull(cardIndex) ?: return
        if (card.confirmStatus == 2) return
        SportEditDialog.show(
            this@AIChatActivity,
            card
        ) { editedCard, source ->
            AnalyticsTracker.trackSportsRecordOp(source, 2, "聊天页面", null)
            sportContent.dataList[cardIndex] = editedCard
            msg.extraJson = GsonUtils.toJson(sportContent)
            replaceMessage(pos, msg)
        }
    }

    /**
     * The new date goes to every sport card, keeping the first card's time of day, and is blocked
     * once that first card is confirmed.
     */
    fun showSportDateDialog(msg: AiChatMessage, sportContent: AISportContent, pos: Int) {
        val card = sportContent.dataList.getOrNull(0) ?: return
        if (card.confirmStatus == 2) return
        val recordAt =
            LocalDateTime.parse(card.recordAt, DateTimeUtils.getFormatter(DateTimeUtils.getDateTimePattern()))
        UpdateSportDatetimeDialog.show(
            this@AIChatActivity,
            recordAt.toLocalDate()
        ) { date ->
            val updatedTime = LocalDateTime.of(date, recordAt.toLocalTime())
            AnalyticsTracker.trackSportsRecordOp(
                "日期", 2, "聊天页面", null
            )
            for (sportCard in sportContent.dataList) {
                sportCard.recordAt = updatedTime.formatDateTime()
            }
            msg.extraJson = GsonUtils.toJson(sportContent)
            replaceMessage(pos, msg)
        }
    }

    /**
     * Same flow as the drink delete, preceded by a delete analytics event.
     */
    fun showSportDeleteDialog(msg: AiChatMessage, content: AISportContent, pos: Int, cardIndex: Int) {
        CommonDialog.showDeleteSportDialog(this@AIChatActivity) {
            runCatching {
                AnalyticsTracker.trackSportsRecordOp("", 1, null, "聊天页面")
                content.dataList.removeAt(cardIndex)
                if (content.dataList.isEmpty()) {
                    AIChatMessageManager.deleteRemoteMessage(message = msg) { success ->
                        if (success) {
                            AIChatMessageManager.deleteMessage(lifecycleScope, msg)
                            messages.removeAt(pos)
                            adapter.notifyItemRemoved(pos)
                        }
                    }
                } else {
                    msg.extraJson = GsonUtils.toJson(content)
                    replaceMessage(pos, msg)
                }
            }.onFailure { AnalyticsTracker.logError(it) }
        }
    }

    /**
     * A reward of zero or less shows no dialog.
     */
    fun showRewardCoin(changeTokens: Int) {
        if (changeTokens > 0) {
            RewardCoinDialog.show(this@AIChatActivity, changeTokens)
        }
    }

    /**
     * Card types are matched by chatType first. Image rows are split by sender, and leading cards
     * get their own binder. Any other sender row is sender text, and everything left is AI text.
     */
    fun getRowType(position: Int, item: AiChatMessage): KClass<out ItemViewDelegate<AiChatMessage, *>> = when {
        item.chatType == AiChatMessage.ROW_DRINK -> DrinkCardBinder::class
        item.chatType == AiChatMessage.ROW_SPORT -> SportCardBinder::class
        item.chatType == AiChatMessage.ROW_FOOD -> FoodCardBinder::class
        item.chatType == AiChatMessage.ROW_WEIGHT -> WeightCardBinder::class
        item.chatType == AiChatMessage.ROW_IMAGE ->
            if (item.isSender()) SenderImageBinder::class else AiImageBinder::class
        item.chatType == AiChatMessage.ROW_LEADING_CARD -> LeadingCardBinder::class
        item.isSender() -> SenderTextBinder::class
        else -> AiTextBinder::class
    }

    /**
     * Delivered on the main thread, so the list can be edited directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun aiResponse(event: AiResponseEvent) {
        onAiMsgReceive(event.message)
    }

    /**
     * With byAiMsgId it removes the last row with that aiMsgId, otherwise the last row with that
     * uuid. When nothing matches, the index is −1 and goes to removeAtSafely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeMessage(event: RemoveMessageEvent) {
        val index = if (event.byAiMsgId) {
            indexOfLastAiMsg(event.message.aiMsgId)
        } else {
            messages.indexOfLast { it.uuid == event.message.uuid }
        }
        messages.removeAtSafely(index)
        adapter.notifyDataSetChanged()
    }

    /**
     * Food scan rows refresh the free count. The scanned message is appended without a typewriter
     * print and skips the print queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scanFoodSuccess(event: ScanFoodSuccessEvent) {
        if (event.message.chatType == AiChatMessage.ROW_FOOD) {
            AIChatMessageManager.refreshFreeCount()
        }
        insertMessage(event.message, false)
    }

    /**
     * Writes the new extraJson onto the row with the matching aiMsgId and redraws the last row
     * with that id. A missing id does nothing, and exceptions are logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMessage(event: UpdateMessageEvent) {
        runCatching {
            val index = indexOfLastAiMsg(event.message.aiMsgId)
            if (index != -1 && index <= messages.lastIndex) {
                messages.firstOrNull { it.aiMsgId == event.message.aiMsgId }?.extraJson = event.message.extraJson
                adapter.notifyItemChanged(index)
            }
        }.onFailure { AnalyticsTracker.logError(it) }
    }

    /**
     * Unregisters the keyboard listener and EventBus, stops the hint loop and cancels the running
     * hint animation, so no callback reaches the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacks(hintRunnable)
        hintAnimator?.cancel()
    }

    /**
     * Re-reads the free count when the activity comes back to the front, such as after returning
     * from MembershipActivity.
     */
    override fun onRestart() {
        super.onRestart()
        AIChatMessageManager.refreshFreeCount()
    }

    private fun onKeyboardHeightChanged(h: Int) {
        // The raw keyboard height is used only as a fallback when no IME inset is reported.
        adjustInputHeight(getBottomInset(h))
    }

    /**
     * Any height other than dimenPx clears keyboardShown and scrolls to the bottom. The spacer is
     * then resized to h in every case.
     */
    fun adjustInputHeight(h: Int) = with(binding) {
        if (h != dimenPx) {
            keyboardShown = false
            scrollToBottomDelayed()
        }
        viewBottomSpace.layoutParams.height = h
        viewBottomSpace.requestLayout()
    }

    /**
     * Only one send may be in flight. While AIChatMessageManager reports that a send is running, a
     * tap only shows a toast.
     */
    fun onSendClick(view: View) {
        AnalyticsTracker.trackUiClick("聊天页面-点击发送消息")
        if (AIChatMessageManager.isSending()) {
            ToastHelper.showShort(getString(R.string.slow_))
            return
        }
        sendInputText()
    }

    /**
     * Opens a resend confirmation dialog for the failed message, and onResendMsgConfirmed runs
     * only if the user confirms.
     */
    fun showResendDialog(failedMsg: AiChatMessage) {
        AnalyticsTracker.trackUiClick("聊天页面-点击重新发送")
        CommonDialog.showResendMessageDialog(this@AIChatActivity) {
            onResendMsgConfirmed(failedMsg)
        }
    }

    /**
     * Applies the same quota gate as onMsgSend, then replaces the failed row with a copy that has
     * a fresh uuid, current createTime, nanoTime sortOrder and sendStatus 0. The copy is placed at
     * the bottom without a typewriter print, a placeholder is added, and both the old and new
     * messages go to sendFailedMessage.
     */
    private fun onResendMsgConfirmed(failedMsg: AiChatMessage) {
        AnalyticsTracker.trackAiChatSendMessage(if (failedMsg.imgUrl.isEmpty()) "文字" else "图片", true)
        if (!UserHelper.isVip() && AIChatMessageManager.getRemainFreeCount() <= 0) {
            KeyboardUtils.hideSoftInput(this@AIChatActivity)
            binding.etInput.hideKeyboard()
            MembershipActivity.launch(this@AIChatActivity, "AI聊天")
            return
        }
        // The failed row is removed by uuid, and the copy is appended at the end, not at the old
        // position.
        val foundIdx = messages.indexOfFirst { it.uuid == failedMsg.uuid }
        if (foundIdx != -1) {
            messages.removeAt(foundIdx)
            adapter.notifyItemRemoved(foundIdx)
        }
        val newMsg = failedMsg.copy(
            uuid = UUID.randomUUID().toString(),
            createTime = System.currentTimeMillis(),
            sortOrder = System.nanoTime(),
            sendStatus = 0
        )
        if (!UserHelper.isVip()) {
            val remain = AIChatMessageManager.getRemainFreeCount() - 1
            newMsg.freeCountLess = remain
            AIChatMessageManager.setRemainFreeCount(remain)
        }
        insertMessage(newMsg, needPrint = false)
        addSendingMessage()
        AIChatMessageManager.sendFailedMessage(null, failedMsg, newMsg)
    }

    /**
     * Slides the whole input 30 px up while fading it out over 200 ms, swaps the hint, then slides
     * it in from 30 px below while fading in over another 200 ms.
     */
    fun startHintAnimation() {
        hintAnimator?.cancel()

        val nextIndex = (hintIndex + 1) % hintTexts.size

        // 向上滑出动画
        val outAnim = ValueAnimator.ofFloat(0f, -30f).apply {
            duration = 200
            addUpdateListener {
                val v = it.animatedValue as Float
                binding.etInput.translationY = v
                // alpha follows the offset: 0 → 1, −15 → 0.5, −30 → 0.
                binding.etInput.alpha = 1f + v / 30f // 渐隐
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}

                // onAnimationEnd also runs after cancel(), so a cancelled slide-out still swaps
                // the hint and plays the slide-in.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 换文本
                    binding.etInput.hint = hintTexts[nextIndex]

                    // 准备从底部进入
                    binding.etInput.translationY = 30f
                    binding.etInput.alpha = 0f

                    // 向上滑入动画
                    val inAnim = ValueAnimator.ofFloat(30f, 0f).apply {
                        duration = 200
                        addUpdateListener {
                            val v = it.animatedValue as Float
                            binding.etInput.translationY = v
                            // The mirror of the slide-out: at 30 alpha is 0, and at 0 alpha is
                            // back to 1.
                            binding.etInput.alpha = 1f - v / 30f
                        }
                    }
                    inAnim.start()
                }
            })
        }

        // Only the slide-out is kept here, so the cancel calls reach it and not the slide-in.
        hintAnimator = outAnim
        outAnim.start()
    }

    private var hintAnimator: ValueAnimator? = null

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // Records the launch event, then starts the chat screen with a plain intent that
            // carries no extras.
            AnalyticsTracker.trackUiLaunch("ai聊天页面")
            val intent = Intent(context, AIChatActivity::class.java)
            context.startActivity(intent)
        }
    }
}
