package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.AIChatViewModel
import com.solnevik.bodiihealth.beans.CommonStrIconBean
import com.solnevik.bodiihealth.beans.FoodDetailParams
import com.solnevik.bodiihealth.beans.resp.AIChatRspContent
import com.solnevik.bodiihealth.databinding.ActivityCameraBinding
import com.solnevik.bodiihealth.helper.AIChatMessageManager
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ImageCompressor
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.visible
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import app.itemBinder.MealTypeItemBinder
import event.ScanFoodSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import java.time.LocalTime

/**
 * 拍照识别：拍照或选图 -> 压缩上传 -> 抠图 -> 抠图飞入动效 -> 识别食物 -> 结果确认页
 */
class CameraActivity : NiceActivity<ActivityCameraBinding>() {

    companion object {
        /** 扫描态抠图内容边长占屏幕宽度的比例 */
        private const val SCAN_SIZE_RATIO = 0.6f

        fun start(context: Context, from: Int) {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    val viewModelFor: AIChatViewModel by viewModels()

    /** 拍照时间，用于统计识别耗时 */
    var lastTimestamp = 0L

    /** 3: 首页拍照识别, 4: 聊天页拍照识别 (FoodDetailParams.fromType) */
    private var from = 3
    private var mealType = 0
    private var uploadedUrl = ""
    private var navigated = false
    /** 聊天页拍照：问聊天的那张照片（消息） */
    private var chatQuestion: AiChatMessage? = null

    private val mealItems = mutableListOf<Any>()
    private val mealAdapter = MultiTypeAdapter(mealItems)

    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    fun getMealType(): Int = mealType

    override fun initParams() {
        from = intent.getIntExtra("from", 3)
        val now = LocalTime.now()
        mealType = MealHelper.getMealTypeForTime(now.hour, now.minute)

        binding.backBar.setStatesBarHeight()
        binding.backBar.setLeftIcon(R.drawable.ic_back) { finish() }
        binding.scanBackBar.setStatesBarHeight()
        binding.scanBackBar.setLeftIcon(R.drawable.ic_back) { finish() }

        binding.cameraView.setLifecycleOwner(this)

        mealAdapter.register(CommonStrIconBean::class.java, MealTypeItemBinder { type ->
            mealType = type
        })
        mealItems.add(CommonStrIconBean(getString(R.string.Breakfast), R.drawable.ic_record_data_breakfast))
        mealItems.add(CommonStrIconBean(getString(R.string.Lunch), R.drawable.ic_record_data_lunch))
        mealItems.add(CommonStrIconBean(getString(R.string.Dinner), R.drawable.ic_record_data_dinner))
        mealItems.add(CommonStrIconBean(getString(R.string.Snack), R.drawable.ic_record_data_snack))
        binding.mealList.layoutManager = GridLayoutManager(this, mealItems.size)
        binding.mealList.adapter = mealAdapter

        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) return@registerForActivityResult
            showDialog()
            launchTiedToLifecycle(ResetOnErrorHandler(this)) {
                val bitmap = withContext(Dispatchers.IO) {
                    ImageCompressor.decodeBitmapFromUri(this@CameraActivity, uri)
                }
                dismissDialog()
                bitmap?.let { compressedPicture(it) }
            }
        }
    }

    override fun initData() {
        // 原图上传完成：抠图
        viewModelFor.uploadedUrl.observe(this) { url ->
            uploadedUrl = url
            removeBackground(url)
        }
        // 抠图内容上传完成：识别食物，second 为餐次（聊天页拍照则问聊天）
        viewModelFor.pickedMedia.observe(this) { (url, type) ->
            if (from == 4) askChat(url, type) else scanFood(url, type)
        }
        if (from == 4) AIChatMessageManager.observeCameraResult(this) { onChatAnswer(it) }
        viewModelFor.errorMessage.observe(this) { msg ->
            ToastHelper.showShort(msg)
            resetScanUiFor()
        }
    }

