/*
 * Callback contract for dialog owners: a tagged button click receives the dialog fragment, and
 * submitted input text arrives with an optional phone number.
 */
package app.dialog

import app.model3.PhoneNumber
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment

interface DialogActionListener {
    fun onButtonClick(dialogTag: String, buttonTag: Int, view: GeneralDialogFragment): Boolean
    fun onInputSubmitted(dialogTag: String, inputList: List<String>, phoneNumber: PhoneNumber?): Boolean
}
