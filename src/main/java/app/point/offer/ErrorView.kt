/*
 * Shows a service error; the defaults enable retry and disable navigating home.
 */
package app.point.offer

import app.network3.ServiceError
import mvp2.BackNavigationWarningHost

interface ErrorView : BackNavigationWarningHost {
    fun showErrorView(error: ServiceError, retryEnable: Boolean = true, navigateHomeEnable: Boolean = false)
}
