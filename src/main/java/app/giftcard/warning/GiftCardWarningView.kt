/*
 * View contract for the warning; showWarning accepts a nullable message, though the presenter
 * never passes null.
 */
package app.giftcard.warning

import mvp2.BackNavigationWarningHost

interface GiftCardWarningView: BackNavigationWarningHost {
    fun showWarning(message: String?)
}
