/*
 * Dialog presenter that reports STUDENT_CLUB_SCREEN as its session data, with no other behavior of
 * its own.
 */
package app.jalmerix

import analytics3.ScreenName
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost

class JalmeRixScreenModel : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener {
    override fun getSessionData(): ScreenName? {
        return ScreenName.STUDENT_CLUB_SCREEN
    }
}
