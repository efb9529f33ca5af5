package app.deeplink

import calls.enqueueWithTag
import checkin.CheckinPassengerSelectionModel
import checkinstore.CheckinStore
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordActivity
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import dates.parseDate
import deeplink.DeepLinkModel
import deeplink.DeepLinkType
import api.dto.CheckinFlightSearchRequest
import dto.FlightInfo
import api.dto.VerifyResetPasswordLinkRequest
import api.dto.VerifyResetPasswordLinkResponse
import eventbus.Subscribe
import membership.MembershipModel
import membershippage.MembershipFlow
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel
import model.CheckinModel
import app.model3.Passenger
import network.ApiProvider
import network.TaggedResponse
import app.base.dialog.BaseDialogPresenter
import app.setpassword.SetPasswordModel
import setpassword.SetPasswordType
import tracking.TrackingManager

/**
 * Turns a deep link into navigation, either at once or after a tagged request whose response
 * arrives on the event bus.
 */
class CheckinDeepLinkPresenter : BaseDialogPresenter<CheckinDeepLinkView>() {

    var deepLinkModel: DeepLinkModel? = null

    override fun onDialogButtonClicked(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClicked(dialogTag, buttonTag)) {
            return true
        }
        // Dialog tags match request tags, so a dialog raised for a request leads to the manual
        // search for that flow; unknown tags return false.
        when (dialogTag) {
            "TAG_RETRIEVE_CHECKIN_FLIGHTS" -> view.navigate(ObteMexActivity.newInstance(6, isDeepLink = true))
            "TAG_REQUEST_BARCODE" -> view.navigate(ObteMexActivity.newInstance(7, isDeepLink = true))
            "TAG_REQUEST_VERIFY_RESET_PASSWORD" -> view.navigate(
                MembershipActivity.newInstance(true, MembershipModel(flow = MembershipFlow.VERIFY_RESET_PASSWORD))
            )
            else -> return false
        }
        return true
    }

    @Subscribe
    fun onCheckinFlightResponse(response: TaggedResponse<FlightInfo>) {
        loading.dismiss()
        // Both requests return FlightInfo, so only the tag decides between boarding passes and
        // check-in; other tags just dismiss loading.
        when (response.tag) {
            "TAG_REQUEST_BARCODE" -> showBoardingPasses(response.data)
            "TAG_RETRIEVE_CHECKIN_FLIGHTS" -> startCheckin(response.data)
        }
    }

    @Subscribe
    fun onVerifyResetPasswordLinkResponse(response: VerifyResetPasswordLinkResponse) {
        loading.dismiss()
        // The second deep link parameter selects the forgot-password flow over sign-up
        val isForgotPassword = (deepLinkModel?.params?.get(1) ?: "").toBoolean()
        view.navigate(
            SetPasswordActivity.newInstance(
                SetPasswordModel(
                    if (isForgotPassword) SetPasswordType.FORGOT_PASSWORD else SetPasswordType.SIGN_UP,
                    response.token ?: ""
                )
            )
        )
    }

    fun process(deepLinkModel: DeepLinkModel?) {
        // Stored before the null check so the reset-password response can read its parameters
        // later.
        this.deepLinkModel = deepLinkModel
        // A null model or type ends processing without navigating.
        val type = deepLinkModel?.type ?: return
        when (type) {
            DeepLinkType.BOARDING_PASS -> retrieveBarcode(deepLinkModel.params[0] ?: "")
            DeepLinkType.CHECKIN -> retrieveCheckinFlight(deepLinkModel.params[0] ?: "")
            DeepLinkType.PASSWORD_SET -> verifyResetPasswordLink(deepLinkModel.params)
            DeepLinkType.NOTIFICATION_SETTINGS -> view.openNotificationSettings()
        }
    }

    fun showBoardingPasses(flight: FlightInfo) {
        val checkinModel = CheckinModel(flight)
        val barcodes = (checkinModel.segment?.passengers ?: emptyList()).map { BarcodeDetails(checkinModel, it) }
        // Barcodes cover every passenger, but only the first is added to the selection, on top of
        // whatever the store already holds.
        checkinModel.segment?.passengers?.firstOrNull()?.let {
            CheckinStore.checkinData.selectedPassengers.add(it)
        }
        view.navigate(
            ZenvaLorListFragment.newInstance(
                ZenvaLorListUiModel(
                    barcodes,
                    flight.pnr,
                    isDeepLink = true,
                    departureDate = parseDate(flight.departureDate),
                    arrivalDate = parseDate(flight.arrivalDate)
                )
            )
        )
    }

    fun startCheckin(flight: FlightInfo) {
        TrackingManager.session.setEntryPoint(13)
        val store = CheckinStore
        store.checkinData.checkinModel = CheckinModel(flight)
        // Cleared first so passengers from an earlier check-in do not remain; null passengers
        // leave the selection empty.
        store.checkinData.selectedPassengers.clear()
        flight.passengers?.mapTo(store.checkinData.selectedPassengers) { Passenger(it) }
        // The non-null assertion holds because checkinModel was assigned a few lines above.
        val selectionModel = CheckinPassengerSelectionModel.create(CheckinStore.checkinData.checkinModel!!, true)
        view.navigate(CheckinPassengerSelectionActivity.newInstance(selectionModel))
    }

    fun retrieveBarcode(data: String) {
        loading.show()
        enqueueWithTag(
            ApiProvider.create(BarcodeApi::class).retrieveBarcodeEncrypted(data),
            eventBus,
            "TAG_REQUEST_BARCODE"
        )
    }

    fun retrieveCheckinFlight(data: String) {
        loading.show()
        enqueueWithTag(
            ApiProvider.create(CheckinApi::class)
                .retrieveCheckinSelectedFlight(CheckinFlightSearchRequest(arrayListOf(data), true)),
            eventBus,
            "TAG_RETRIEVE_CHECKIN_FLIGHTS"
        )
    }

    fun verifyResetPasswordLink(data: ArrayList<String>) {
        executeRequest(
            ApiProvider.create(MembershipRegistrationApi::class).verifyResetPasswordLink(
                VerifyResetPasswordLinkRequest(data[0] ?: "", (data[1] ?: "").toBoolean())
            ),
            "TAG_REQUEST_VERIFY_RESET_PASSWORD"
        )
    }
}
