/*
 * Shows a list of FAQ questions loaded through FaqViewModel and lets the user open one of them or
 * contact customer service through WeChat. initData asks the view model to load the list.
 * initListener observes the resulting LiveData, and showQuestions copies each emitted list into
 * the list that backs the MultiTypeAdapter. initParams builds the top bar, sets up the
 * RecyclerView and registers the row binder, whose click opens HelpFeedbackDetailActivity with the
 * question's id and title.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.FaqViewModel
import com.solnevik.bodiihealth.beans.resp.QuestionItemResp
import com.solnevik.bodiihealth.databinding.ActivityHelpFeedbackBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import app.itemBinder.HelpFeedbackQuestionBinder
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

/**
 * 应用内的题目的列表页面
 * 列表的每一项在点击后，结果会返回 请求id,和标题返回给 [HelpFeedbackDetailActivity]
 * 通过id请求题目的详情
 */
class HelpFeedbackActivity : NiceActivity<ActivityHelpFeedbackBinding>() {
    companion object {
        fun start(context: Context) {
            // Records a click event before launching; the intent carries no extras.
            AnalyticsTracker.trackUiClick("帮助与反馈")
            context.startActivity(Intent(context, HelpFeedbackActivity::class.java))
        }
    }

    private val viewModel: FaqViewModel by viewModels()

    /**
     * Backing list shared by reference with the adapter; it is changed in place, so the adapter
     * sees changes only after a notify call.
     */
    private val questions = mutableListOf<QuestionItemResp>()

    /**
     * The adapter holds this same list instance, so showQuestions must clear and refill it rather
     * than assign a new list.
     */
    private val adapter = MultiTypeAdapter(questions)

    override fun initData() {
        viewModel.questionList()
    }

    override fun initParams() {
        binding.topNavBar.run {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                finish()
            }
            val title = TextView(this@HelpFeedbackActivity)
            title.gravity = Gravity.CENTER
            title.text = getString(R.string.help_feedback_title)
            title.setTextColor(ContextCompat.getColor(this@HelpFeedbackActivity, R.color.black80))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            title.typeface = this@HelpFeedbackActivity.getTypefaceForWeight(600)
            setCenterView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            setRightIcon(R.drawable.icon_help_report) {
                openWechatService()
            }
        }

        binding.rvQuestions.run {
            layoutManager = LinearLayoutManager(this@HelpFeedbackActivity)
            adapter = this@HelpFeedbackActivity.adapter
            addVerticalGap(resources.getDimensionPixelSize(R.dimen.dp_8))
        }
        // Each row click hands that row's QuestionItemResp to openQuestionDetail.
        adapter.register(HelpFeedbackQuestionBinder { openQuestionDetail(it) })
    }

    override fun initListener() {
        viewModel.questionList.observe(this) {
            showQuestions(it)
        }
    }

    /**
     * Replaces the whole contents and triggers a full refresh. An empty list hides the
     * RecyclerView and a non-empty one shows it again, so a later non-empty load can bring it
     * back.
     */
    private fun showQuestions(list: List<QuestionItemResp>) {
        questions.clear()
        questions.addAll(list)
        adapter.notifyDataSetChanged()
        if (list.isEmpty()) {
            binding.rvQuestions.gone()
        } else {
            binding.rvQuestions.visible()
        }
    }

    private fun openQuestionDetail(it: QuestionItemResp) {
        // A null id stops here with no tracking and no navigation; the value is converted to Int
        // because start takes an Int.
        val id = it.id?.toInt() ?: return
        AnalyticsTracker.trackUiClick("帮助与反馈-" + it.title)
        // A null title is passed as an empty string, which the detail page shows until its own
        // request returns.
        HelpFeedbackDetailActivity.start(this, id = id, title = it.title.orEmpty())
    }

    private fun openWechatService() {
        AnalyticsTracker.trackUiClick("帮助与反馈-联系我们")
        // 微信appid
        val wechatAppId = "YOUR_WECHAT_APP_ID"
        // A new API instance is created on every tap of the right icon.
        val api = WXAPIFactory.createWXAPI(this, wechatAppId)
        if (api.isWXAppInstalled) {
            // 检查当前微信是否支持调起客服
            val wxSDKVersion = api.wxAppSupportAPI
            // The request is sent only when the installed WeChat reports a support level at or
            // above this threshold; below it the tap does nothing and no message is shown.
            if (wxSDKVersion >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                //企业微信的corpId
                req.corpId = AppCache.getSysConfig()?.aiKfAppId ?: "YOUR_WECOM_CORP_ID"
                //客服URL
                req.url = AppCache.getSysConfig()?.aiKfUrl
                    ?: "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                api.sendReq(req)
            }
        } else {
            // Reached only when WeChat is not installed; an installed but older WeChat is handled
            // silently by the check above.
            ToastHelper.showShort(StringUtils.getString(R.string.toast_please_install_wechat))
        }
    }
}
