/*
 * Extends the switch widget with XML-configured texts and alignments for its left and right
 * buttons, a helper that colours both buttons by selection, and an enabled setter that also runs
 * the shared enable helper on itself.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckedTextView
import com.renbefen.pegasus.R
import animation.getStringRes
import ui.animation.AnimationHelper2
import mts.widget.MtsSwitchView

class PGSSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MtsSwitchView(context, attrs, defStyleAttr) {

    init {
            // Without attrs nothing is read and the parent's defaults stay; missing texts fall
            // back to the placeholder label.
            if (attrs != null) {
                context.obtainStyledAttributes(attrs, R.styleable.PGSSwitchView).apply {
                    val leftText = getResourceId(
                        R.styleable.PGSSwitchView_switchButtonLeftText,
                        R.string.general_placeHolder_label
                    )
                    val rightText = getResourceId(
                        R.styleable.PGSSwitchView_switchButtonRightText,
                        R.string.general_placeHolder_label
                    )
                    // Alignments are read with getResourceId and the literal fallback, then passed
                    // straight to the alignment setters.
                    val leftAlign = getResourceId(R.styleable.PGSSwitchView_leftSideAlignment, 4)
                    val rightAlign = getResourceId(R.styleable.PGSSwitchView_rightSideAlignment, 4)

                    setButtonText(MtsSwitchView.Side.LEFT, getStringRes(leftText))
                    setButtonText(MtsSwitchView.Side.RIGHT, getStringRes(rightText))
                    setLeftTextAlignment(leftAlign)
                    setRightTextAlignment(rightAlign)
                    recycle()
                }
            }
    }

    /**
     * Sets the text colors of both buttons when [direction] is the selected button:
     * the selected button gets [selectedColor], the other one [unselectedColor].
     */
    fun applyTextColors(
        direction: MtsSwitchView.Side, selectedColor: Int, unselectedColor: Int
    ) {
        // Child 0 is treated as the left button and child 1 as the right one; a child that is not
        // a CheckedTextView throws ClassCastException.
        if (selectedButton == direction) {
            if (direction == MtsSwitchView.Side.LEFT) {
                this.getChildAt(0).run { (this as CheckedTextView).setTextColor(selectedColor) }
                this.getChildAt(1).run { (this as CheckedTextView).setTextColor(unselectedColor) }
            } else {
                this.getChildAt(0).run { (this as CheckedTextView).setTextColor(unselectedColor) }
                this.getChildAt(1).run { (this as CheckedTextView).setTextColor(selectedColor) }
            }
        }
    }

    /**
     * The framework state is updated first, then the helper gets the same flag for this whole
     * view.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        AnimationHelper2.setViewsEnabled(enabled, this)
    }
}
