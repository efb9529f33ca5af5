/*
 * Extends the shared booking view with URL opening, progress, error and retry states, a login
 * prompt, content visibility and finishing the flow.
 */
package app.contact

import app.booking.model.StringPair

interface BookingView : BookingBaseView {
    fun openUrl(url: String)
    fun setActive(isActive: Boolean)
    fun showHesCode(hesCode: String)
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun showRetry()
    fun showLoginPrompt()
    fun hideContent()
    fun showContent()
    fun canSkipToPayment()
    fun onStop()
    fun showSelection(pair: StringPair)
    fun showAdultSelection()
    fun finishFlow()
}
