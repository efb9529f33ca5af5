/*
 * Adds no members; all view calls come from BackNavigationWarningHost.
 */
package app.booking.success

import mvp2.BackNavigationWarningHost

interface PaymentSuccessView : BackNavigationWarningHost {
}
