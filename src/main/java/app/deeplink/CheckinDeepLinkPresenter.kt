/*
 * Turns an incoming deep link into one of four actions: a boarding-pass lookup, a check-in flight
 * lookup, a reset-password link check, or opening notification settings. `process` stores the link
 * and starts the matching request under a string tag. The event-bus handlers then dismiss the
 * loading screen and navigate onward. Check-in and boarding-pass results share one handler and are
 * told apart by that tag. Both results overwrite the passenger list held by
 * `CheckinSsrManager.checkinInfo`.
 */
package app.deeplink

import animation.enqueueWithTag
import checkin.CheckinPassengerSelectionModel
import app.checkin.CheckinSsrManager
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordActivity
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import deeplink.DeepLinkModel
import deeplink.DeepLinkType
import api.dto.CheckinFlightSearchRequest
import api.dto.CheckinFlight
import api.dto.VerifyResetPasswordLinkRequest
import api.dto.VerifyResetPasswordLinkResponse
import org.greenrobot.eventbus.Subscribe
import app.analytics.events.EventActionSource
import app.membership2.MembershipActivityConfig
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel
import app.model3.PgsFlight
import app.model3.Passenger
import app.network3.RetrofitProvider
import app.network3.TypedTag
import app.base.dialog.BaseDialogPresenter
import app.setpassword.SetPasswordModel
import app.setpassword.SetPasswordFlow
import tracking.TrackingManager

class CheckinDeepLinkPresenter : BaseDialogPresenter<CheckinDeepLinkView>() {

    /**
     * Kept so the reset-password response handler can read the link's second parameter after the
     * request returns.
     */
    var deepLinkModel: DeepLinkModel? = null

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base presenter gets the first chance; only taps it leaves unhandled reach the tag
        // checks below.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        // The dialog tags are the same strings used as request tags in this class.
        when (dialogTag) {
            "TAG_RETRIEVE_CHECKIN_FLIGHTS" -> view.onNavigationEvent(ObteMexActivity.buildDestination(6))
            "TAG_REQUEST_BARCODE" -> view.onNavigationEvent(ObteMexActivity.buildDestination(7))
            "TAG_REQUEST_VERIFY_RESET_PASSWORD" -> view.onNavigationEvent(
                MembershipActivity.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.VERIFY_RESET_PASSWORD))
            )
            else -> return false
        }
        return true
    }

    @Subscribe
    fun onCheckinFlightResponse(response: TypedTag<CheckinFlight>) {
        // Dismissed before the tag check, so a response with any other tag still removes the
        // loading screen but does nothing else.
        loadingScreenDisplayer.dismiss()
        when (response.tag) {
            "TAG_REQUEST_BARCODE" -> showBoardingPasses(response.type)
            "TAG_RETRIEVE_CHECKIN_FLIGHTS" -> startCheckin(response.type)
        }
    }

    @Subscribe
    fun onVerifyResetPasswordLinkResponse(response: VerifyResetPasswordLinkResponse) {
        loadingScreenDisplayer.dismiss()
        // The second deep link parameter selects the forgot-password flow over sign-up
        val isForgotPassword = (deepLinkModel?.data?.get(1) ?: "").toBoolean()
        view.onNavigationEvent(
            SetPasswordActivity.createIntent(
                SetPasswordModel(
                    if (isForgotPassword) SetPasswordFlow.FORGOT_PASSWORD else SetPasswordFlow.SIGN_UP,
                    response.flyerId ?: ""
                )
            )
        )
    }

    fun process(deepLinkModel: DeepLinkModel?) {
        // Assigned before the null check, so a null model or null type also clears any earlier
        // link.
        this.deepLinkModel = deepLinkModel
        val type = deepLinkModel?.type ?: return
        when (type) {
            // The link's data must hold at least one element (two for PASSWORD_SET), or indexing
            // throws; only a null element falls back to "".
            DeepLinkType.BOARDING_PASS -> retrieveBarcode(deepLinkModel.data[0] ?: "")
            DeepLinkType.CHECKIN -> retrieveCheckinFlight(deepLinkModel.data[0] ?: "")
            DeepLinkType.PASSWORD_SET -> verifyResetPasswordLink(deepLinkModel.data)
            DeepLinkType.NOTIFICATION_SETTINGS -> view.openNotificationSettings()
        }
    }

    fun showBoardingPasses(flight: CheckinFlight) {
        val checkinFlight = PgsFlight(flight)
        // A null passenger list yields no passengers and an empty barcode list. The same
        // `Passenger` objects feed both the barcodes and the shared check-in info.
        val passengers = flight.checkinPassengerList.orEmpty().map { Passenger(it) }
        val barcodes = passengers.map { BarcodeDetails(checkinFlight, it) }
        // Barcodes cover every passenger, and all of them replace whatever the check-in
        // passengers held before.
        CheckinSsrManager.checkinInfo.passengers.clear()
        CheckinSsrManager.checkinInfo.passengers.addAll(passengers)
        view.onNavigationEvent(
            ZenvaLorListFragment.createNavigationEvent(
                ZenvaLorListUiModel(
                    barcodes,
                    flight.segmentId,
                    fromDeeplink = true
                )
            )
        )
    }

    fun startCheckin(flight: CheckinFlight) {
        TrackingManager.session.setEntryPoint(13)
        CheckinSsrManager.checkinInfo.passengers.clear()
        // `mapTo` appends into the list cleared just above. A null passenger list leaves it empty.
        flight.checkinPassengerList?.mapTo(CheckinSsrManager.checkinInfo.passengers) { Passenger(it) }
        val selectionModel = CheckinPassengerSelectionModel.fromCheckinFlight(PgsFlight(flight), true)
        view.onNavigationEvent(CheckinPassengerSelectionActivity.createNavigationEvent(selectionModel))
    }

    fun retrieveBarcode(data: String) {
        // The loading screen stays up until `onCheckinFlightResponse` receives a result carrying
        // this tag.
        loadingScreenDisplayer.show()
        RetrofitProvider.getApi(BarcodeApi::class).retrieveBarcodeEncrypted(data)
            .enqueueWithTag(eventBus, "TAG_REQUEST_BARCODE")
    }

    fun retrieveCheckinFlight(data: String) {
        loadingScreenDisplayer.show()
        RetrofitProvider.getApi(CheckinApi::class)
            .retrieveCheckinSelectedFlight(CheckinFlightSearchRequest(arrayListOf(data), true))
            .enqueueWithTag(eventBus, "TAG_RETRIEVE_CHECKIN_FLIGHTS")
    }

    fun verifyResetPasswordLink(data: ArrayList<String?>) {
        // The flag in `data[1]` is parsed here for the request and again from the stored model
        // when the response arrives.
        enqueueCall(
            RetrofitProvider.getApi(MembershipRegistrationApi::class).verifyResetPasswordLink(
                VerifyResetPasswordLinkRequest(data[0] ?: "", (data[1] ?: "").toBoolean())
            ),
            "TAG_REQUEST_VERIFY_RESET_PASSWORD"
        )
    }
}
