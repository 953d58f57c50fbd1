/*
 * A container that appears when decoration mode opens and hides when decoration is done, through
 * the showView and hideView extensions. Its other RoomStateListener callbacks are empty, so IP
 * detail, emotion, environment, state and scale updates leave it unchanged.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView
import app.panel.RoomStateListener

class IpChatView : FrameLayout,RoomStateListener {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    /**
     * Both shorter constructors pass their arguments here, using null attrs or style 0 where they
     * have none.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun openDecorationState() {
        showView()
    }

    override fun doneDecoration() {
        hideView()
    }

    override fun openIpDetailState() {

    }

    override fun closeIpDetail() {

    }

    override fun updateEmoValue(emoValue: Int) {

    }

    override fun updateEnvValue(envValue: Int) {

    }

    override fun updateCurrentState(state: Int) {

    }

    override fun onParentScaleChanged(scale: Float) {

    }
}
