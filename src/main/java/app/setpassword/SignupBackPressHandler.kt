/*
 * Handles back presses for a dialog host. Unless the base class consumes the press, it is
 * forwarded to a SetPasswordPresenter obtained through createViewModel, and the result is read
 * with BooleanUtils.isTrue.
 */
package app.setpassword

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.core.DialogListener
import app.util4.BooleanUtils

class SignupBackPressHandler : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener {
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) return true
        return BooleanUtils.isTrue(
                createViewModel<SetPasswordPresenter>(
                        SetPasswordPresenter::class.java
                )?.onBackPressed()
        )
    }
}
