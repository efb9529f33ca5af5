package pointstatus

import app.date.DateWrapper
import loading.LoadingView
import mvp2.BackNavigationWarningHost

interface PointStatusView : BackNavigationWarningHost, LoadingView {
    /**
     * Nullable here, yet the presenter requires both when fetching or navigating.
     */
    val dateStart : DateWrapper?
    val dateEnd  : DateWrapper?

    /** Fills the error area with the check's error and its retry action. */
    fun showError()
}
