/*
 * Top-level functions that each take a view and one value and apply it as a background drawable,
 * image, drawable, localized text, text style model, phone model or visibility. The JvmName keeps
 * the class name ViewBindingsKt for Java callers.
 */
@file:JvmName("ViewBindingsKt")

package app.flow2

import android.view.View
import android.view.ViewGroup
import animation.setVisible
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.model3.PhoneNumber
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import pegasus.parametric.text.ParametricLocalizedTextModel

fun setBackgroundColorRes(view: ViewGroup, value: Int) {
    view.background = ResourceUtils.getDrawable(value)
}

/**
 * A resource id of 0 is skipped, which leaves the current image in place.
 */
fun setImageResourceIfSet(view: PGSImageView, drawableId: Int) {
    if (drawableId != 0) view.setImageResource(drawableId)
}

fun setTextColorRes(view: PGSTextView, value: Int) {
    view.placeIntrinsicDrawable(ResourceUtils.getDrawable(value), 0)
}

fun setLocalizedText(view: PGSTextView, localizationTextId: Int) {
    // An id of 0 gives null, so the view's text is left unchanged. Otherwise the localized string
    // is used unless the view already has text and that string is rejected by isValidText.
    fun getText(stringId: Int): CharSequence? {
        if (stringId != 0) {
            val str = LocalizedStrings.getString(stringId)
            // Keep the current text when the localized one is not valid
            if (view.text.isNotEmpty() && view.text.isNotEmpty() &&
                !LocalizationHelper.isValidText(str)
            ) {
                return view.text
            }
            return str
        }
        return null
    }
    getText(localizationTextId)?.let { view.text = it }
}

fun applyTextStyle(view: PGSTextView, value: ParametricLocalizedTextModel) {
    value.bindView(view)
}

fun setPhoneUiModel(view: PGSPhoneNumberView, model: PhoneNumber) {
    view.uiModel = model
}

fun setVisibleState(view: View, value: Boolean) {
    view.setVisible(value)
}
