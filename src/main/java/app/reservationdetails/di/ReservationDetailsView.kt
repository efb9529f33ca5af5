/*
 * Screen contract: show a PNR number alone, or the optional-reservation data.
 */
package app.reservationdetails.di

import mvp2.BackNavigationWarningHost

interface ReservationDetailsView : BackNavigationWarningHost {
    fun showPnrNumber(pnrNo: String)
    fun showOptionalPnrData(optionalPnrDataModel: OptionalReservationUIModel)
}
