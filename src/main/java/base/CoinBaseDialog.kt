package base

import android.content.Context
import android.view.WindowManager

/**
 * Base of the coin and reward dialogs (rewards, buying, keepsakes, lock challenge): they cover
 * the whole screen, and their layouts place the card and the coin views themselves.
 */
abstract class CoinBaseDialog(context: Context) : BaseDialog(context) {
    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
}
