package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import animation.getStringRes
import animation.setTextAppearanceRes
import com.valranix.appconnect.sdk.AppConnectInternal
import com.renbefen.pegasus.R
import mts.widget.MtsRadioButton

/**
 * PGSRadioButtonV2 is a styled radio button that can help user to select among options
 * View have a selection box which have two states: selected-unselected. In that way, user can determine the choice
 * Styling is done via attributes:
 * - text appearance of the text.
 * - button drawable to determine state (checked,unchecked) for the selection,
 * - button position, layout direction and start padding.
 *
 */
class PGSRadioButtonV2 @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = R.attr.mtsRadioButtonStyle
) : MtsRadioButton(context, attrs, defStyle), OnCheckedChangeListener {

    private var buttonDrawable = R.drawable.selector_radiobutton_selection

    private var textAppearance = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase

    private val listeners = ArrayList<OnCheckedChangeListener?>()

    init {
        applyAttributes(attrs)
        // This view is its own platform listener, so analytics and added listeners rely on this
        // registration staying in place.
        setOnCheckedChangeListener(this)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.PGSRadioButtonV2).let { arr ->
                arr.getResourceId(4, 0).takeIf { it != 0 }?.let {
                    this.text = getStringRes(it)
                }
                // A missing text appearance keeps the default caption style.
                this.textAppearance =
                    arr.getResourceId(0, textAppearance)
                setTextAppearanceRes(context, textAppearance)
                this.buttonDrawable =
                    arr.getResourceId(1, buttonDrawable)
                // A missing drawable keeps the default selection selector.
                setButtonDrawable(buttonDrawable)
                setButtonPosition(arr)
                // -1 marks a missing padding attribute. When present, only start padding is set
                // and the other sides become 0.
                arr.getDimensionPixelSize(5, -1)
                    .takeIf { it > -1 }?.let { setPaddingRelative(it, 0, 0, 0) }
                arr.recycle()
            }
        }
    }

    private fun setButtonPosition(typedArray: TypedArray) {
        val buttonPosition = typedArray.getInt(3, 0)
        // A value of 1 means bottom and 2 means centre vertical; 0 or any other value means top.
        val radioGroupGravity: Int = when (buttonPosition) {
            1 -> Gravity.BOTTOM
            2 -> Gravity.CENTER_VERTICAL
            else -> Gravity.TOP
        }
        // OR keeps the existing gravity bits and adds the vertical one.
        this.gravity = gravity or radioGroupGravity
        val direction = typedArray.getInt(2, 0)
        // 1 mirrors the current layout direction
        if (direction == 1) {
            // Mirroring uses the configuration's direction, not the view's resolved direction.
            layoutDirection = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) View.LAYOUT_DIRECTION_RTL
            else View.LAYOUT_DIRECTION_LTR
        }
    }

    fun addCheckedListener(l: OnCheckedChangeListener?) {
        listeners.add(l)
    }

    fun removeCheckedListener(l: OnCheckedChangeListener) {
        listeners.remove(l)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
        listeners.forEach { listener -> listener?.onCheckedChanged(buttonView, isChecked) }
    }

}
