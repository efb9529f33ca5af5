/*
 * A horizontal button that shows a text label between optional start and end images, with a styled
 * look, padding, tint and image sizes read from XML attributes. The constructor inflates the
 * binding into this layout, reads the attributes and passes each value to the public setters,
 * which leave the view unchanged when a value is missing or not positive. The start and end images
 * are mapped to the left or right image view from the layout direction each time they are
 * accessed. Only the label text and the enabled flag survive a save and restore of instance state.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import animation.getStringRes
import animation.setVisible
import app.localization.LocalizationHelper
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import app.ui.binding.WrapDrawableButtonBinding
import app.util4.getSuperState
import app.util4.putSuperState
import com.renbefen.pegasus.R

open class PGSWrapDrawableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.mtsButtonStyle
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated with this layout as parent, so the binding's views become children that setEnabled
     * reaches.
     */
    val binding = WrapDrawableButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * In LTR the start image is the left one; in RTL the two swap, and the same holds for
     * imageViewEnd.
     */
    val imageViewStart: PGSImageView get() = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) binding.leftImage else binding.rightImage

    val imageViewEnd: PGSImageView get() = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) binding.rightImage else binding.leftImage

    val textViewText: PGSTextView get() = binding.textView

    init {
        isClickable = true
        isFocusable = true
        isLongClickable = true

        gravity = Gravity.CENTER

        // Without attributes the view keeps the layout's defaults; -1 is the fallback that every
        // setter below treats as "not set".
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSWrapDrawableButton).apply {
                val text = getString(3).orEmpty()
                val drawablePadding = getDimensionPixelSize(4, -1)
                val localizedText = getStringRes(getResourceId(10, -1))
                val startImageSize = getDimensionPixelSize(8, -1)
                val endImageSize = getDimensionPixelSize(7, -1)
                val imageStartId = getResourceId(5, -1)
                val imageEndId = getResourceId(6, -1)
                val drawableTint = getResourceId(9, -1)
                val textAppearance = getResourceId(1, -1)
                val textColor = getResourceId(2, -1)
                isEnabled = getBoolean(0, true)

                setDrawablePadding(drawablePadding)
                setDrawableTint(drawableTint)
                setStartImageResource(imageStartId)
                setEndImageResource(imageEndId)
                setImageSize(startImageSize, imageViewStart)
                setImageSize(endImageSize, imageViewEnd)
                // Uses the localized string when the plain text is empty or the localized one is
                // valid, otherwise the plain text; e.g. text "Pay" with an invalid localized
                // string shows "Pay".
                textViewText.text = if (text.isEmpty() || text.isNotEmpty() && LocalizationHelper.isValidText(localizedText)) localizedText else text
                if (textAppearance != -1) textViewText.setCustomTextAppearance(textAppearance)
                if (textColor != -1) textViewText.setTextColor(ContextCompat.getColorStateList(context, textColor))
                recycle()
            }
        }
    }

    private fun setDrawableTint(drawableTint: Int) {
        // Zero or a missing resource leaves any existing tint; otherwise both images get the same
        // color state list.
        if (drawableTint <= 0) return
        imageViewStart.imageTintList = ContextCompat.getColorStateList(context, drawableTint)
        imageViewEnd.imageTintList = ContextCompat.getColorStateList(context, drawableTint)
    }

    fun setImageSize(size: Int, imageView: PGSImageView) {
        // The image becomes a square of the given pixel size; zero or -1 keeps its layout size.
        if (size <= 0) return

        with(imageView) {
            layoutParams.width = size
            layoutParams.height = size
            requestLayout()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast only holds for the Bundle built by onSaveInstanceState.
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getSuperState())
        // Text is restored as a plain string, so any spans set on the label are not kept.
        textViewText.text = bundle.getString(KEY_TEXT)
        isEnabled = bundle.getBoolean(KEY_ENABLED)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle().apply {
            putSuperState(super.onSaveInstanceState() as Parcelable)
            putString(KEY_TEXT, binding.textView.text.toString())
            putBoolean(KEY_ENABLED, isEnabled)
        }
        return bundle
    }

    fun setDrawablePadding(drawablePadding: Int) {
        // Zero is applied as a real margin, and only -1 is skipped; the gap goes on the side of
        // each image that faces the text.
        if (drawablePadding != -1) {
            imageViewStart.layoutParams = (imageViewStart.layoutParams as LayoutParams).apply { marginEnd = drawablePadding }
            imageViewEnd.layoutParams = (imageViewEnd.layoutParams as LayoutParams).apply { marginStart = drawablePadding }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (0 until childCount).forEach {
            getChildAt(it).isEnabled = enabled
        }
    }

    fun setEndImageResource(resId: Int) {
        // A zero or negative id is ignored, so passing 0 neither clears nor hides an image already
        // shown.
        if (resId <= 0) return
        imageViewEnd.setImageResource(resId)
        imageViewEnd.setVisible(true)
    }

    fun setStartImageResource(resId: Int) {
        if (resId <= 0) return
        imageViewStart.setImageResource(resId)
        imageViewStart.setVisible(true)
    }

    companion object {
        private const val KEY_TEXT = "KEY_TEXT"
        private const val KEY_ENABLED = "KEY_ENABLED"
    }
}
