/*
 * Screen contract the passport presenter drives: visibility toggles, expiry date, messages and
 * title, plus passportFlow, which holds the pending operation between an action and its result.
 */
package app.membership.profile

import loading.LoadingView
import app.date.DateWrapper
import mvp2.BackNavigationWarningHost

interface PassportView : LoadingView, BackNavigationWarningHost {
    override fun setErrorVisible(error: Boolean)
    fun setExpireDate(expireDate: DateWrapper?)
    fun showMessage2(messageRes: Int)
    fun setUpdateButtonVisible(error: Boolean)
    fun setViewTitle(title: String)
    fun setErrorVisible2(visible: Boolean)
    fun showRetryError()

    var passportFlow: Int?
}
