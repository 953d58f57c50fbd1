/*
 * Shows a purchase-success popup with the item's name, icon and an animation. The generic data
 * passed to showGoods decides its behaviour: a GoodsDataResp locks the dialog against outside taps
 * and Back, then closes it on a timer. A Skin shows the confirm button. Every dismissal removes
 * any pending timer and then hands the stored data to onResult.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.beans.resp.Skin
import com.solnevik.bodiihealth.databinding.DialogBuyGoodsSuccessLayoutBinding
import com.solnevik.bodiihealth.helper.ImageLoader
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnThrottledClickListener
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import base.CoinBaseDialog

class BuyGoodsSuccessDialog<T>(
    val ctx: Context,
    private val confirm: () -> Unit,
    private val onResult: ((T) -> Unit)? = null,
    private val onTimeout: (() -> Unit)? = null,
) : CoinBaseDialog(ctx) {
    override fun getLayoutId(): Int = 0
    val binding: DialogBuyGoodsSuccessLayoutBinding by DialogViewBinding(DialogBuyGoodsSuccessLayoutBinding::class.java)

    /**
     * Set by showGoods and never cleared, so each later dismiss reports the same value again.
     */
    private var data: T? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            rootLayout.setOnThrottledClickListener {
                // A GoodsDataResp popup can't be closed by tapping outside; it waits for the
                // timer.
                if (data !is GoodsDataResp) {
                    dismiss()
                }
            }
            // An empty listener consumes taps on the animation so they don't fall through to
            // rootLayout's dismiss.
            animView.setOnThrottledClickListener {}
            confirmTv.setOnThrottledClickListener {
                confirm()
                dismiss()
            }
        }
    }

    fun showGoods(data: T?, icon: String, name: String) {
        this.data = data
        // show() comes first so the first showing runs onCreate and attaches the binding's views
        // before they are filled below.
        show()
        binding.confirmTv.run {
            if (data is Skin) {
                visible()
            } else {
                gone()
            }
        }
        binding.animView.playAnimation()
        if (data is GoodsDataResp) {
            // Removing before posting means a second showGoods restarts the 2000 ms countdown
            // instead of leaving two timers queued.
            binding.root.removeCallbacks(autoDismissTask)
            binding.root.postDelayed(
                autoDismissTask, 2000 //2秒后消失
            )
        }
        binding.run {
            nameTv.text = name
            ImageLoader.loadUrl(imageView, icon)
        }
    }

    private val autoDismissTask = Runnable {
        if (data is GoodsDataResp) {
            if (isShowing) {
                // dismiss() fires onResult before onTimeout runs, so callers see both, in that
                // order.
                dismiss()
                onTimeout?.invoke()
            }
        }
    }

    override fun dismiss() {
        binding.root.removeCallbacks(autoDismissTask)
        super.dismiss()
        // The data is delivered after super.dismiss(), on any close path: confirm, outside tap,
        // Back or timeout.
        data?.let {
            onResult?.invoke(it)
        }

    }

    override fun onBackPressed() {
        if (data !is GoodsDataResp) {
            super.onBackPressed()
        }

    }
}
