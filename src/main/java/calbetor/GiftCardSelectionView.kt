/*
 * The view contract this presenter drives: it reports the login state, renders preview rows and
 * invoice info, and opens login.
 */
package calbetor

import app.invoice.InvoiceInfoUiModel
import giftcard.preview.CalbeTorItem
import mvp2.BackNavigationWarningHost

interface GiftCardSelectionView : BackNavigationWarningHost {
    fun isLoggedIn(): Boolean
    fun showItems(models: List<CalbeTorItem>)
    fun showInvoice(model: InvoiceInfoUiModel)
    fun navigateToLogin()
}
