/*
 * Runs a step-by-step onboarding questionnaire. It loads an ordered list of guide configs from
 * GuideHelper, maps each guideType to a binder that builds that page's view, and swaps pages
 * inside a container whose height is animated. The next button, NextStepEvent from EventBus and
 * the back key move currentPosition forward or back. Secondary and primary guide maps add overlay
 * animations in animContainer, and their binder callbacks resume the flow. At the end the answers
 * are packed into a GuideInfoReq and uploaded. uploadState and nextRequested let finishOrNext wait
 * for the upload or retry it before routing to MainActivity or GuideVipActivity.
 */
package com.solnevik.bodiihealth.activity.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.thinkingdata.analytics.TDAnalytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.UpdateSpineFileViewModel
import com.solnevik.bodiihealth.activity.vip.GuideVipActivity
import com.solnevik.bodiihealth.beans.EatingBean
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.beans.req.GuideInfoReq
import com.solnevik.bodiihealth.beans.resp.AppActiveRespWrapper
import com.solnevik.bodiihealth.databinding.ActivityNewUserGuideBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.FastHelper
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.helper.toTenthsFloat
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.yftracker.YfTrackerSdk
import guide.AgeBinder
import guide.EatItemBinder
import guide.EndAnimItemBinder
import guide.FirstMealTimeItemBinder
import guide.FullAnimItemBinder
import guide.GuideBaseBinder
import guide.GuideSexBinder
import guide.GuideSportAnimBinder
import guide.GuideStepListBinder
import guide.HeightBinder
import guide.DietMotivationBinder
import guide.KnowledgeEndBinder
import guide.KnowledgeTransitionStep2Binder
import guide.KnowledgeTransitionStep3Binder
import guide.SportTransition2GuideBinder
import guide.SportTransitionGuideBinder
import guide.StartItemBinder
import guide.TargetWeightItemBinder
import guide.WeightItemBinder
import guide.WeightTransitionGuideItemBinder
import guideitem.TextItemBinder
import guideitem.ChoiceItemBinder
import guideitem.PlainItemBinder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import event.NextStepEvent
import event.UserInfoEvent
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.invisible
import com.solnevik.bodiihealth.ktx.visible

class NewUserGuideActivity : NiceActivity<ActivityNewUserGuideBinding>() {


    /**
     * Only used to call update() once in initParams.
     */
    private val viewModel by viewModels<UpdateSpineFileViewModel>()

    /**
     * Index into guideList of the page being shown. It is changed only by goToNextGuide,
     * goToPreviousGuide and restartGuides.
     */
    internal var currentPosition = 0
    /**
     * Set by showGuide before any deferral, so restoreCurrentGuide can attach a page that was
     * built but not yet shown.
     */
    internal var currentGuide: GuideConfigData? = null
    /**
     * The view last passed to showGuideView. The next switch animates it out and removes it.
     */
    internal var previousGuideView: View? = null
    internal var currentGuideView: View? = null
    /**
     * Guide types whose page showGuide builds but does not attach on forward navigation. Such a
     * page becomes visible only when restoreCurrentGuide runs, which the motion and meal animation
     * binders call.
     */
    private val defaultTimes =  intArrayOf(11,7)
    private var guideList = mutableListOf<GuideConfigData>()
    /**
     * Set true at the start of every transition. Cleared when the new page's entrance animation
     * ends, or at once when no entrance animation runs.
     */
    var isAnimating = false
    /**
     * Moves IDLE -> UPLOADING -> SUCCESS or FAILED. From FAILED, a later finishOrNext starts
     * another upload.
     */
    private var uploadState = STATE_IDLE
    /**
     * Set when finishOrNext is called before the upload has succeeded, so a successful upload
     * calls finishOrNext again.
     */
    private var nextRequested = false
    /**
     * Read from the intent extra. It decides back-button behaviour, where the social channel comes
     * from, and where finishOrNext routes.
     */
    private var canBack = false
    companion object {
        const val STATE_IDLE = 0
        const val STATE_UPLOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAILED =  3
        /**
         * The canBack flag passed here is the only extra the activity reads.
         */
        @JvmStatic
        fun start(context: Context, canBack:Boolean){
            val intent = Intent(context, NewUserGuideActivity::class.java)
            intent.putExtra("canBack",canBack)
            context.startActivity(intent)
        }
    }

    /** 欢迎引导 */
    var welcomeGuide = StartItemBinder({
        binding.animContainer.gone()
        binding.animContainer.removeAllViews()
    },{
        if(!canBack){
            Handler(Looper.getMainLooper()).post {
                checkSocialMediaChannel()
            }
        }
    })

