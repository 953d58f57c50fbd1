/*
 * Shows a confirmation dialog with a title, a message, confirm and cancel buttons and an optional
 * close icon. All of these come from constructor arguments that stay fixed for the dialog's life.
 * The companion object holds factories that fill in string resources and callbacks for specific
 * prompts and call show() at once. On creation, onCreate sets the content from the view binding,
 * initView fills the texts before wiring the buttons, and the close-icon flag then decides whether
 * back presses and outside taps may cancel the dialog. Each button runs its callback first and
 * then dismisses.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import base.BaseDialog
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogCommonBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.highlightKeywords
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.solnevik.bodiihealth.ktx.visible

/**
 * An empty title or message hides the matching view, so either may be left out. The default labels
 * are resolved from the application context when the constructor runs, so a dialog built without
 * labels uses the app's confirm and cancel strings. Every callback is optional; a null one makes
 * its button only close the dialog.
 */
class CommonDialog(
    ctx: Context,
    val title: String = "",
    val message: String = "",
    val centerMessage: Boolean = false,
    val links: List<String>? = null,
    val confirmLabel: String = App.getContext().getString(R.string.confirm_label),
    val cancelLabel: String = App.getContext().getString(R.string.cancel_label),
    val onConfirm: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val onLinkClick: ((Int) -> Unit)? = null,
    val showCloseIcon: Boolean = false
) : BaseDialog(ctx) {
    private val tag = "CommonDialog"

    // View binding delegate for the dialog layout
    private val binding: DialogCommonBinding by DialogViewBinding(DialogCommonBinding::class.java)

    /**
     * Each factory builds a dialog and shows it immediately without returning it, so callers keep
     * no reference with which to dismiss it later.
     */
    companion object {
        fun showResendMessageDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = StringUtils.getString(R.string.dialog_ai_chat_resend_messsage),
                confirmLabel = StringUtils.getString(R.string.confirm_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        // The agreement text is passed as the single link, so it is highlighted inside the
        // message; tapping it opens the membership terms in SimpleWebViewActivity, while the
        // confirm button runs confirmCall.
        fun showMembershipAgreementDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.dialog_read_membership_agreement_title),
                message = context.getString(R.string.dialog_read_membership_agreement_message),
                centerMessage = true,
                links = listOf(context.getString(R.string.membership_agreement_protocol)),
                confirmLabel = context.getString(R.string.read_agreement_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall,
                onLinkClick = {
                    openAgreementPage(
                        context,
                        it
                    )
                }
            ).show()
        }

        private fun openAgreementPage(context: Context, linkId: Int) {
            SimpleWebViewActivity.launch(
                context,
                AppConfig.membershipTermsUrl
            )
        }

        // The permission-denied factories share one shape: a centered message, a go-to-settings
        // confirm label, and confirmCall as the only action, so cancel just closes the dialog.
        fun showPicPermissionDeniedDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.pic_permission_denied),
                message = context.getString(R.string.go_setting_open_pic),
                centerMessage = true,
                confirmLabel = context.getString(R.string.go_setting),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        fun showCameraPermissionDeniedDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.camera_permission_denied),
                message = context.getString(R.string.go_setting_open_camera),
                centerMessage = true,
                confirmLabel = context.getString(R.string.go_setting),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        fun showQueryAllAppPermissionDeniedDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.query_all_app_permission_denied),
                message = context.getString(R.string.go_setting_query_all_app),
                centerMessage = true,
                confirmLabel = context.getString(R.string.go_setting),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        fun showMicroPhonePermissionDeniedDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.micro_phone_permission_denied),
                message = context.getString(R.string.go_setting_open_micro_phone),
                centerMessage = true,
                confirmLabel = context.getString(R.string.go_setting),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        // Confirm runs confirmCall and cancel runs cancelCall. No close icon is requested, so the
        // dialog is not cancelable and one of the two buttons is the only way out.
        fun showFastingCompleteDialog(
            context: Context,
            confirmCall: () -> Unit,
            cancelCall: () -> Unit
        ) {
            CommonDialog(
                context,
                title = context.getString(R.string.fasting_complete),
                message = context.getString(R.string.great_challenge_again),
                centerMessage = false,
                confirmLabel = context.getString(R.string.finish_fast_label),
                cancelLabel = context.getString(R.string.go_ahead),
                onConfirm = confirmCall,
                onCancel = cancelCall
            ).show()
        }

        // The finish label sits on the cancel button here, so cancelCall is the finish action and
        // confirmCall belongs to the hold-on choice.
        fun showFastingNotRecordDialog(
            context: Context,
            confirmCall: () -> Unit,
            cancelCall: () -> Unit
        ) {
            CommonDialog(
                context,
                title = context.getString(R.string.finish_ahead),
                message = context.getString(R.string.fasting_not_record),
                centerMessage = false,
                confirmLabel = context.getString(R.string.hold_on),
                cancelLabel = context.getString(R.string.finish_fast_label),
                onConfirm = confirmCall,
                onCancel = cancelCall
            ).show()
        }

        fun showStartFastingEarlyDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.start_fasting_early),
                message = context.getString(R.string.are_you_sure_fasting),
                centerMessage = false,
                confirmLabel = context.getString(R.string.fasting_is_started),
                cancelLabel = context.getString(R.string.not_yet),
                onConfirm = confirmCall
            ).show()
        }

        // Only the cancel button carries an action: cancelCall runs when the user picks the delay
        // label, while the confirm button, labelled not to delay, just dismisses.
        fun showDelayFastingDialog(context: Context, cancelCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.delay_fasting),
                message = context.getString(R.string.are_you_sure_change),
                centerMessage = false,
                confirmLabel = context.getString(R.string.not_delay),
                cancelLabel = context.getString(R.string.delay_now),
                onCancel = cancelCall
            ).show()
        }

        // With an empty message, bindTexts hides the message view and only the title shows;
        // cancelCall runs from the finish-fasting button.
        fun showFinishAheadDialog(context: Context, cancelCall: () -> Unit) {
            CommonDialog(
                context,
                title = context.getString(R.string.finish_ahead),
                message = "",
                centerMessage = false,
                confirmLabel = context.getString(R.string.hold_on),
                cancelLabel = context.getString(R.string.finish_fasting),
                onCancel = cancelCall
            ).show()
        }

        fun showLogoutDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = StringUtils.getString(R.string.dialog_confirm_logout),
                confirmLabel = StringUtils.getString(R.string.confirm_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        // Title is passed last by name, which Kotlin named arguments allow; the argument order has
        // no effect.
        fun showAccountCancellationDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                message = StringUtils.getString(R.string.account_cancellation_unregister_will_delete),
                confirmLabel = StringUtils.getString(R.string.account_cancellation_continue_btn),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall,
                title = StringUtils.getString(R.string.account_cancellation_are_you_unregister_account)
            ).show()
        }

        // The delete prompts differ only in their title string; the meal-food variant further down
        // also adds a message and a delete label.
        fun showDeleteWeightDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = StringUtils.getString(R.string.dialog_delete_weight_for_chat_title),
                confirmLabel = StringUtils.getString(R.string.confirm_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        fun showDeleteSportDialog(context: Context, confirmCall: () -> Unit) {
            // Records a UI click event with the analytics tracker on every call, before the dialog
            // is built.
            AnalyticsTracker.trackUiClick("确认删除运动弹窗")
            CommonDialog(
                context,
                title = StringUtils.getString(R.string.dialog_delete_sport_for_chat_title),
                confirmLabel = StringUtils.getString(R.string.confirm_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        fun showDeleteDrinkDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = StringUtils.getString(R.string.dialog_delete_drink_for_chat_title),
                confirmLabel = StringUtils.getString(R.string.confirm_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        fun showDeleteMealFoodForChatDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = StringUtils.getString(R.string.dialog_delete_meal_food_for_chat_title),
                confirmLabel = StringUtils.getString(R.string.confirm_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

        fun showDeleteMealFoodDialog(context: Context, confirmCall: () -> Unit) {
            CommonDialog(
                context,
                title = StringUtils.getString(R.string.dialog_delete_meal_food_title),
                message = StringUtils.getString(R.string.dialog_delete_meal_food_message),
                confirmLabel = StringUtils.getString(R.string.delete_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall
            ).show()
        }

    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Texts are bound before the click listeners. Both run from onCreate after setContentView, so
     * the bound views already exist.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindTexts()
        bindButtons()
    }

    private fun bindTexts() {
        val binding = binding
        // Visibility follows content: an empty title leaves tvTitle gone and an empty message
        // leaves tvMessage gone, as in showFinishAheadDialog. The title text is still assigned
        // below even when the view is hidden.
        binding.tvTitle.setVisibleOrGone(title.isNotEmpty())
        binding.tvMessage.setVisibleOrGone(message.isNotEmpty())
        // Apply texts
        binding.tvTitle.text = title

        // With at least one link, the message goes through highlightKeywords with the link strings
        // and a highlight color, and the index it reports for a tapped keyword is forwarded
        // through dispatchLinkClick. The cast only narrows the nullable type already checked by
        // isNullOrEmpty. Without links the plain message text is set.
        if (!links.isNullOrEmpty()) {
            val list = links as List<String>

            binding.tvMessage.highlightKeywords(
                message,
                list,
                "#6A7A2A"
            ) { index -> dispatchLinkClick(index) }
        } else {
            binding.tvMessage.text = message
        }

        // Gravity is changed only when centerMessage is true; otherwise whatever gravity the
        // layout defines stays.
        if (centerMessage) {
            binding.tvMessage.gravity = Gravity.CENTER
        }
        binding.btnConfirm.text = confirmLabel
        binding.btnCancel.text = cancelLabel
    }

    /**
     * A null onLinkClick makes link taps do nothing.
     */
    private fun dispatchLinkClick(index: Int) {
        onLinkClick?.invoke(index)
    }

    /**
     * Both listeners are throttled so rapid repeat taps are ignored. The callback runs before
     * dismiss(), so it executes while the dialog is still showing, and dismiss() is not reached if
     * the callback throws.
     */
    private fun bindButtons() {
        val binding = binding
        binding.btnCancel.setThrottledClickListener {
            onCancel?.invoke()
            dismiss()
        }
        binding.btnConfirm.setThrottledClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    /**
     * The content view comes from binding.root rather than from getLayoutId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // With the close icon, tapping it dismisses and then calls onDismiss. dismiss() does not
        // fire the cancel listener, so onDismiss runs once for that tap. Cancelability is not
        // changed in this branch.
        if (showCloseIcon) {
            binding.closeIv.setThrottledClickListener {
                dismiss()
                onDismiss?.invoke()
            }
            visible(binding.closeIv)
        } else {
            // Without the close icon the dialog can only be left through its buttons
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        // Android calls this listener only when the dialog is cancelled by a back press, an
        // outside touch or cancel(), not on dismiss(). So button clicks never reach onDismiss, and
        // when no close icon is shown the dialog is made non-cancelable, which leaves this path
        // unreachable.
        setOnCancelListener {
            onDismiss?.invoke()
        }
    }


}
