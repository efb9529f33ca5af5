/*
 * Presenter for the barcode list screen. It fills the title, passenger name, segment switcher and
 * announcement from the view's ZenvaLorListUiModel, loads barcodes and offers Google Wallet
 * saving. loadInitialState starts loadBarcodeData, whose seat-selection callback stores
 * barcodeDataIds and then calls fetchBarcodes. EventBus subscribers receive the check-in flight
 * and wallet token responses. selectedIndex, walletPromptShown and barcodeDataIds are shared by
 * these steps, and all three feed showWalletPromptIfNeeded.
 */
package zenvalor

import api.dto.CheckinFlight
import api.dto.CreateGoogleWalletJWTTokenResponse
import api.dto.RetrieveBarcodeRequest
import app.base.dialog.BaseDialogPresenter
import app.contract.HuaweiWalletIntentProvider
import app.core.DialogListener
import app.localization.getString
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.torrenor.AnnouncementSpannableBuilder
import app.util4.BooleanUtils
import app.util4.capitalizeWords
import app.util4.orZero
import barcodedata.MobileBarcodeDataProvider
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import googlewallet.GoogleWalletHelper
import wallet.WalletService

class ZenvaLorListPresenter(
    private val walletServiceImpl: WalletService,
    private val huaweiWalletIntentProvider: HuaweiWalletIntentProvider,
    private val googleWalletHelper: GoogleWalletHelper,
    private val googleWalletApi: GoogleWalletCreateJWTApi,
    private val zenvaLorDataProvider: MobileBarcodeDataProvider
) : BaseDialogPresenter<ZenvaLorListView>(), DialogListener {

    /**
     * Index of the item last chosen with onSegmentSelected. The wallet prompt check reads it.
     */
    private var selectedIndex = 0
    /**
     * Set once the prompt has been shown and never reset here, so the prompt appears at most once
     * per presenter.
     */
    private var walletPromptShown = false
    /**
     * Passenger IDs from the seat-selection result. The list stays empty until the callback in
     * loadBarcodeData runs.
     */
    private var barcodeDataIds: List<String> = emptyList()

    private fun updateTitle() {
        val firstUiModel = view.getUiModel()?.uiModelList?.getOrNull(0)
        val passengerFirstName = firstUiModel?.name.orEmpty()
        val passengerLastName = firstUiModel?.surname.orEmpty()

        view.setTitle(getString(R.string.boardingpass_boardingpassScreen_title, passengerFirstName, passengerLastName))
    }

    fun updatePassengerName(index: Int) {
        val rawText = view.getUiModel()?.uiModelList?.getOrNull(index)?.passengerName
        view.setPassengerName(capitalizeWords(rawText))
    }

    fun updateSegmentSwitcher() {
        // The switcher is shown only with two or more items. A null model counts as zero and hides
        // it.
        view.setSegmentSwitcherVisible(view.getUiModel()?.uiModelList?.size.orZero() > 1)
    }

    fun updateAnnouncement() {
        view.getUiModel()?.announcement?.let {
            view.setAnnouncement(AnnouncementSpannableBuilder.buildImportantAnnouncementText(it))
        }
    }

    // The prompt is shown once, only online, and only for passengers without retrieved barcode data
    fun showWalletPromptIfNeeded() {
        val passengerId = view.getUiModel()?.uiModelList?.getOrNull(selectedIndex)?.passengerId.orEmpty()

        if (BooleanUtils.isTrue(view.getUiModel()?.fromOfflineMode?.not())
            && walletPromptShown.not()
            && passengerId !in barcodeDataIds
        ) {
            view.showWalletPrompt()
            walletPromptShown = true
        }
    }

    override fun onBackPressed(): Boolean {
        return when {
            // The base handler is asked first. Flow type 13 then shows the warning and consumes
            // the press.
            super.onBackPressed() -> true
            SsrFlowManager.getReservationInfo().flowType == 13 -> {
                view.showBackNavigationWarningDialog()
                true
            }

            else -> {
                false
            }
        }
    }

    @Subscribe
    fun onCheckinFlightResponse(response: CheckinFlight) {
        loadingScreenDisplayer.dismiss()
        zenvaLorDataProvider.saveFlight(response)

        showWalletPromptIfNeeded()
    }

    @Subscribe
    fun onGoogleWalletJwtResponseRetrieved(response: CreateGoogleWalletJWTTokenResponse) {
        loadingScreenDisplayer.dismiss()

        googleWalletHelper.saveToWallet(
            token = response.jwtToken ?: return,
            activity = view.getActivity(),
            requestCodeGoogleAddToWallet = 65460
        )
    }

    fun registerWalletCallback() {
        googleWalletHelper.registerCallback {
            view.setProgressVisible(it)
        }
    }

    fun loadBarcodeData(pnrNo: String?, segmentId: String?) {
        // Offline, deep-link and non-member sessions skip the network load, which leaves
        // barcodeDataIds empty.
        if (BooleanUtils.isTrue(view.getUiModel()?.fromOfflineMode)) return
        if (BooleanUtils.isTrue(view.getUiModel()?.fromDeeplink)) return
        if (!SessionManager2.instance.hasMemberProfile()) return
        loadingScreenDisplayer.show()

        zenvaLorDataProvider.fetchSeatSelection(pnrNo, segmentId) { flightSegment ->
            barcodeDataIds = flightSegment?.checkinPassengerList?.map { it.passengerId }.orEmpty()
            fetchBarcodes()
        }
    }

    fun addToGoogleWallet(model: BarcodeDetails?) {
        // Nothing is sent when the model is null or no JWT request can be built.
        val tokenRequest = googleWalletHelper.createJwtRequest(model ?: return) ?: return
        executeRequest(googleWalletApi.createGoogleWalletJWTToken(tokenRequest))
    }

    fun loadInitialState() {
        view.getUiModel()?.let { model ->
            loadBarcodeData(model.uiModelList.firstOrNull()?.pnrNo.orEmpty(), model.segmentId)
        }

        updateTitle()
        updatePassengerName(0)
        updateSegmentSwitcher()
        updateAnnouncement()
        showWalletPromptIfNeeded()
        registerWalletCallback()
    }

    fun onSegmentSelected(index: Int) {
        selectedIndex = index

        updatePassengerName(index)

        showWalletPromptIfNeeded()
    }

    fun fetchBarcodes() {
        val segmentId = view.getUiModel()?.segmentId
        val passengerIds = view.getUiModel()?.uiModelList?.map { it.passengerId }

        val barcodeRequest = RetrieveBarcodeRequest(
            segmentId = segmentId.orEmpty(),
            passengerList = (passengerIds?.plus(barcodeDataIds))?.distinct().orEmpty()
        )

        val barcodeApi = RetrofitProvider.instance.getApi(BarcodeApi::class)
        executeRequest(barcodeApi.retrieveBarcode(barcodeRequest))
    }
}