    /** 动画引导 */
    var motionGuide = GuideSportAnimBinder({
        restoreCurrentGuide()
    },{
        AnalyticsTracker.trackUiLaunch("引导-运动情况-运动节奏")
        binding.animContainer.gone()
        binding.animContainer.removeAllViews()
    })

    /** 落地页 */
    var landingGuide = FullAnimItemBinder({
        binding.animContainer.gone()
        binding.animContainer.removeAllViews()
        goToNextGuide()
    })

    /** 动画引导 */
    var mealAnimGuide = EatItemBinder({
        restoreCurrentGuide()
    },{
        AnalyticsTracker.trackUiLaunch("引导-饮食情况-第一餐")
        binding.animContainer.gone()
        binding.animContainer.removeAllViews()
    })

    /**
     * Its callback completes the flow through finishOrNext, which may first wait for the upload.
     */
    var reminderGuide = EndAnimItemBinder {
        finishOrNext()
    }

    /** 性别引导 */
    val genderGuide = GuideSexBinder()
    /** 年龄引导 */
    val ageGuide = AgeBinder()
    /** 身高引导 */
    val heightGuide = HeightBinder()
    /** 体重引导 */
    val weightGuide = WeightItemBinder()
    /** 潜力引导 */
    val potentialGuide = WeightTransitionGuideItemBinder()
    /** 目标体重引导 */
    val targetWeightGuide = TargetWeightItemBinder()
    /** 第一餐时间引导 */
    val firstMealGuide = FirstMealTimeItemBinder(8)
    /** 最后餐时间引导 */
    val lastMealGuide = FirstMealTimeItemBinder(20)
    /** 运动转场引导 */
    val exerciseGuide = SportTransitionGuideBinder()
    /** 运动转场引导2*/
    val flexGuide = SportTransition2GuideBinder()
    /**
     * Each constructor number equals the guide type these list binders are mapped to in
     * getGuideView.
     */
    val exerciseFreqGuide = GuideStepListBinder(TextItemBinder(7))
    val goalDaysGuide = GuideStepListBinder(TextItemBinder(8))
    val eatingSceneGuide = GuideStepListBinder(ChoiceItemBinder(13))
    val socialChannelGuide = GuideStepListBinder(ChoiceItemBinder(17))
    /** 问题引导 */
    val eatingProblemGuide = GuideStepListBinder(PlainItemBinder())
    /** 问题引导 */
    val fastingKnowledgeGuide = GuideStepListBinder(TextItemBinder(15))

    /** 转场引导 */
    val dietMotivationGuide = DietMotivationBinder()
    val dietChangeGuide = KnowledgeTransitionStep2Binder()
    val dietSuccessGuide = KnowledgeTransitionStep3Binder()

    /** 转场引导 */
    val bottomGuide = KnowledgeEndBinder {
        AnalyticsTracker.trackUiClick("引导-饮食情况-准备好了！")
        goToNextGuide()
    }



    override fun initData() {
        // The back button starts visible only when canBack. Otherwise showGuide toggles it per
        // position.
        binding.backBlurView.setStatesBarHeight()
        binding.backBlurView.setLeftIcon(R.drawable.icon_back){
            onBackPressed()
        }
        if(canBack){
            binding.backBlurView.getLeftButton().visible()
        }else{
            binding.backBlurView.getLeftButton().invisible()
        }

    }

