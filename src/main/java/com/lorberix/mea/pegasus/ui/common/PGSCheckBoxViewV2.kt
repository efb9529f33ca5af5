/*
 * Provides a checkbox configured from XML: label text, text appearance with a matching typeface,
 * button drawable, the button's vertical alignment, an optional mirrored layout direction and a
 * start spacing. Without attributes it keeps the superclass defaults.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.renbefen.pegasus.R
import fonts.TypefaceLoader
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import animation.getStringRes
import animation.setTextAppearanceRes
import mts.widget.MtsCheckBox

class PGSCheckBoxViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.mtsCheckBoxStyle) : MtsCheckBox(context, attrs, defStyle) {

    /**
     * These defaults apply only when attributes are present and an entry is missing. Without
     * attributes, neither of them is applied.
     */
    private var buttonDrawableRes = R.drawable.selector_checkbox_selection
    private var textAppearanceRes = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = getContext().obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSCheckBoxViewV2)
            array.getResourceId(4, 0).let {
                if (it != 0) {
                    text = getStringRes(it)
                }
            }
            textAppearanceRes = array.getResourceId(0, textAppearanceRes)
            setTextAppearanceRes(getContext(), textAppearanceRes)
            // The typeface is set after the text appearance and loaded from the same style, so it
            // overrides whatever typeface the appearance chose.
            setTypeface(TypefaceLoader.load(getContext(), textAppearanceRes))

            buttonDrawableRes = array.getResourceId(1, buttonDrawableRes)
            setButtonDrawable(buttonDrawableRes)

            setButtonPosition(array)

            val spacing = array.getDimensionPixelSize(5, 0)
            // A positive spacing replaces all padding with start padding only, and clears any top,
            // end and bottom padding from the style.
            if (spacing > 0) setPaddingRelative(spacing, 0, 0, 0)
            array.recycle()
        }
    }

    private fun setButtonPosition(typedArray: TypedArray) {
        // Maps the stored enum to a gravity: 2 gives CENTER_VERTICAL, 1 gives BOTTOM, and 0 or any
        // other value gives TOP.
        val verticalGravity = when (typedArray.getInt(3, GRAVITY_TOP)) {
            GRAVITY_MIDDLE -> Gravity.CENTER_VERTICAL
            GRAVITY_BOTTOM -> Gravity.BOTTOM
            else -> Gravity.TOP
        }
        // ORing the value in keeps any horizontal gravity that is already set.
        gravity = gravity.or(verticalGravity)

        // The view takes the direction opposite to the app configuration, for example RTL under an
        // LTR locale, which moves the button to the other side of the text.
        if (typedArray.getInt(2, RTL_DISABLED) == RTL_ENABLED) {
            layoutDirection = when (resources.configuration.layoutDirection) {
                View.LAYOUT_DIRECTION_RTL -> View.LAYOUT_DIRECTION_LTR
                else -> View.LAYOUT_DIRECTION_RTL
            }
        }
    }

    /**
     * These values have to match the integer values of the enum attributes read at indices 3 and
     * 2.
     */
    companion object {
        private const val GRAVITY_TOP = 0
        private const val GRAVITY_BOTTOM = 1
        private const val GRAVITY_MIDDLE = 2
        private const val RTL_DISABLED = 0
        private const val RTL_ENABLED = 1
    }
}
