/*
 * Edits an existing sport record in a dialog. It fills the shared record-sport layout from a
 * SportResp, lends its views to BaseRecordSportDialog through the overridden properties, and
 * reports back through two callbacks. onCreate sets the binding as content, and onSetup then
 * prefills name, duration and calorie. submitRecord shows the panel and passes onEstimateClick an
 * EditSportReq carrying the record's id. Delete asks for confirmation before onDeleteClick runs,
 * and both callbacks receive the dialog itself so the caller can close it.
 */
package com.solnevik.bodiihealth.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.req.EditSportReq
import com.solnevik.bodiihealth.beans.resp.SportResp
import com.solnevik.bodiihealth.databinding.DialogRecordSportLayoutBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.showView
import me.simple.nm.NiceActivity

class EditRecordSportDialog(
    ctx: NiceActivity<*>,
    private val sport: SportResp,
    private val onEstimateClick: (EditRecordSportDialog, EditSportReq) -> Unit,
    private val onDeleteClick: (EditRecordSportDialog, SportResp) -> Unit,
) : BaseRecordSportDialog(ctx, Int.MAX_VALUE) {

    private val binding by DialogViewBinding(DialogRecordSportLayoutBinding::class.java)

    override val contentView: View
        get() = binding.sportNameClickArea

    override val nameInput: EditText
        get() = binding.sportNameInput

    override val timeInput: EditText
        get() = binding.sportTimeInput

    override val hotInput: EditText
        get() = binding.hotInput

    override val panelView: View
        get() = binding.loadingContainer

    override val cancelView: View
        get() = binding.ivClose

    override val confirmView: TextView
        get() = binding.confirmTv

    override val closeView: View
        get() = binding.contentLayout

    override val headerView: View
        get() = binding.durationClickArea

    override val dividerView: View
        get() = binding.hotClickArea

    override fun onSetup(bundle: Bundle?) {
        binding.titleTv.text = context.getString(R.string.edit_sport)
        binding.sportNameInput.setText(sport.exerciseName.orEmpty())
        // A null duration or calorie is shown as "0", so neither numeric input opens blank.
        binding.sportTimeInput.setText((sport.duration ?: 0).toString())
        binding.hotInput.setText((sport.calorie ?: 0).toString())
        binding.deleteIv.handleThrottledClick {
            CommonDialog.showDeleteSportDialog(context) {
                onDeleteClick.invoke(this, sport)
            }
        }
        // This is posted so the cursor moves to the end of the prefilled name after the text is
        // set; runCatching swallows any failure from setSelection.
        binding.sportNameInput.post {
            runCatching {
                binding.sportNameInput.setSelection(binding.sportNameInput.text.length)
            }
        }
    }

    /**
     * Non-numeric time or calorie text becomes 0, so "abc" minutes sends a duration of 0. The
     * calorie value goes first in EditSportReq, and message is not used here.
     */
    override fun submitRecord(sportName: String, sportTime: String, hotValue: String, message: String) {
        showPanel()
        onEstimateClick.invoke(
            this,
            EditSportReq(
                hotValue.toIntOrNull() ?: 0,
                sportTime.toIntOrNull() ?: 0,
                sportName,
                sport.id
            )
        )
    }

    /**
     * This returns 0 because onCreate sets binding.root as the content instead of a layout
     * resource.
     */
    override fun getLayoutId(): Int = 0

    /**
     * The content must be set before initView so the overridden view properties resolve to
     * attached views. The delete icon is made visible last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        showView(binding.deleteIv)
    }
}