    override fun initListener() {
        // Order per tap: bounds guard, click analytics, validation of the sex and target-weight
        // pages, then either a secondary overlay or the next page.
        binding.nextTv.setThrottledClickListener {
            if(currentPosition !in 0..guideList.lastIndex) return@setThrottledClickListener
            when(guideList[currentPosition].guideType){
                2->AnalyticsTracker.trackUiClick("引导-身体数据-性别-下一步")
                3->AnalyticsTracker.trackUiClick("引导-身体数据-年龄-下一步")
                4->AnalyticsTracker.trackUiClick("引导-身体数据-身高-下一步")
                5->AnalyticsTracker.trackUiClick("引导-身体数据-当前体重-下一步")
                9->AnalyticsTracker.trackUiClick("引导-身体数据-目标体重-下一步")
                11->AnalyticsTracker.trackUiClick("引导-饮食情况-第一餐-下一步")
                12->AnalyticsTracker.trackUiClick("引导-饮食情况-最后一餐-下一步")
            }

            when(guideList[currentPosition].guideType){
                18->AnalyticsTracker.trackUiClick("引导-身体数据-我有很大潜力")
                19->AnalyticsTracker.trackUiClick("引导-运动情况-我能瘦下来")
                50->AnalyticsTracker.trackUiClick("引导-运动情况-不易反弹!")
                20->AnalyticsTracker.trackUiClick("引导-饮食情况-我要合理饮食！")
                21->AnalyticsTracker.trackUiClick("引导-饮食情况-我要变瘦！")
                22->AnalyticsTracker.trackUiClick("引导-饮食情况-我一定能瘦！")
            }

            // On the sex page, an empty value blocks advancing with a toast.
            if(guideList[currentPosition].guideType==2){
                if(guideList[currentPosition].value.isNullOrEmpty()){
                    ToastHelper.showShort(getString(R.string.toast_select_sex))
                    return@setThrottledClickListener
                }
            }

            if(guideList[currentPosition].guideType==9){
                // When a value is missing, the defaults 55000 and 60000 let the check pass. For
                // example, a target of 70000 with a weight of 65000 shows the toast and stays on
                // the page.
                val targetWight = GuideHelper.getGuideValue(9)?:55000
                val weight = GuideHelper.getGuideValue(5)?:60000
                if(targetWight>=weight){
                    ToastHelper.showShort(getString(R.string.target_weight_max))
                    return@setThrottledClickListener
                }
            }
            // If GuideHelper has a secondary guide keyed by this type, only the overlay is shown.
            // Moving on then depends on that overlay binder's callbacks.
            GuideHelper.secondaryGuides[guideList[currentPosition].guideType]?.let {
                showAnimGuide(it.guideType,it)
            } ?: run {
                goToNextGuide()
            }
        }
    }

    override fun initParams() {
        viewModel.update()
        // A missing user cache counts as weight unit 1. uploadInfo later sends unit 1 when
        // GuideHelper.enabled and 2 otherwise.
        val weight =UserHelper.loadUserCache()?.weightUnit?:1
        GuideHelper.enabled = weight==1
        // The registration check stops a second register call if this runs again on the same
        // instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // canBack must be read before loadGuides, because the guide list is built from it.
        canBack = intent?.getBooleanExtra("canBack",false)?:false
        guideList = GuideHelper.loadGuides(canBack)
        restartGuides()
    }

    /** 已有广告归因时跳过首个社媒渠道页，否则上报该页曝光 */
    private fun checkSocialMediaChannel() {
        if (isAdDeviceIdPresent()) {
            if (guideList.firstOrNull()?.guideType == 17) {
                // After removing the page, restartGuides shows the new position 0, so the user
                // never sees the channel page.
                guideList.removeAt(0)
                restartGuides()
            }
            return
        }
        AnalyticsTracker.trackUiLaunch("引导-身体数据-社媒渠道")
    }

    fun isAdDeviceIdPresent():Boolean{
        // Takes the tracker SDK's active-app result, a JSON array string. A null result counts as
        // empty.
        val result = YfTrackerSdk.INSTANCE.create().getActiveAppResult()?.result ?: ""
        var adDeviceId = ""
        if(result.isNotEmpty()){
            val moshi = Moshi.Builder().build()
            val listType =  Types.newParameterizedType(List::class.java, AppActiveRespWrapper::class.java)
            val jsonAdapter:JsonAdapter<List<AppActiveRespWrapper>> = moshi.adapter(listType)
            // Moshi parses it as a list of AppActiveRespWrapper. Only the first element's
            // active.ad_device_id is looked at.
            val list = jsonAdapter.fromJson(result) ?: mutableListOf()
            if(list.isNotEmpty()){
                list[0].active?.ad_device_id?.let {
                    adDeviceId = it
                }
            }
        }
        // True only when a non-empty ad device id was found. An empty result, an empty list or a
        // null id all give false.
        return adDeviceId.isNotEmpty()
    }

