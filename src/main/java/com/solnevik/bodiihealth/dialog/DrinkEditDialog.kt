/*
 * Seeds the inputs from the card and keeps the read-only water field equal to millilitres times
 * percentage over 100 as either input changes. On confirm it validates the inputs, copies the card
 * and reports the edit before dismissing.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.beans.resp.AIDrinkCardBean
import com.solnevik.bodiihealth.databinding.DialogRecordDrinkLayoutBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import base.BaseDialog

/**
 * Edits an AI chat drink card before it is recorded: the drink, its millilitres and its water
 * percentage; the water amount follows from the two. The edited copy goes to [saveCall] with the
 * names of the changed fields (the edit's source).
 */
class DrinkEditDialog(
    ctx: Context,
    private val card: AIDrinkCardBean,
    private val saveCall: (AIDrinkCardBean, String) -> Unit
) : BaseDialog(ctx) {

    companion object {
        fun show(context: Context, card: AIDrinkCardBean, saveCall: (AIDrinkCardBean, String) -> Unit) {
            DrinkEditDialog(context, card, saveCall).show()
        }
    }

    private val binding by DialogViewBinding(DialogRecordDrinkLayoutBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        // The content view has to be set before initView, which reads the bound views.
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.labelInput.setText(card.name)
        binding.mlInput.setText(card.drinkMl.toString())
        binding.percentInput.setText(card.waterPercent.toString())
        showWater()
        // The text listeners are added only after the inputs are seeded, so the explicit showWater
        // call is what computes the first value.
        binding.mlInput.doAfterTextChanged { showWater() }
        binding.percentInput.doAfterTextChanged { showWater() }
        binding.ivClose.handleThrottledClick(listener = this::onCloseClicked)
        binding.confirmTv.handleThrottledClick(listener = this::onConfirmClicked)
    }

    /**
     * Blank or non-numeric text reads as 0 ml.
     */
    private fun ml() = binding.mlInput.text.toString().trim().toIntOrNull() ?: 0

    /**
     * Clamped, so a typed 150 reads as 100 and -5 as 0.
     */
    private fun percent() = (binding.percentInput.text.toString().trim().toIntOrNull() ?: 0).coerceIn(0, 100)

    private fun showWater() {
        // Integer math truncates: 330 ml at 85% gives 28050 / 100 = 280.
        binding.waterInput.text = (ml() * percent() / 100).toString()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // An empty name or no millilitres keeps the dialog open.
        val name = binding.labelInput.text.toString().trim()
        if (name.isEmpty() || ml() <= 0) return
        // The clamped percentage is what gets saved, so a typed 120 is stored as 100.
        val edited = card.copy(name = name, drinkMl = ml(), waterPercent = percent())
        // Unchanged fields add nothing, so an edit with no changes sends an empty source; changing
        // millilitres and percentage gives 毫升、含水量.
        val source = listOfNotNull(
            "饮品".takeIf { edited.name != card.name },
            "毫升".takeIf { edited.drinkMl != card.drinkMl },
            "含水量".takeIf { edited.waterPercent != card.waterPercent },
        ).joinToString("、")
        saveCall.invoke(edited, source)
        dismiss()
    }
}
