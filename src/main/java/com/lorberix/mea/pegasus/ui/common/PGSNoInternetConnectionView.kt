/*
 * Shows a grey warning strip inflated from a binding layout and padded on every side by the small
 * spacing dimension. The constructor inflates the layout, applies the padding and then reads the
 * XML attributes, and the rounded setter is what applies the background: a rounded grey drawable
 * when the attribute is true, otherwise a flat grey color.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.ui.binding.LayoutNoInternetConnectionBinding
import com.renbefen.pegasus.R

/**
 * When the internet connection is absent, a warning view is shown to indicate user to connect the internet.
 */
class PGSNoInternetConnectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The setter repaints at once. The initial false skips the setter, so a view created without
     * XML attributes gets no background from this class.
     */
    private var rounded: Boolean = false
        set(value) {
            field = value
            updateBackground(field)
        }

    init {
        LayoutNoInternetConnectionBinding.inflate(LayoutInflater.from(context), this)

        val tenPixelMargin = context.resources.getDimensionPixelSize(R.dimen.space_small)
        setPaddingRelative(tenPixelMargin, tenPixelMargin, tenPixelMargin, tenPixelMargin)

        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.PGSNoInternetConnectionView).apply {
                // Reads the first attribute of the styleable. When it is absent it still assigns
                // false through the setter, which gives the flat grey color.
                rounded = getBoolean(0, false)
            }.also { it.recycle() }
        }
    }

    private fun updateBackground(isRounded: Boolean) {
        when {
            isRounded -> background = AppCompatResources.getDrawable(context, R.drawable.rounded_rect_24dp_grey800)
            else -> setBackgroundColor(ContextCompat.getColor(context, R.color.grey800))
        }
    }

}