    /**
     * Returns the same binder instance on every call for a type, so callers create a fresh view
     * holder each time. isFlowInfo controls page-view logging, and the navigation scans pass false
     * so probing logs nothing. Unknown types give null, and navigation skips them.
     */
    fun getGuideView(guideType: Int,isFlowInfo:Boolean): GuideBaseBinder<*>? = when (guideType) {
        1  -> welcomeGuide
        6  -> motionGuide
        50 -> flexGuide
        2  -> {if(isFlowInfo)AnalyticsTracker.trackUiLaunch("引导-身体数据-性别");genderGuide}
        3  -> ageGuide
        4  -> heightGuide
        5  -> weightGuide
        7  -> exerciseFreqGuide
        8  -> {if(isFlowInfo)AnalyticsTracker.trackUiLaunch("引导-运动情况-达成目标天数");goalDaysGuide}
        9  -> targetWeightGuide
        10  -> mealAnimGuide
        11 -> firstMealGuide
        12 -> {if(isFlowInfo)AnalyticsTracker.trackUiLaunch("引导-饮食情况-最后一餐");lastMealGuide}
        13 -> {if(isFlowInfo)AnalyticsTracker.trackUiLaunch("引导-饮食情况-用餐场景");eatingSceneGuide}
        14 -> {if(isFlowInfo)AnalyticsTracker.trackUiLaunch("引导-饮食情况-困扰问题");eatingProblemGuide}
        15 -> {if(isFlowInfo)AnalyticsTracker.trackUiLaunch("引导-饮食情况-轻断食了解程度");fastingKnowledgeGuide}
        16 -> reminderGuide
        17 -> socialChannelGuide
        18 -> potentialGuide
        19 -> exerciseGuide
        20 -> dietMotivationGuide
        21 -> dietChangeGuide
        22 -> dietSuccessGuide
        23 -> bottomGuide
        24 -> landingGuide
        else -> null
    }

    /**
     * Logs the overlay's own event for types 1, 6 and 10. getGuideView is called with true, so
     * some types log a second event. The holder is inflated against guideContainer but added to
     * animContainer. onBackPressed is ignored while that container is visible, until a binder
     * callback hides it.
     */
    fun showAnimGuide(guideType: Int,guide: GuideConfigData) {
        when(guideType){
            1 -> {AnalyticsTracker.trackUiLaunch("引导-开篇过渡页")}
            6 -> {AnalyticsTracker.trackUiLaunch("引导-运动情况-动画")}
            10 -> {AnalyticsTracker.trackUiLaunch("引导-饮食情况-动画")}
        }
        (getGuideView(guideType,true) as? GuideBaseBinder<RecyclerView.ViewHolder>)?.let{
            binding.animContainer.visible()
            val viewHolder = it.onCreateViewHolder(layoutInflater,binding.guideContainer)
            it.onBindViewHolder(viewHolder,guide)
            binding.animContainer.addView(viewHolder.itemView)
        }
    }

    /** 显示指定位置的引导页 */
    fun showGuide(position: Int, isBack: Boolean) {
        //首页不显示返回按钮
        if(!canBack){
            // When canBack is false, the back button is hidden on the first page only. This runs
            // before the range check.
            if(position>0){
                binding.backBlurView.getLeftButton().visible()
            }else{
                binding.backBlurView.getLeftButton().invisible()
            }
        }
        // Out of range, or a type with no binder, returns before currentGuide changes, leaving the
        // previous page state as it was.
        if (position !in 0 until guideList.size) return
        val guide = guideList[position]
        val guideView = getGuideView(guide.guideType,true) as? GuideBaseBinder<RecyclerView.ViewHolder>
        if(guideView == null ) return
        val holder = guideView.onCreateViewHolder(layoutInflater, binding.guideContainer)
        guideView.onBindViewHolder(holder, guide)
        val newView = holder.itemView
        currentGuide = guide
        currentGuideView = newView

        if (!isBack) {
            // Primary overlays play only when moving forward, so going back never replays them.
            GuideHelper.primaryGuides[guide.guideType]?.let {
                showAnimGuide(it.guideType,it)
            }
        }
        // Forward navigation to a deferred type stops here. The built view waits in
        // currentGuideView for restoreCurrentGuide.
        if(defaultTimes.contains(guide.guideType) && !isBack) return
        showGuideView(guide, newView)
    }


    /** 切换到下一步代码前将其动画标志设为忙状态 */
    fun goToNextGuide() {
        // Set before the scan, so it is also true when the flow ends in finishOrNext.
        isAnimating = true
        if (currentPosition < guideList.size - 1) {
            var nextIndex = currentPosition + 1
            // Skips entries whose type has no binder. For example, with size 5 and currentPosition
            // 3, if index 4 has an unknown type, nextIndex becomes 5 and the flow finishes.
            while (nextIndex < guideList.size) {
                if(getGuideView(guideList[nextIndex].guideType,false) != null){
                    break
                }
                nextIndex++
            }
            if(nextIndex<guideList.size){
                currentPosition = nextIndex
                showGuide(nextIndex,false)
            }else{
                finishOrNext()
            }
        } else {
            finishOrNext()
        }
    }

