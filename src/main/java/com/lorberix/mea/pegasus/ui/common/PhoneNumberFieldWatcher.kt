/*
 * Switches one phone-number field between the owning view's empty and filled text appearances
 * after every edit, and blank text counts as empty.
 */
package com.lorberix.mea.pegasus.ui.common

import android.text.Editable
import app.flow2.SimpleTextWatcher

class PhoneNumberFieldWatcher(
    private val editText: PGSEditText,
    private val phoneNumberView: PGSPhoneNumberViewV2
) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString().orEmpty()
        if (text.isBlank()) {
            editText.setCustomTextAppearance(phoneNumberView.emptyTextAppearance)
            // The hint colour follows the empty style's text colour.
            editText.setHintTextColor(editText.currentTextColor)
        } else {
            editText.setCustomTextAppearance(phoneNumberView.filledTextAppearance)
        }
    }
}
