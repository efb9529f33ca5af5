package app.checkin.success

import mvp2.BackNavigationWarningHost

/**
 * View contract for check-in success screen.
 */
interface CheckinSuccessView : BackNavigationWarningHost {
    /**
     * Used to find each passenger's seat SSR and to open seat selection.
     */
    val segmentId: String
}
