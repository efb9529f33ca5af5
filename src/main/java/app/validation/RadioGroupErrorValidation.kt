/*
 * Adds a visible error text to radio group validation: a failed check with showError reveals it,
 * and checking any button hides it.
 */
package app.validation

import android.widget.CompoundButton
import android.widget.TextView
import animation.setVisible
import mts.widget.MtsRadioButton as BaseRadioButton

class RadioGroupErrorValidation(textViewError: TextView, private val errorText: String = "", radioButtons: List<BaseRadioButton>)
    : RadioGroupValidation(radioButtons) {

    private val errorView: TextView = textViewError

    override fun isValid(showError: Boolean): Boolean {
        val isValid = super.isValid(showError)
        if (showError && !isValid) {
            // An empty errorText keeps whatever text the TextView already holds.
            if (errorText.isNotEmpty()) {
                errorView.text = errorText
            }
            errorView.setVisible(true)
        } else {
            // Any passing check, or one with showError false, hides the message.
            errorView.setVisible(false)
        }
        return isValid
    }

    override fun hideError() {
        errorView.setVisible(false)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        if (isChecked) {
            errorView.setVisible(false)
        }
    }
}
