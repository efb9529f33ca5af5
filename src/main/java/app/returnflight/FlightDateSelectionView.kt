/*
 * Declares what the return-date screen must do: show the chosen date and supply any campaign.
 */
package app.returnflight

import mvp2.BackNavigationWarningHost
import app.booking.returnflightoffer.FlightCampaign

interface FlightDateSelectionView: BackNavigationWarningHost {
    fun setReturnDate(returnDate: String)

    fun getCampaign(): FlightCampaign?
}
