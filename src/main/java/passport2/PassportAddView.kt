package passport2

import loading.LoadingView
import mvp2.BackNavigationWarningHost

interface PassportAddView : BackNavigationWarningHost, LoadingView {
    fun setSaveEnabled(enabled: Boolean)
    /**
     * Read together with getPassportId only once, when the save handler is first created.
     */
    fun isFormValid(): Boolean
    fun clearErrors()
    fun getPassportId(): Long?

    fun showUpdateResult(success: Boolean)

    /** The member check failed: the error view offers a retry. */
    fun showNetworkError()
}
