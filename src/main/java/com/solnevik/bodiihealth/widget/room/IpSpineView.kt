/*
 * A SpineView implementing RoomStateListener that only reacts to decoration: it shows itself when
 * decoration opens and hides when it is done. Env and emo values are stored but never read here;
 * the other callbacks do nothing.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import com.esotericsoftware.spine.android.SpineView
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView
import app.panel.RoomStateListener

/**
 * 暂时没用
 */
@Deprecated(message = "暂时没用")
class IpSpineView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SpineView(context, attrs, defStyleAttr), RoomStateListener {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var emoValue: Int = 0
    private var envValue: Int = 0

    override fun onParentScaleChanged(scale: Float) {

    }

    override fun updateEnvValue(envValue: Int) {
        this.envValue = envValue
    }

    override fun updateEmoValue(emoValue: Int) {
        this.emoValue = emoValue
    }

    override fun updateCurrentState(state: Int) {}

    override fun openIpDetailState() {}

    /**
     * Showing here is paired with hiding in doneDecoration.
     */
    override fun openDecorationState() {
        showView(this)
    }

    override fun closeIpDetail() {}

    override fun doneDecoration() {
        hideView(this)
    }
}
