/*
 * Screen contract that, beyond back-navigation warnings, receives the from and to port contents to
 * display.
 */
package flightsearch

import app.port.model.PortContentUIModel
import mvp2.BackNavigationWarningHost

interface SearchFlightView : BackNavigationWarningHost {
    fun updatePortContents(fromPortContentUIModel: PortContentUIModel?, toPortContentUIModel: PortContentUIModel?)
}