    /** 切换上一步 */
    fun goToPreviousGuide() {
        isAnimating = true
        // First skips types with no binder.
        var prevIndex = currentPosition - 1
        while (prevIndex >= 0) {
            if(getGuideView(guideList[prevIndex].guideType,false) != null){
                break
            }
            prevIndex--
        }
        // Then skips the full-screen animation types 1, 6, 10 and 16, rescanning for a binder
        // after each step. For example, types [2, 6, 3] at position 2 go back to index 0.
        while (prevIndex >= 0 && guideList[prevIndex].guideType in listOf(1, 6, 10, 16)) {
            prevIndex--
            while (prevIndex >= 0) {
                if(getGuideView(guideList[prevIndex].guideType,false) != null){
                    break
                }
                prevIndex--
            }
        }
        if (prevIndex >= 0) {
            currentPosition = prevIndex
            // isBack true means no primary overlay plays and deferred types are attached directly.
            showGuide(prevIndex,true)
        } else {
            // No earlier page exists, so the activity closes.
            finish()
        }
    }

    /** 绑定引导页文本、按钮与进度 */
    fun bindGuideText(guide: GuideConfigData) {
        binding.titleTv.text = guide.title
        when(guide.guideType){
            // On type 19 the question text is the title of the step chosen on the type-7 page. If
            // nothing was chosen, questionTv keeps whatever the previous page set.
            19->{
                GuideHelper.getSelectedStepIndex(7).takeIf {
                    it != -1
                }?.let {
                    binding.questionTv.text = guide.steps?.get(it)?.title
                    binding.questionTv.isVisible = true
                }
            }else-> {
                binding.questionTv.text = guide.question
                binding.questionTv.isVisible = !guide.question.isNullOrEmpty()
            }
        }
        if(guide.guideType==23){
            // Type 23 hides the bottom spacer. Every other type shows it.
            binding.bottomSpace.gone()
        }else{
            binding.bottomSpace.visible()
        }
        binding.nextTv.isVisible = guide.showNextButton
        // Transition pages hide the progress group.
        binding.guideProgressGroup.isVisible = !guide.isTransition
        binding.nextTv.setText(guide.nextButton)
        binding.guideProgress.setProgress(guide.progress.toFloat())
    }

    /** 响应嵌套页 “下一步” 事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nextStep(event: NextStepEvent) {
        // Subscribed on the main thread because it changes views.
        isAnimating = true
        // On the last page, the upload starts at once and the landing overlay keyed by
        // Int.MAX_VALUE is shown. The landing callback's goToNextGuide then reaches finishOrNext.
        if(currentPosition == guideList.lastIndex){
            uploadInfo()
            AnalyticsTracker.trackUiLaunch("引导-落地页")
            val landing = GuideHelper.primaryGuides[Int.MAX_VALUE]!!
            showAnimGuide(landing.guideType,landing)
            return
        }
        // Waits 300 ms, the same length as the page transition animations, before advancing.
        Handler(Looper.getMainLooper()).postDelayed({
            goToNextGuide()
        }, 300L)
    }


    /** 完成引导/进入下一步（允许多次调用以自动重试/续接） */
    fun finishOrNext() {
        // Until the upload succeeds, this only shows the dialog and starts an upload when none is
        // running. A later success calls this method again because nextRequested is set. Repeated
        // calls while uploading just show the dialog again.
        if (uploadState != STATE_SUCCESS) {
            nextRequested = true
            showDialog()
            when (uploadState) {
                STATE_IDLE, STATE_FAILED -> uploadInfo()
                STATE_UPLOADING -> { }
            }
            return
        }
        // With canBack, only non-VIP users are sent to the VIP screen. No main screen is started.
        if(canBack){
            if(!UserHelper.isVip()){
                GuideVipActivity.startActivity(this,"引导")
            }
        }else{
            FastHelper.getInstance().initFast()
            if(UserHelper.isVip())
                MainActivity.start(this)
            else{
                // Starting both intents places GuideVipActivity on top of MainActivity, so leaving
                // the VIP screen lands in the main screen.
                val intents = arrayOf(
                    Intent(this@NewUserGuideActivity, MainActivity::class.java),
                    Intent(this@NewUserGuideActivity, GuideVipActivity::class.java).putExtra("fromPath","引导")
                )
                AnalyticsTracker.trackMemberSubscription("引导")
                startActivities(intents)
            }
        }
        // Reached on every successful path.
        finish()
    }

    /** 动画进行中则忽略返回键 */
    override fun onBackPressed() {
        // While an overlay animation is showing, back does nothing.
        if(binding.animContainer.visibility==View.VISIBLE){
            return
        }
        // Without canBack, back never closes the activity. On the first page it does nothing.
        if(!canBack){
            if(currentPosition>0){
                goToPreviousGuide()
            }
            return
        }
        if (currentPosition > 0) {
            goToPreviousGuide()
        } else {
            finish()
        }
    }

