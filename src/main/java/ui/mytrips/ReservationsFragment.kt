package ui.mytrips

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost

/** The my trips activity's presenter: its toolbar's cancel icon closes the screen. */
class ReservationsFragment : BaseDialogPresenter<BackNavigationWarningHost>() {

    fun onCancelButtonClicked() {
        getView().navigateBack()
    }
}