    override fun initListener() {
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                result.toBitmap { bitmap ->
                    bitmap ?: return@toBitmap
                    launchTiedToLifecycle(ResetOnErrorHandler(this@CameraActivity)) {
                        compressedPicture(bitmap)
                    }
                }
            }
        })
        binding.ivTakePhoto.setThrottledClickListener {
            binding.cameraView.takePicture()
        }
        binding.ivSelectPhoto.setThrottledClickListener {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private fun removeBackground(url: String) {
        launchTiedToLifecycle(CutOutFailHandler(this)) {
            val resp = withContext(Dispatchers.IO) { removeImageBackground(url) }
            val cutOutUrl = resp.data?.result?.image_url
            if (!resp.isSuccessful || cutOutUrl.isNullOrEmpty()) {
                throw IllegalStateException(resp.msg)
            }
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(this@CameraActivity).asBitmap().load(cutOutUrl).submit().get()
            }
            binding.cutOutFullImageView.setImageBitmap(bitmap)
            binding.cutOutFullImageView.visible()
            CutOutAnimLauncherJob(
                bitmap = bitmap,
                contourExpandConfig = binding.cutOutImageView.getContourExpandConfig(true),
                endContentSize = (resources.displayMetrics.widthPixels * SCAN_SIZE_RATIO).toInt(),
                activity = this@CameraActivity
            ).run()
        }
    }

    private fun scanFood(url: String, type: Int) {
        launchTiedToLifecycle(ErrorStateHandler(this)) {
            val resp = withContext(Dispatchers.IO) { scanFromByteDance(url) }
            val duration = ((System.currentTimeMillis() - lastTimestamp) / 1000).toInt()
            val content = resp.data
            val foods = content?.dataList
            if (!resp.isSuccessful || foods.isNullOrEmpty()) {
                AnalyticsTracker.trackRecognizedFoods(false, duration, resp.msg)
                navigateToFoodConfirmWithType(FoodDetailParams.ERROR_NOT_FIND_FOOD)
                return@launchTiedToLifecycle
            }
            AnalyticsTracker.trackRecognizedFoods(true, duration, null)
            foods.forEach { it.mealType = MealHelper.getMealName(type) }
            openFoodResult(content, "")
        }
    }

    /**
     * 聊天页拍照：照片连同餐次作为聊天消息发出，回答（食物卡片）经 CameraCallbackHolder 回到这里
     */
    private fun askChat(url: String, type: Int) {
        val question = AiChatMessage.createUserMsg("", AiChatMessage.ROW_IMAGE, url, mealType = type)
        // A photo costs one free reply, as a typed question does; with none left the chat's answer is its error.
        if (!UserHelper.isVip() && AIChatMessageManager.getRemainFreeCount() > 0) {
            question.freeCountLess = AIChatMessageManager.getRemainFreeCount() - 1
            AIChatMessageManager.setRemainFreeCount(question.freeCountLess!!)
        }
        chatQuestion = question
        AIChatMessageManager.saveMessage(null, question)
        AIChatMessageManager.sendMessage(lifecycleScope, question)
    }

    /**
     * A food card goes to the chat (ScanFoodSuccessEvent, after the photo) and opens the result page; anything else
     * (the chat's error, shown by its toast) brings the camera back.
     */
    private fun onChatAnswer(answer: AiChatMessage) {
        val content = runCatching { GsonUtils.fromJson(answer.extraJson, AIChatRspContent::class.java) }.getOrNull()
        if (answer.chatType != AiChatMessage.ROW_FOOD || content?.dataList.isNullOrEmpty()) {
            resetScanUiFor()
            return
        }
        chatQuestion?.let { ScanFoodSuccessEvent(it).post() }
        ScanFoodSuccessEvent(answer).post()
        openFoodResult(content!!, answer.aiMsgId ?: "")
    }

    private fun openFoodResult(content: AIChatRspContent, messageId: String) {
        val params = FoodDetailParams(
            dataList = content.dataList.orEmpty().toMutableList(),
            messageId = messageId,
            key = "",
            canEditTitle = true,
            canEdit = true,
            evaluateState = null,
            mealId = null,
            boddiAll = content.boddiAll,
            contentReqType = content.content_req_type,
            locationReqType = content.locationReqType,
            fromType = from,
            mealTitle = content.mealTitle ?: ""
        )
        openFoodConfirm(params)
    }

    /**
     * 识别失败时打开结果页的失败态，type 为 FoodDetailParams 的错误类型
     */
    fun navigateToFoodConfirmWithType(type: Int) {
        val params = FoodDetailParams(
            dataList = mutableListOf(),
            messageId = "",
            key = "",
            canEditTitle = false,
            canEdit = false,
            evaluateState = null,
            mealId = null,
            boddiAll = null,
            contentReqType = null,
            locationReqType = null,
            fromType = from,
            scanError = true,
            scanErrorImage = uploadedUrl,
            scanErrorType = type
        )
        openFoodConfirm(params)
    }

    private fun openFoodConfirm(params: FoodDetailParams) {
        binding.scanFoodLottieView.cancelAnimation()
        navigated = true
        ScanFoodConfirmActivity.launch(this, params, true)
    }

    /**
     * 全屏展示拍到的原图
     */
    fun animateFullScreenImageFor() {
        binding.fullScreenImage.alpha = 0f
        binding.fullScreenImage.visible()
        binding.fullScreenImage.animate().alpha(1f).setDuration(300).start()
    }

    /**
     * 抠图内容从原位置飞到屏幕中间的扫描位置，结束后进入扫描态
     */
    fun showFlyingImageFor(bitmap: Bitmap) {
        binding.fullScreenImage.gone()
        binding.cutOutFullImageView.gone()
        val target = binding.targetFoodLayout
        target.post {
            val root = binding.root
            val endSize = root.width * SCAN_SIZE_RATIO
            val scale = endSize / maxOf(target.width, target.height, 1)
            val endX = (root.width - target.width) / 2f
            val endY = (root.height - target.height) / 2f
            target.animate()
                .x(endX)
                .y(endY)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(500)
                .setListener(ScanAnimEndListener(binding, resources.getDimensionPixelSize(R.dimen.dp_20)))
                .start()
        }
    }

    /**
     * 回到拍照态
     */
    fun resetScanUiFor() {
        dismissDialog()
        binding.scanFoodLottieView.cancelAnimation()
        binding.scanFoodLottieView.gone()
        binding.scanBackBar.gone()
        binding.decorBg.alpha = 0f
        binding.targetFoodLayout.animate().setListener(null).cancel()
        binding.targetFoodLayout.gone()
        binding.cutOutFullImageView.gone()
        binding.fullScreenImage.gone()
        binding.cutOutImageView.setSecondStrokeEnabled(false)
        binding.cameraView.visibility = View.VISIBLE
        binding.cameraView.open()
    }

    override fun onStop() {
        super.onStop()
        // 结果页已打开，拍照页不再保留
        if (navigated) finish()
    }
}