    /** 上传引导信息；若已请求下一步则成功后继续 */
    fun uploadInfo() {
        // While an upload is running, further calls do nothing.
        if (uploadState == STATE_UPLOADING) return
        // A thrown request sets FAILED and hides the dialog. nextRequested stays set, so the next
        // finishOrNext retries.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            NetHelper.handleError(throwable,"uploadInfo")
            uploadState = STATE_FAILED
            dismissDialog()
        }
        // Unanswered pages fall back to these defaults.
        val age = (GuideHelper.getGuideValue(3)) ?: 24
        val gender = (GuideHelper.getGuideValue(2)) ?: 0
        val height = (GuideHelper.getGuideValue(4)) ?: 1600
        val weight = (GuideHelper.getGuideValue(5)) ?: 60000
        val targetWeight = (GuideHelper.getGuideValue(9)) ?: 55000
        val firstMealTime = GuideHelper.findGuide(11)?.value ?: "08:00"
        val lastMealTime = GuideHelper.findGuide(12)?.value ?: "20:00"
        // getSelectedStepIndex values are 1-based, or -1 when nothing is selected.
        val exerciseHabits = getSelectedStepIndex(7)
        val placeId = getSelectedStepIndex(13)
        val socialMediaChannel = App.instance.resources.getStringArray(R.array.social)
        val (channel,channelId) = when (canBack) {
            true -> {
                // With canBack, the channel comes from the cached guideEntrance, a 1-based index
                // into R.array.social. A value of -1, an out-of-range index or a cache error gives
                // an empty string, and channelId is null.
                val entrance = try {
                    UserHelper.loadUserCache()?.guideEntrance ?: -1
                }catch (e:Exception){
                    AnalyticsTracker.logError(e)
                    -1
                }
                val channelStr = if(entrance == -1){
                    ""
                }else{
                    try {
                        socialMediaChannel[entrance-1]
                    }catch (e:Exception){
                        ""
                    }
                }
                Pair<String, Int?>(channelStr,null)
            }
            else -> if(isAdDeviceIdPresent()){
                Pair("",0)
            }else{
                // Otherwise the title of the selected step on the channel page is used. When
                // nothing is selected the index is -1, steps[-2] throws, and the caught exception
                // gives an empty string.
                val channelIndex = getSelectedStepIndex(17)
                val steps = GuideHelper.findGuide(17)!!.steps
                val channelStr = if(steps != null){
                    try {
                        steps[channelIndex-1]?.title ?: ""
                    }catch (e:Exception){
                        AnalyticsTracker.logError(e)
                        ""
                    }
                }else{
                    ""
                }
                // channelId is the title's 1-based position in R.array.social. For example, a
                // title that is the third entry gives 3. A title missing from the array gives -1 +
                // 1 = 0.
                Pair(channelStr,socialMediaChannel.indexOf(channelStr)+1)
            }
        }
        val issueId = getSelectedStepIndex(14)
        val fastingLeval =  getSelectedStepIndex(15)

