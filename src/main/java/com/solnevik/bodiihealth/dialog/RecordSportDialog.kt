/*
 * Plugs the record-sport layout's views into BaseRecordSportDialog, which supplies the behavior.
 * onCreate sets the content view before initView so the base's setup finds the inflated views.
 * Each property returns its binding view on every access.
 */
package com.solnevik.bodiihealth.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.databinding.DialogRecordSportLayoutBinding
import me.simple.nm.NiceActivity

class RecordSportDialog(
    ctx: NiceActivity<*>,
    freeQuota: Int,
    onEstimateClick: (String) -> Unit
) : BaseRecordSportDialog(ctx, freeQuota, onEstimateClick) {

    private val binding: DialogRecordSportLayoutBinding by viewbind()

    override fun getDialogGravity(): Int = 0

    /**
     * Same order as the other dialogs: the content view must be set before initView reads the
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * The property names do not match the view ids they return, for example closeView returns
     * contentLayout and panelView returns loadingContainer. The base class decides how each view
     * is used.
     */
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
}
