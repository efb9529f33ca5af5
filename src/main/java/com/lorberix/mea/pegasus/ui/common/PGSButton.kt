/*
 * Extends the MtsButton widget with XML attributes for localized text and for start and end
 * compound drawable sizes. It saves and restores its text and enabled state through a Bundle.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import com.renbefen.pegasus.R
import app.localization.LocalizationHelper
import app.util4.getSuperState
import app.util4.putSuperState
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import animation.getStringRes
import mts.widget.MtsButton

open class PGSButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.mtsButtonStyle
) : MtsButton(context, attrs, defStyle) {

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSButton)
            // Attribute index 2 holds a string resource id, and 0 means it was not set. The id is
            // resolved through getStringRes before it is compared with the plain text set in XML.
            val localizedText = getStringRes(array.getResourceId(2, 0))
            var text: CharSequence? = localizedText
            // A default of -1 marks a size as unset, and setCompoundDrawableSize ignores any size
            // of zero or below, so that drawable keeps its intrinsic bounds.
            val leftDrawableSize = array.getDimensionPixelSize(1, -1)
            val rightDrawableSize = array.getDimensionPixelSize(0, -1)
            setCompoundDrawableSize(leftDrawableSize, 0)
            setCompoundDrawableSize(rightDrawableSize, 2)
            // Falls back to the XML text only when that text is non-empty and LocalizationHelper
            // rejects the resolved string, so a valid localized string takes priority over the XML
            // text.
            if (!getText().isNullOrEmpty() && getText().isNotEmpty() && !LocalizationHelper.isValidText(localizedText)) {
                text = getText()
            }
            setText(text)
            array.recycle()
        }
    }

    /**
     * Sets square bounds of size by size on the existing drawable and installs it again in the
     * same slot. A missing drawable or a non-positive size leaves that slot unchanged.
     */
    private fun setCompoundDrawableSize(size: Int, drawablePosition: Int) {
        val compoundDrawable = compoundDrawablesRelative[drawablePosition]
        if (size > 0 && compoundDrawable != null) {
            compoundDrawable.setBounds(0, 0, size, size)
            setCompoundDrawableAt(compoundDrawable, drawablePosition)
        }
    }

    // Positions follow compoundDrawablesRelative: 0 start, 1 top, 2 end, 3 bottom
    fun setCompoundDrawableAt(drawable: Drawable?, drawablePosition: Int) {
        val start = compoundDrawablesRelative[0]
        val top = compoundDrawablesRelative[1]
        val end = compoundDrawablesRelative[2]
        val bottom = compoundDrawablesRelative[3]
        when (drawablePosition) {
            0 -> setCompoundDrawablesRelative(drawable, top, end, bottom)
            1 -> setCompoundDrawablesRelative(start, drawable, end, bottom)
            2 -> setCompoundDrawablesRelative(start, top, drawable, bottom)
            3 -> setCompoundDrawablesRelative(start, top, end, drawable)
        }
    }

    /**
     * Assumes the state is the Bundle built by onSaveInstanceState; any other Parcelable makes the
     * cast throw.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getSuperState())
        // The text was saved through toString, so styled spans do not survive the restore.
        this.text = bundle.getString("KEY_TEXT")
        this.isEnabled = bundle.getBoolean("KEY_ENABLED")
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        val superState = super.onSaveInstanceState() as Parcelable
        bundle.putSuperState(superState)
        bundle.putString("KEY_TEXT", getText().toString())
        bundle.putBoolean("KEY_ENABLED", isEnabled)
        return bundle
    }
}
