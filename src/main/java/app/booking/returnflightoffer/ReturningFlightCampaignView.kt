/*
 * Receives the user's accept or reject answer to the campaign offer.
 */
package app.booking.returnflightoffer

import mvp2.BackNavigationWarningHost

interface ReturningFlightCampaignView : BackNavigationWarningHost {

    fun onOfferAnswered(offerAccepted: Boolean)
}
