/*
 * An image view that can cancel out its parent's scale changes. It hears room events through
 * RoomStateListener. Only updateCurrentState and onParentScaleChanged do anything here.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.panel.RoomStateListener

/**
 * keepScale：父布局的scale是动态变化的，如果父布局的scale变化，子布局需要保持原有scale
 */
class GoodsImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val keepScale: Boolean = false
) :
    AppCompatImageView(
        context,
        attrs,
        defStyleAttr
    ),
        RoomStateListener {
    /**
     * This holds the last value from updateCurrentState, and nothing in this class reads it.
     */
    private var roomState: Int = 0
    private var currentParentScale = 1f
    override fun openDecorationState() {
    }

    override fun doneDecoration() {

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
        this.roomState = state
    }

    override fun onParentScaleChanged(currentParentScale: Float) {
        // With keepScale set, the view uses the reciprocal of the parent scale, so a parent at 2.0
        // gives 0.5 here and the net visible scale stays 1.
        if (keepScale) {
            // A zero scale is ignored to avoid dividing by zero, so the view keeps its previous
            // scale.
            if (currentParentScale != 0f) {
                this.currentParentScale = currentParentScale
                scaleX = 1 / currentParentScale
                scaleY = 1 / currentParentScale
            }
        }
    }
}
