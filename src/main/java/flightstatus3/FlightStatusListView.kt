/*
 * Screen contract that adds the list model the presenter reads.
 */
package flightstatus3

import mvp2.BackNavigationWarningHost

interface FlightStatusListView : BackNavigationWarningHost {
    val uiModel: FlightStatusListUIModel
}
