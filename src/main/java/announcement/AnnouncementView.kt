/*
 * View side of the announcement dialog, receiving the announcement list and a possibly null
 * flight.
 */
package announcement

import torrenor.FlightUIModel
import mvp2.BackNavigationWarningHost

interface AnnouncementView : BackNavigationWarningHost {

    fun showAnnouncements(announcementsList: ArrayList<TorreNorAnnouncementItem>)

    fun showFlight(flightUIModel: FlightUIModel?)
}
