/*
 * Base presenter for the check-in flight list dialog: subclasses supply the title, the empty-list
 * message, list building and item selection, while this class loads the filtered PNR.
 * fetchFilteredPnr sends the PNR number and surname from CheckinSsrManager with the check-in
 * filter under the tag "filteredPnr". onFilteredPnrResponse, an EventBus subscriber, keeps the
 * response and hands its flights to the view. Errors carrying that tag are shown through the view
 * with a model and an action listener that both branch on the same error code, so the button label
 * and its action stay matched.
 */
package app.checkin.flightlist

import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import app.error2.ErrorMessageFormatter
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.obtemex.AbstractParcelableBase
import app.obtemex.ObteMexFlightItemUiModel
import app.serviceerror.ServiceErrorActionListener
import app.serviceerror.ServiceErrorUIModel
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe

abstract class CheckinFlightListPresenter : BaseDialogPresenter<CheckinFlightListView>() {

    abstract val screenTitle: String

    open val trackingName: String
        get() = ""

    open val pageId: String
        get() = ""

    abstract val noFlightAvailableMessage: String

    abstract fun buildListItems(
        checkInFlightsOpen: ArrayList<PgsFlight>,
        checkInFlightsClosed: ArrayList<PgsFlight>,
        filteredFlightList: List<PgsFlight>
    ): List<AbstractParcelableBase>

    abstract fun onItemSelected(selectedItem: ObteMexFlightItemUiModel)

    /**
     * Null until a response arrives; only onFilteredPnrResponse sets it, and subclasses read it
     * when an item is chosen.
     */
    var filteredPnrResponse: FilteredPnrResponse? = null
        private set

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // The loading screen is dismissed whichever branch runs below.
        loadingScreenDisplayer.dismiss()

        // The tag must match the one passed to executeRequest in fetchFilteredPnr; errors with any
        // other tag go to the base class.
        if (error.responseTag == "filteredPnr") {
            val errorServiceErrorUIModel = buildErrorModel(error)
            val retryListener = buildErrorListener(error)
            view.showError(errorServiceErrorUIModel, retryListener)
            return true
        }

        return super.onDialogErrorReceived(error)
    }

    @Subscribe
    fun onFilteredPnrResponse(response: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()

        filteredPnrResponse = response
        // A null flight list becomes an empty list, so the view is always given a list.
        val filteredFlightList = response.flightList?.map {
            PgsFlight(it)
        }.orEmpty()

        view.setFlightList(filteredFlightList)
    }

    fun fetchFilteredPnr() {
        val request = FilteredPnrByNoRequest(
            pnrNo = CheckinSsrManager.checkinInfo.pnrNo,
            surname = CheckinSsrManager.checkinInfo.surname,
            filter = FlowTypeEnum.CHECKIN
        )

        executeRequest(
            RetrofitProvider.api(PnrSearchApi::class).getFilteredPnrByNo(request),
            "filteredPnr"
        )
    }

    fun buildErrorModel(error: ServiceError2): ServiceErrorUIModel {
        // ERR_R32 gets the go-to-home label; buildErrorListener checks the same code, so the two
        // must change together.
        val actionText = if (error.errorCode == "ERR_R32") {
            LocalizedStrings.getString(R.string.general_goToHomePage_button)
        } else {
            LocalizedStrings.getString(R.string.general_retry_button)
        }

        return ServiceErrorUIModel(
            R.drawable.img_ucus_yok,
            error.title,
            ErrorMessageFormatter.formatMessage(error).toString(),
            actionText
        )
    }

    fun buildErrorListener(error: ServiceError2): ServiceErrorActionListener {
        return if (error.errorCode == "ERR_R32") {
            object : ServiceErrorActionListener {
                override fun onActionClicked() {
                    view.onNavigationEvent(HomePageActivity.createIntent())
                }
            }
        } else {
            object : ServiceErrorActionListener {
                override fun onActionClicked() {
                    // Retry sends the request again, reading the PNR number and surname from
                    // CheckinSsrManager afresh.
                    fetchFilteredPnr()
                }
            }
        }
    }

}
