/*
 * Provides a text view styled as a pill badge, with a rounded secondary-colour background, white
 * bold text and small padding. Its background tint can be set from XML or at runtime.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renbefen.pegasus.R
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

class PGSBadgeView @JvmOverloads constructor(
    context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : PGSTextView(context, attrs, defStyle) {

    private var tintColor: Int = 0

    /**
     * The setter tints whatever drawable is the background at that moment, so replacing the
     * background later drops the tint.
     */
    var backgroundTintColor: Int
        get() = tintColor
        set(tint) {
            tintColor = tint
            DrawableCompat.setTint(background, tintColor)
        }

    /**
     * The background is assigned before applyAttributes runs, because applyAttributes goes through
     * the backgroundTintColor setter, which tints the current background.
     */
    init {
        tintColor = ContextCompat.getColor(context, R.color.secondary)
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.space_x_small)
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.space_xxx_small)
        background = AppCompatResources.getDrawable(context, R.drawable.rounded_rect_badge_secondary)
        setTextAppearance(R.style.PGSTextAppearance_Validation_RobotoBold_White)
        setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet? = null) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSBadgeView)
            // When the attribute is absent, the secondary colour loaded in init is passed back in,
            // so the background still gets tinted with that default.
            backgroundTintColor = array.getColor(0, tintColor)
            array.recycle()
        }
    }
}
