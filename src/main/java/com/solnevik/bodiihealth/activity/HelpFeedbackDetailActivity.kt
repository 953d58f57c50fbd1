/*
 * Shows a single FAQ entry. The title passed by the caller appears at once, then FaqViewModel
 * loads the detail for the id, and showFaq overwrites both title and content when it arrives.
 * start packs the id and title into the intent extras that this page reads.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.FaqViewModel
import com.solnevik.bodiihealth.beans.resp.Faq
import com.solnevik.bodiihealth.databinding.ActivityHelpFeedbackDetailBinding
import me.simple.nm.NiceActivity

/**
 * 常见问题详情页面
 * 接收一个id，和title,显示给定的标题，用id请求问题的详情
 */
class HelpFeedbackDetailActivity : NiceActivity<ActivityHelpFeedbackDetailBinding>() {
    companion object {
        private const val PARAM_ID = "param_id"
        private const val PARAM_TITLE = "param_title"

        fun start(context: Context, id: Int, title: String) {
            val intent = Intent(context, HelpFeedbackDetailActivity::class.java)
            intent.putExtra(PARAM_ID, id)
            intent.putExtra(PARAM_TITLE, title)
            context.startActivity(intent)
        }
    }

    private val viewModel: FaqViewModel by viewModels()

    /**
     * Read lazily from the intent; a missing extra yields 0, which initData treats as invalid.
     */
    private val paramId: Int by lazy {
        intent.getIntExtra(PARAM_ID, 0)
    }

    override fun initData() {
        // Ids of zero or below, including a missing extra, close the page without making any
        // request.
        if (paramId <= 0) {
            finish()
            return
        }
        viewModel.questionDetail(paramId)
    }

    override fun initParams() {
        binding.topNavBar.run {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                finish()
            }
        }
        // The caller's title keeps the header from being blank while the detail request runs.
        binding.tvQuestionTitle.text = intent.getStringExtra(PARAM_TITLE).orEmpty()
    }

    override fun initListener() {
        viewModel.faq.observe(this) {
            showFaq(it)
        }
    }

    /**
     * A null faq clears both fields to empty strings, which also replaces the caller's title.
     */
    private fun showFaq(faq: Faq?) {
        binding.tvQuestionTitle.text = faq?.title.orEmpty()
        binding.tvQuestionContent.text = faq?.content.orEmpty()
    }
}
