/*
 * Dialog presenter whose session data is the point-transfer confirmation-code screen name when
 * flow is POINT_TRANSFER; any other flow, including null, defers to the base class.
 */
package app.flow.completion

import analytics3.ScreenName
import app.base.dialog.BaseDialogPresenter
import app.flow.ui.FlowCompletionSource
import mvp2.BackNavigationWarningHost

class CalneZoMessageProvider(private val flow: FlowCompletionSource?) : BaseDialogPresenter<BackNavigationWarningHost>() {
    override fun getSessionData(): Any? {
        return if (flow == FlowCompletionSource.POINT_TRANSFER) ScreenName.POINT_TRANSFER_CONFIRMATION_CODE else super.getSessionData()
    }
}
