/*
 * Shows one URL in a JavaScript-enabled WebView inside a NiceActivity screen. Callers start it
 * through the companion launch, which packs the URL and a specialAnim flag into the Intent.
 * initParams reads both back. The flag decides whether custom animations play when the screen
 * opens and again when back navigation closes it.
 */
package com.solnevik.bodiihealth.web

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ActivitySimpleWebViewBinding
import kotlin.jvm.JvmStatic
import me.simple.nm.NiceActivity

class SimpleWebViewActivity : NiceActivity<ActivitySimpleWebViewBinding>() {

    companion object {

        /**
         * The extra keys "url" and "specialAnim" must match the ones initParams reads; a missing
         * url ends up loading an empty string.
         */
        @JvmStatic
        fun launch(context: Context, url: String,  specialAnim: Boolean = false) {
            val intent = Intent(context, SimpleWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("specialAnim", specialAnim)
            }
            // With specialAnim, the opening transition uses the activity_slide_in_left and
            // activity_slide_out_right animations, passed as ActivityOptions.
            if (specialAnim) {
                context.startActivity(
                    intent,
                    ActivityOptions.makeCustomAnimation(
                        context,
                        R.anim.activity_slide_in_left,
                        R.anim.activity_slide_out_right
                    ).toBundle()
                )
            } else {
                context.startActivity(intent)
            }
        }
    }

    private var specialAnim = false

    override fun initParams() {
        // Kept in a field because onBackPressed needs it later to choose the closing transition.
        specialAnim = intent?.getBooleanExtra("specialAnim", false) ?: false
        with(binding) {
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = PageFinishedClient()
            webView.loadUrl(intent.getStringExtra("url") ?: "")
        }
    }

    override fun initData() {}

    override fun initListener() {}

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so it applies to the finish that call starts. API 34 and
        // up uses overrideActivityTransition; older versions use the deprecated
        // overridePendingTransition.
        if (specialAnim) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    R.anim.activity_re_enter_from_left,
                    R.anim.activity_finish_to_right
                )
            } else {
                overridePendingTransition(R.anim.activity_re_enter_from_left, R.anim.activity_finish_to_right)
            }
        }
    }
}
