package flightstatus4

import app.login.di.LoginModel
import app.obtemex.AbstractParcelableBase
import app.port.model.PortContentUIModel
import flightstatus.FlightStatusSearchUiModel
import java.util.Date
import mvp2.BackNavigationWarningHost

/**
 * The flight status search screen: the search form (by route or by flight number), the signed-in
 * member's coming flights below it, or the login form for a guest.
 */
interface FlightStatusSearchView : BackNavigationWarningHost {

    /** The arrival port on the form, handed to the port picker as its "to" port. */
    fun getSelectedDeparturePort(): PortContentUIModel?

    fun getDeparturePort(): PortContentUIModel?

    /** Whether the port picker opens on the departure field. */
    fun isDateSelectionOpen(): Boolean

    fun getDepartureDate(): Date?

    fun getSearchUiModel(): FlightStatusSearchUiModel?

    /** Hides the login form. */
    fun clearSearch()

    fun renderSearchUiModel(uiModel: FlightStatusSearchUiModel)

    /** true: the member has no coming flight; false: the flights could not be loaded. */
    fun showNoFlight(hasNoFlight: Boolean)

    fun showObteMexResults(obteMexUIModelList: ArrayList<AbstractParcelableBase>)

    fun setDepartureDate(departureDate: Date)

    fun showLogin(loginModel: LoginModel)

    fun setPorts(departurePortContent: PortContentUIModel, arrivalPortContent: PortContentUIModel)
}
