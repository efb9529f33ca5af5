package app.ui.zenvalor

import app.base.dialog.BaseDialogPresenter
import app.barcode.ZenvaLorService
import app.model3.FlightSegment
import app.model3.PgsFlight as FlightInfo
import app.network3.RetrofitProvider
import app.network3.ServiceError
import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import app.flow2.NetworkMonitor
import app.context.AppContextProvider
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel
import mvp2.BackNavigationWarningHost
import org.greenrobot.eventbus.Subscribe

class ZenvaLorPresenter(zenvaLorDataProvider: ZenvaLorService) :
    BaseDialogPresenter<BackNavigationWarningHost>() {

    var selectedBarcode: FlightSegment? = null

    //region State

    private val dataProvider: ZenvaLorService = zenvaLorDataProvider

    /**
     * Lazy, so the application context is first read when requestBarcode runs.
     */
    private val barcodeHelper by lazy {
        createBarcodeHelper()
    }

    private fun createBarcodeHelper(): NetworkMonitor {
        return NetworkMonitor(AppContextProvider.context().applicationContext)
    }

    @JvmName("barcodeHelperOf")
    private fun getBarcodeHelper(): NetworkMonitor {
        return barcodeHelper
    }

    //endregion State

    //region Event Management

    private fun handleBarcodeResult(zenvaLor: FlightSegment?) {
        zenvaLor ?: return
        showBarcodeList(zenvaLor)
    }

    //endregion Event Management

    //region Web Service Management

    @Subscribe
    fun onRetrieveBarcodeResponse(response: CheckinFlight) {
        loadingScreenDisplayer.dismiss()
        dataProvider.saveFlight(response)

        // With no selected segment, empty ids are sent; a null result is ignored by
        // handleBarcodeResult.
        dataProvider.fetchSeatSelection(
            selectedBarcode?.pnrNo ?: "",
            selectedBarcode?.segmentId ?: ""
        ) {
            handleBarcodeResult(it)
        }
    }

    //endregion Web Service Management

    //region Helper Method

    fun createBarcodeItems(barcode: FlightSegment): ArrayList<BarcodeDetails> {
        val itemList = ArrayList<BarcodeDetails>()

        // One item per checked-in passenger, all for the same segment; no passengers gives an
        // empty list.
        for (i in 0 until barcode.checkinPassengerList.size) {
            val barcodeItem = BarcodeDetails(
                book = FlightInfo(barcode.toBooking()),
                passenger = barcode.checkinPassengerList[i],
                isZenvaLor = true
            )
            itemList.add(barcodeItem)
        }
        return itemList
    }

    fun requestBarcode(barcode: FlightSegment) {
        // Set before the request because the response and error handlers both read the selected
        // segment.
        this.selectedBarcode = barcode
        // Refresh the barcodes when online, otherwise show the stored ones
        if (getBarcodeHelper().isNetworkAvailable()) {
            val requestModel = RetrieveBarcodeRequest(
                barcode.segmentId,
                barcode.checkinPassengerList.map { it.passengerId }
            )
            executeRequest(
                RetrofitProvider.getApi(BarcodeApi::class).retrieveBarcode(requestModel),
                "TAG_REQUEST_RETRIEVE_BARCODE"
            )
        } else {
            showBarcodeList(barcode)
        }
    }

    //endregion Helper Method

    //region Error Management

    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        // The tag must match the one passed to executeRequest; a failed barcode refresh falls back to
        // stored barcodes and counts as handled.
        return when (error.responseTag) {
            "TAG_REQUEST_RETRIEVE_BARCODE" -> {
                loadingScreenDisplayer.dismiss()
                // Fall back to the barcodes already stored for the selected segment
                this.selectedBarcode?.let {
                    showBarcodeList(it)
                }
                true
            }
            else -> {
                super.onDialogErrorReceived(error)
            }
        }
    }

    //endregion Error Management

    //region Navigation

    fun showBarcodeList(zenvaLor: FlightSegment) {
        getView().onNavigationEvent(
            ZenvaLorListFragment.createNavigationEvent(
                ZenvaLorListUiModel(
                    uiModelList = createBarcodeItems(zenvaLor),
                    segmentId = zenvaLor.segmentId,
                    fromOfflineMode = true,
                )
            )
        )
    }

    //endregion Navigation
}
