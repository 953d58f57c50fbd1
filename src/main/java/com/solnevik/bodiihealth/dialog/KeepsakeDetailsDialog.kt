/*
 * Shows one furniture item's details, or a captain keepsake when mark is 1, and lets the user
 * toggle its like status. A caller builds the dialog, then calls bindGoodsDetail, which fills the
 * views from the response, keeps it in goodsDetail and shows the dialog. Passing installCallback
 * switches to install mode: the button reads install, back presses and outside taps no longer
 * close the dialog, and confirming dismisses it before invoking the callback. A like tap goes
 * through updateLikeStatus, which calls the API and Room on IO, then updates goodsDetail and the
 * icon on Main.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import base.CoinBaseDialog
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp
import com.solnevik.bodiihealth.databinding.DialogKeepsakeDetailsBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.solnevik.bodiihealth.ktx.formatMillis as formatDate
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

class KeepsakeDetailsDialog(val ctx: Context, private val installCallback: (() -> Unit)? = null) :
    CoinBaseDialog(ctx) {

    private val binding by DialogViewBinding(DialogKeepsakeDetailsBinding::class.java)

    /**
     * Zero is returned because onCreate sets the content from the view binding's root instead of a
     * layout id.
     */
    override fun getLayoutId(): Int = 0

    // 存储当前家具信息（用于点赞API调用）
    var goodsDetail: GoodsDetailResp? = null

    /**
     * The content view is set before initView runs, and initView wires listeners on the views of
     * that same binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * In install mode back presses are swallowed, so the dialog leaves through the confirm button.
     */
    override fun onBackPressed() {
        if (installCallback != null) return
        super.onBackPressed()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the coin image a filled, rounded background in code, with the corner radius taken
        // from the dp_15 dimension in pixels.
        binding.coinImg.background = GradientDrawable().apply {
            this.setColor(ColorStateList.valueOf(Color.parseColor("#F4F0DB")))
            this.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_15).toFloat()
        }

        // 确认/安装按钮点击事件
        if (installCallback == null) {
            binding.confirmTv.text = context.getString(R.string.confirm_)
            binding.confirmTv.setThrottledClickListener {
                dismiss()
            }
        } else {
            binding.confirmTv.text = context.getString(R.string.install)
            val layoutParams =
                binding.ivBg.layoutParams as ConstraintLayout.LayoutParams
            // In install mode the background image's vertical bias is set to 0.4, shifting it
            // above the centre of its constraints.
            layoutParams.verticalBias = 0.4f
            binding.ivBg.layoutParams = layoutParams
            binding.confirmTv.setThrottledClickListener {
                dismiss()
                AnalyticsTracker.trackUiClick("家具购买成功弹窗-安装按钮")
                installCallback.invoke()
            }
        }

        // 弹窗关闭时统计
        setOnDismissListener {
            // The listener reads goodsDetail when the dialog closes, so nothing is logged if
            // bindGoodsDetail was never called or the item's mark is not 1.
            goodsDetail?.let { goods ->
                if (goods.mark == 1) {
                    AnalyticsTracker.trackUiClick("队长信物详情弹窗-关闭按钮")
                }
            }
        }

        // 有安装回调时点击外部不关闭
        binding.rootLayout.setThrottledClickListener {
            // A tap on the root layout closes the dialog only when there is no install callback.
            if (installCallback == null){
                dismiss()
            }
        }

        // 拦截日期区域的点击，避免传递到外部
        binding.tvDateTime.setThrottledClickListener { }

        // 收藏按钮点击事件
        binding.ivFav.setThrottledClickListener {
            // The new value flips on the current one: a likeStatus of 1 sends 0, and any other
            // value, null included, sends 1. Nothing is sent when goodsDetail or its furnitureId
            // is null.
            goodsDetail?.let { goods ->
                goods.furnitureId?.let { furnitureId ->
                    val currentLikeStatus = goods.likeStatus == 1
                    val newLikeStatus = if (currentLikeStatus) 0 else 1
                    updateLikeStatus(furnitureId, newLikeStatus)
                }
            }
        }
    }

    /**
     * 绑定家具详情数据
     */
    fun bindGoodsDetail(goodsDetailResp: GoodsDetailResp) {
        // 保存家具信息用于点赞
        this.goodsDetail = goodsDetailResp
        // 根据 mark 字段区分显示内容
        if (goodsDetailResp.mark == 1) {
            // mark == 1：显示队长信物
            binding.coinGroup.visible()
            binding.ivKeepsake.setImageResource(R.drawable.image_keepsake)
            binding.tvContent.setText(StringUtils.getString(R.string.dialog_keepsake_details_content_captain))
        } else {
            binding.coinGroup.gone()
            binding.tvContent.text = goodsDetailResp.furnitureText ?: ""
            // mark != 1：使用icon网络图片
            binding.ivKeepsake.loadUrl(goodsDetailResp.icon ?: "")
        }
        // A null name becomes an empty string and a null price becomes 0 before formatting.
        binding.tvTitle.setText(StringUtils.getString(R.string.dialog_keepsake_details_title_format, goodsDetailResp.name?:""))
        binding.tvCoin.setText(StringUtils.getString(R.string.dialog_keepsake_coin_format, goodsDetailResp.price?:0))
        // The date part is empty when acquiredAt is null or the formatter returns null.
        binding.tvDateTime.setText(
            StringUtils.getString(
                R.string.dialog_keepsake_details_date_time_format,
                goodsDetailResp.acquiredAt?.let { timestamp ->
                    formatDate(timestamp, "yyyy.MM.dd") ?: ""
                } ?: ""
            ))

        // 根据 likeStatus 设置收藏图标
        binding.ivFav.setImageResource(
            if (goodsDetailResp.likeStatus == 1) R.drawable.ic_room_good_details_fav_selected
            else R.drawable.ic_room_good_details_fav_normal
        )

        // Binding ends by showing the dialog, so each call both refreshes the views and shows the
        // dialog.
        show()
    }

    /**
     * 更新家具点赞状态
     */
    private fun updateLikeStatus(furnitureId: String, likeStatus: Int) {
        // Exceptions that are not caught in the coroutine go to NetHelper.handleError.
        val handler = CoroutineErrorHandler()
        // The scope is created per call and is not tied to the dialog, so the request may finish
        // after dismissal; the isShowing check below covers that.
        CoroutineScope(Dispatchers.Main).launchInScope(handler) {
            val resp = withContext(Dispatchers.IO) {
                // Room number 1 is sent when there is no cached room info.
                val roomId = RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1
                val params = mapOf(
                    "furnitureId" to furnitureId,
                    "roomNumber" to roomId,
                    "likeStatus" to likeStatus
                )
                val resp = NetHelper.apiService.likeFurniture(params)
                // The Room cache is written only after the server accepts the change, and still on
                // the IO dispatcher.
                if (resp.isSuccessful) {
                    // 更新成功后, 更新本地缓存
                    AppDatabaseManager.updateGoodsDetailLikeStatus(furnitureId, likeStatus)
                }
                resp
            }
            // On success goodsDetail gets the new status even if the dialog has closed, while the
            // icon is redrawn only while it is showing, and any error there is logged.
            if (resp.isSuccessful) {
                // 更新本地缓存的 likeStatus
                goodsDetail?.likeStatus = likeStatus
                // 更新UI
                if (!isShowing) return@launchInScope
                runCatching {
                    binding.ivFav.setImageResource(
                        if (likeStatus == 1) R.drawable.ic_room_good_details_fav_selected
                        else R.drawable.ic_room_good_details_fav_normal
                    )
                }.onFailure { AnalyticsTracker.logError(it) }
            } else {
                // On failure the server message is shown and the local state is left as it was, so
                // the next tap sends the same new status again.
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    // 协程异常处理器
    private inner class CoroutineErrorHandler : CoroutineExceptionHandler {
        /**
         * Using the CoroutineExceptionHandler key lets the coroutine context find this object as
         * its exception handler.
         */
        override val key = CoroutineExceptionHandler
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception)
        }
    }
}
