/*
 * Repeats PGSTextInputLayout under another class name: in init, with attributes present, it
 * requires child views, reads the hint resource from index 0 of the same PGSTextInputLayout
 * styleable and applies it unless a non-empty hint is already set and the resource text fails
 * LocalizationHelper.isValidText.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import app.localization.LocalizationHelper
import animation.getStringRes
import app.util4.orFalse
import app.extensions.getChildViews
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

class PGSTextInputLayoutV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        val styleable = PGSPhoneNumberViewStyleable.PGSTextInputLayout
        attrs?.also { attributeSet ->
            val ta = context.obtainStyledAttributes(attributeSet, styleable)
            val hintResId = ta.getResourceId(0, 0)
            val hintText = getStringRes(hintResId)
            var finalHint: CharSequence? = hintText
            // Throws for zero children, or for children that getChildViews does not report, before
            // any hint change.
            if (childCount > 0 && getChildViews().isEmpty() || childCount <= 0) {
                throw IllegalArgumentException("PGSTextInputLayout must have at least one child and first child must be an edittext")
            }
            // An id of 0 means no hint attribute was given.
            if (hintResId != 0) {
                // An existing hint is kept when the text from the resource is not valid.
                if (!hint.isNullOrEmpty() && (!hint?.isNotEmpty().orFalse() || !LocalizationHelper.isValidText(hintText))) {
                    finalHint = hint
                }
                hint = finalHint
            }
            ta.recycle()
        }
    }
}
