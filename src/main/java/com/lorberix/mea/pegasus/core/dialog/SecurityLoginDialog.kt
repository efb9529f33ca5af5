/*
 * Shows a non-cancelable, centered password prompt next to the signed-in member's phone number and
 * hands the entered password to a PasswordDialogListener. The listener is looked up in onAttach,
 * from the parent fragment first and the host context second, and is cleared in onDetach.
 * onViewCreated attaches password rules to the input through PasswordFieldBinder and the dialog's
 * FormValidator, and continue submits only when that validator passes.
 */
package com.lorberix.mea.pegasus.core.dialog

import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment.Companion.DialogParams
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.dialog.PasswordDialogListener
import app.setpassword.PasswordFieldBinder
import app.session.SessionManager2
import app.flow2.ResourceUtils
import login.validation.FormValidator

class SecurityLoginDialog : BaseDialogFragment() {

    @BindView(R.id.layout_dialog_security_login_text_view_phone) lateinit var textViewPhone: PGSTextView
    @BindView(R.id.layout_dialog_security_login_input_password) lateinit var inputViewPassword: PGSInputView

    private var listener: PasswordDialogListener? = null
    private val validator = FormValidator()
    private val presenter = PasswordFieldBinder()

    override fun createDialogParams(): DialogParams {
        val horizontalMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_input_width)
        val dialogWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_bottom_max_height)
        return DialogParams(
            horizontalMargin,
            horizontalMargin,
            0,
            dialogWidth,
            Gravity.CENTER,
            R.style.PGSDialogTheme_Bottom
        )
    }

    override fun getLayoutResId(): Int = R.layout.layout_dialog_security_login

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // as? yields null when the parent is not a listener, so the lookup falls through to
            // the context. Only the hard cast of the context can throw, and the rethrow replaces
            // its message with a generic one.
            listener = parentFragment as? PasswordDialogListener ?: context as PasswordDialogListener
        } catch (cce: ClassCastException) {
            throw ClassCastException("must implement listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, which leaves the close icon,
        // reporting onCancel, and a valid continue as the user's ways out.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing member contact leaves the phone text null.
        textViewPhone.text = SessionManager2.memberContact?.fullPhoneNumber
        presenter.applyPasswordRules(validator, inputViewPassword)
    }

    override fun onDetach() {
        // Clearing the listener here stops callbacks from reaching a host that is no longer
        // attached.
        listener = null
        super.onDetach()
    }

    @OnClick(R.id.layout_dialog_security_login_image_view_close)
    fun onClickClose() {
        listener?.onCancel()
        dismiss()
    }

    @OnClick(R.id.layout_dialog_security_login_button_continue)
    fun onClickContinue() {
        // If validation fails, the dialog stays open and no callback is made.
        if (validator.validate()) {
            listener?.onPasswordSubmitted(inputViewPassword.text)
            dismiss()
        }
    }

}
