/*
 * Refund dialog view contract that adds no members beyond BackNavigationWarningHost.
 */
package app.refund2

import mvp2.BackNavigationWarningHost

interface RefundView : BackNavigationWarningHost