        val goalDays = GuideHelper.findGuide(8)?.steps?: mutableListOf()
        var plan: String? = "";var planDuration = 0
        // Maps the first selected goal-days step by position: 0 -> 14, 1 -> 21, 2 -> 28, 3 -> 45.
        // For example, picking the third step gives 28. A position of 4 or more has no key, so
        // SparseIntArray returns 0. With no selection, plan stays an empty string.
        for(i in goalDays.indices){
            if(goalDays[i].isSelected){
                plan = goalDays[i].title
                planDuration = SparseIntArray().apply {
                    put(0,14)
                    put(1,21)
                    put(2,28)
                    put(3,45)
                }[i]
                break
            }
        }
        // req.weightUnit is later copied into the user cache. It is 2 when GuideHelper.enabled is
        // false and 1 otherwise. The last argument is 1 with canBack and 0 without.
        val req = GuideInfoReq(
            channelId, age, placeId, issueId, exerciseHabits, fastingLeval,
            firstMealTime, gender, height, lastMealTime, planDuration,
            weight, targetWeight, 1,
            if(!GuideHelper.enabled) 2 else 1,if(canBack) 1 else 0
        )
        launchTiedToLifecycle(exceptionHandler) {
            // The state is set inside the coroutine, and the request runs on the IO dispatcher.
            uploadState = STATE_UPLOADING
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().updateGuideInfo(req)
            }
            if (resp.isSuccessful) {
                uploadState = STATE_SUCCESS
                // The cached eating bean, or a new one, keeps its other fields and gets only the
                // two meal times replaced.
                AppCache.setEatingBean((AppCache.getEatingBean() ?: EatingBean(
                    "08:00", "", 0, 0, 0
                )).apply {
                    this.firstMealAt = firstMealTime
                    this.lastMealAt = lastMealTime
                })
                // The health plan is updated only if one is cached. firstWeight is also set to the
                // current weight.
                AppCache.getHealthPlan()?.let {
                    it.height = height
                    it.gender = gender
                    it.age = age
                    it.weight = weight
                    it.firstWeight = weight
                    it.targetWeight = targetWeight
                    it.planDuration = planDuration
                    it.exerciseHabits = exerciseHabits
                    AppCache.setHealthPlan(it)
                }
                // Marks the questionnaire done in the user cache and stores the chosen weight
                // unit.
                UserHelper.loadUserCache()?.also {
                    it.finishBuddyInfo = true
                    it.weightUnit = req.weightUnit
                    UserHelper.writeUserCache(it)
                }
                UserInfoEvent().post()
                val track = JSONObject().apply {
                    // Only gender 1 gets the first label. Every other value, including the default
                    // 0, gets the second.
                    put("gender", if (gender==1) "男" else "女")
                    put("age", age)
                    put("height", height.toTenthsFloat())
                    put("weight", toKiloOneDecimal(weight))
                    put("target_weight", toKiloOneDecimal(targetWeight))
                    val sportTypes = App.instance.resources.getStringArray(R.array.sport_types)
                    // Each lookup treats the stored value as 1-based. An index of -1 or an
                    // out-of-range index throws and falls back to the array's first entry. For
                    // example, exerciseHabits -1 reads sportTypes[-2], which throws, so
                    // sportTypes[0] is used.
                    put("exercise_pace",try {sportTypes[exerciseHabits-1] }catch (e:Exception){
                        sportTypes[0]
                    } )
                    put("social_media_channel",channel)
                    put("planned_time", plan)
                    put("first_meal_time",firstMealTime)
                    put("last_meal_time",lastMealTime)
                    val eatPlaces = App.instance.resources.getStringArray(R.array.eat_places)
                    put("meal_scene",try {eatPlaces[placeId-1] }catch (e:Exception){
                        eatPlaces[0]
                    })
                    val problems = App.instance.resources.getStringArray(R.array.problem)
                    put("diet_issue",try {problems[issueId-1] }catch (e:Exception){
                        problems[0]
                    })
                    val fastingLevels = App.instance.resources.getStringArray(R.array.fasting_knowle)
                    put("fasting_knowledge_level",try {fastingLevels[fastingLeval-1]}catch (e:Exception){
                        fastingLevels[0]
                    })
                }
                TDAnalytics.userSet(track)
                // Continues the flow only if finishOrNext asked for it while the upload was
                // pending.
                if (nextRequested) {
                    dismissDialog()
                    finishOrNext()
                }
            } else {
                // A non-successful response sets FAILED and shows the server message. The next
                // finishOrNext retries the upload.
                uploadState = STATE_FAILED
                dismissDialog()
                ToastHelper.showShort(resp.msg)
            }

        }
    }

    /** 返回该引导选中项的序号（从 1 开始），未选中返回 -1 */
    fun getSelectedStepIndex(guideType: Int): Int {
        // Returns the 1-based position of the first selected step. For example, if the third step
        // is selected it returns 3. A missing guide or no selection returns -1.
        val steps = GuideHelper.findGuide(guideType)?.steps ?: mutableListOf()
        for(i in steps.indices){
            if(GuideHelper.findGuide(guideType)!!.steps!![i].isSelected){
                return i+1
            }
        }
        return -1
    }

    /** 测量 guideView 目标高度 */
    fun measureGuideHeight(guideView: View): Int {
        // A positive explicit height is used as-is. MATCH_PARENT and WRAP_CONTENT are negative, so
        // they fall through to measuring.
        guideView.layoutParams?.height?.let { if (it > 0) return it }
        // Measures at the container's inner width exactly, with no limit on height. This relies on
        // guideContainer already being laid out, since its width is 0 before that.
        guideView.measure(
            View.MeasureSpec.makeMeasureSpec(
                binding.guideContainer.width - binding.guideContainer.paddingLeft - binding.guideContainer.paddingRight,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = guideView.measuredHeight
        val lp = guideView.layoutParams as? ViewGroup.MarginLayoutParams
        val marginH = (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
        // Margins and the container's vertical padding are added, so the result is a full
        // container height that the animator can use directly.
        return height + marginH + binding.guideContainer.paddingTop + binding.guideContainer.paddingBottom
    }

    /** 当前引导页视图尚未加入容器时将其显示出来 */
    fun restoreCurrentGuide() {
        if (currentGuide != null) {
            val view = currentGuideView
            // Attaches the view only when it has no parent, so repeated calls from overlay
            // callbacks never add it twice.
            if (view != null && view.parent == null) {
                showGuideView(currentGuide!!, currentGuideView!!)
            }
        }
    }

    /** 显示引导页容器（带/不带动画） */
    fun showGuideView(guide: GuideConfigData, newGuideView: View) {
        bindGuideText(guide)
        val oldView = previousGuideView
        if (oldView != null) {
            val startHeight = binding.guideContainer.height
            // Pins the container to its current pixel height, so swapping children does not make
            // it jump before the height animation.
            binding.guideContainer.layoutParams = binding.guideContainer.layoutParams.apply { height = startHeight }
            // 如果 newGuideView 没有 LayoutParams，添加一个默认的
            if (newGuideView.layoutParams == null) {
                newGuideView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Measured before the view is added, which is why it needs the default LayoutParams
            // given above.
            val targetHeight = measureGuideHeight(newGuideView)
            val heightAnimator = ValueAnimator.ofInt(startHeight, targetHeight).apply {
                duration = 300L
                addUpdateListener { va ->
                    val lp = binding.guideContainer.layoutParams
                    lp.height = va.animatedValue as Int
                    binding.guideContainer.layoutParams = lp
                }
            }
            heightAnimator.start()
            // 新视图初始不可见但占位
            newGuideView.visibility = View.INVISIBLE
            binding.guideContainer.addView(newGuideView)
            binding.guideContainer.post {
                newGuideView.visibility = View.VISIBLE
                when (guide.animType) {
                    // For animType 0 and 1, the new page slides up from below while fading in, and
                    // the old page slides down while fading out. When the old page's animation
                    // ends, it is removed, the height goes back to WRAP_CONTENT, and
                    // heightAnimator is cancelled so later frames cannot overwrite WRAP_CONTENT.
                    0, 1 -> {
                        newGuideView.alpha = 0f
                        newGuideView.translationY = binding.guideContainer.height.toFloat()
                        newGuideView.animate().alpha(1f).translationY(0f).setDuration(300L)
                            .withEndAction { isAnimating = false }.start()
                        oldView.animate().alpha(0f).translationY(binding.guideContainer.height.toFloat())
                            .setDuration(300L).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.guideContainer.removeView(oldView)
                                    val lpEnd = binding.guideContainer.layoutParams
                                    lpEnd.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    binding.guideContainer.layoutParams = lpEnd
                                    heightAnimator.cancel()
                                }
                            }).start()
                    }
                    else -> {
                        // For other animType values, the old page is removed at once and the new
                        // page appears in place. The height returns to WRAP_CONTENT when the
                        // height animation ends.
                        binding.guideContainer.removeView(oldView)
                        heightAnimator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                val lpEnd = binding.guideContainer.layoutParams
                                lpEnd.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                binding.guideContainer.layoutParams = lpEnd
                            }
                        })
                        newGuideView.alpha = 1f
                        newGuideView.translationY = 0f
                        isAnimating = false
                    }
                }
            }
        } else {
            // For the first page there is no old view and no height animation. Only animType 0
            // gets the slide-in.
            binding.guideContainer.addView(newGuideView)
            newGuideView.visibility = View.INVISIBLE
            binding.guideContainer.post {
                newGuideView.visibility = View.VISIBLE
                if (guide.animType == 0) {
                    newGuideView.alpha = 0f
                    newGuideView.translationY = binding.guideContainer.height.toFloat()
                    newGuideView.animate().alpha(1f).translationY(0f).setDuration(300L)
                        .withEndAction { isAnimating = false }.start()
                } else {
                    newGuideView.alpha = 1f
                    newGuideView.translationY = 0f
                    isAnimating = false
                }
            }
        }
        // Assigned right away, before the posted block runs, so the next switch treats this view
        // as the one to remove.
        previousGuideView = newGuideView
    }



    /** 销毁时释放动画引导并取消订阅事件 */
    override fun onDestroy() {
        super.onDestroy()
        // Only the four binders built with activity callbacks are recycled here.
        welcomeGuide.onRecycle()
        motionGuide.onRecycle()
        mealAnimGuide.onRecycle()
        reminderGuide.onRecycle()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /** 从第一页开始显示引导 */
    private fun restartGuides() {
        // An empty list leaves the container empty and currentPosition unchanged.
        if (guideList.isEmpty()) return
        currentPosition = 0
        showGuide(0,false)
    }

}
