/*
 * Supplies BaseRecordSportDialog with this layout's views and inputs and seeds the inputs from the
 * card. The entered text comes back in submitRecord, an override that the base class decides when
 * to call. There the edited copy and its source are built and handed to saveCall before the dialog
 * dismisses. The show helper only constructs and shows the dialog.
 */
package com.solnevik.bodiihealth.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AISportCardBean
import com.solnevik.bodiihealth.databinding.DialogRecordSportLayoutBinding
import me.simple.nm.NiceActivity

/**
 * Edits an AI chat sport card before it is recorded: name, duration and calories. The edited copy
 * goes to [saveCall] with the names of the changed fields (the edit's source).
 */
class SportEditDialog(
    ctx: NiceActivity<*>,
    private val card: AISportCardBean,
    private val saveCall: (AISportCardBean, String) -> Unit
) : BaseRecordSportDialog(ctx, Int.MAX_VALUE) {

    companion object {
        fun show(context: NiceActivity<*>, card: AISportCardBean, saveCall: (AISportCardBean, String) -> Unit) {
            SportEditDialog(context, card, saveCall).show()
        }
    }

    private val binding: DialogRecordSportLayoutBinding by viewbind()

    override fun getDialogGravity(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override val cancelView: View
        get() = binding.ivClose

    override val confirmView: TextView
        get() = binding.confirmTv

    override val closeView: View
        get() = binding.contentLayout

    override val contentView: View
        get() = binding.sportNameClickArea

    override val headerView: View
        get() = binding.durationClickArea

    override val panelView: View
        get() = binding.loadingContainer

    override val dividerView: View
        get() = binding.hotClickArea

    override val nameInput: EditText
        get() = binding.sportNameInput

    override val timeInput: EditText
        get() = binding.sportTimeInput

    override val hotInput: EditText
        get() = binding.hotInput

    /**
     * Fills the inputs with the card's own values, so submitting them untouched yields an
     * unchanged copy and an empty source.
     */
    override fun onSetup(savedInstanceState: Bundle?) {
        binding.titleTv.text = context.getString(R.string.edit_sport)
        binding.sportNameInput.setText(card.name)
        binding.sportTimeInput.setText(card.duration.toString())
        binding.hotInput.setText(card.calorie.toString())
    }

    override fun submitRecord(sportName: String, sportTime: String, hotValue: String, message: String) {
        // Text that doesn't parse as Int, such as a blank or 12.5, keeps the card's value; the
        // name is used exactly as passed in.
        val edited = card.copy(
            name = sportName,
            duration = sportTime.toIntOrNull() ?: card.duration,
            calorie = hotValue.toIntOrNull() ?: card.calorie
        )
        // Changing only the duration, from 30 to 45, gives 时长; changing all three fields gives
        // 名称、时长、热量.
        val source = listOfNotNull(
            "名称".takeIf { edited.name != card.name },
            "时长".takeIf { edited.duration != card.duration },
            "热量".takeIf { edited.calorie != card.calorie },
        ).joinToString("、")
        // saveCall runs before dismiss, while the dialog is still showing.
        saveCall.invoke(edited, source)
        dismiss()
    }
}
