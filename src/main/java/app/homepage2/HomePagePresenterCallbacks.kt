package app.homepage2

import app.model3.PassengerCount
import app.port.model.PortContentUIModel
import java.util.Date

interface HomePagePresenterCallbacks {
    /**
     * Both ports in the Pair are non-null.
     */
    fun onPortsChanged(ports: Pair<PortContentUIModel, PortContentUIModel>)

    fun onSwapPorts()

    fun onSearchClicked()

    fun onPassengerCountChanged(passengerCount: PassengerCount)

    /**
     * The second date may be null; the trip type is passed separately in isRoundTrip.
     */
    fun onDatesChanged(dates: Pair<Date, Date?>, isRoundTrip: Boolean)

    fun onSearchCleared()

    fun onTabSelected(selectedIndex: Int)

    fun onFlexibleSearchChanged(isFlexibleSearch: Boolean, forceConsume: Boolean)

    /**
     * The search card waits for the port matrix before it applies a pending search.
     */
    fun showLoading()

    fun hideLoading()
}
