package passengerinfo

import android.content.Intent
import api.dto.CreateMemberContactRequest
import api.dto.MemberContact
import api.dto.PnrResponse
import api.dto.ReservationDetailsResponse
import app.base.dialog.BaseDialogPresenter
import app.booking.model.StringPair
import app.booking.prm.PassengerInfoCallback
import app.common.search.SearchItem
import app.localization.LocalizedStrings
import app.model3.Country
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import country.CountryManager
import ticketinfo.presenter.TicketInfoStore
import app.contact.BookingView
import app.contact.PassengerInfoItem
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import app.network3.RetrofitProvider
import app.session.SessionManager2
import app.settings.AppSettings
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import currency2.CurrencyHelper
import domain.redemption.FirstPassengerRedemptionChecker
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import obnolio.ObnoLioItemModel

/**
 * Presenter of the passenger and contact information step of booking. It opens one form at a time,
 * takes the forms' changes into the model, and on continue sends the passengers and the contact
 * (updateEasyPnr), reads the reservation details back and lets PostBookingNavigator choose the next
 * screen. The item views talk to it through BookingView and PassengerInfoCallback.
 */
class PassengerInfoPresenter @Inject constructor(
    val postBookingNavigator: PostBookingNavigator,
    private val bpRedemptionUseCase: FirstPassengerRedemptionChecker,
    private val mainDispatcher: CoroutineDispatcher,
) : BaseDialogPresenter<PassengerInfosView>(), BookingView, PassengerInfoCallback, app.core.DialogListener {

    /** What the screen needs to know of the signed-in user. */
    class UserState(val isLoggedIn: Boolean, val isMember: Boolean)

    val userState: UserState
        get() = SessionManager2.instance.let { UserState(it.isLoggedIn(), it.memberSettings != null) }

    /** The currency the BolPuan currency popup names. */
    val loginSessionId: String
        get() = CurrencyHelper.instance.selectedCurrency

    /** True when the contact asked for the reservation's SMS service. */
    val isSmsAvailable: Boolean
        get() = model.getFirstInfoItem().sendSmsChecked

    private val model: PassengerInfosModel
        get() = view.model

    private var pendingRequest: api.dto.UpdateEasyPnrRequest? = null

    /** Whether the forms are on the screen; a guest gets them on continuing without signing in. */
    private var formsShown = false

    fun onPassengerInfoReady() {
        view.setInitialState(true)
    }

    /**
     * Shows the forms; on the first showing the active one is opened.
     */
    fun subscribeToPassengerList(initialState: Boolean) {
        formsShown = true
        view.showPassengerItems(model.items)
        if (initialState) openItem(model.activeIndex)
        // The forms start from Turkey (or the list's first country), as the app's other phone forms do.
        addDisposable(CountryManager.getCountriesOrFetch().s({ countries ->
            (countries.find { it.code == "TR" } ?: countries.firstOrNull())?.let { view?.navigator?.setCountry(it) }
        }, {}))
    }

    /** Expands the form at the index and collapses every other one. */
    fun openItem(index: Int) {
        model.activeIndex = index
        model.items.forEachIndexed { i, item -> item.expanded = i == index }
        view.renderModel(model)
        view.refreshPassengerItems()
    }

    /**
     * Redraws the form at the index; with updateContacts its smart contacts are loaded again.
     */
    fun refreshItem(index: Int, updateContacts: Boolean = false) {
        model.items.getOrNull(index)?.let { it.smartContactsUpdateNeeded = it.smartContactsUpdateNeeded || updateContacts }
        view.refreshPassengerItems()
    }

    /**
     * The continue button: the forms are checked, the first one that is not valid is opened; when
     * all are, the contact is checked and the reservation updated.
     */
    fun onClickAction() {
        view.navigator.validateItems()
        val invalid = model.items.indexOfFirst { !it.valid }
        if (invalid >= 0) {
            // A form already open shows each field's message; one not yet open just opens.
            val wasOpen = model.items[invalid].expanded
            openItem(invalid)
            if (wasOpen) view.navigator.showErrors(invalid)
            return
        }
        runContactCheck()
    }

    /**
     * The contact form must hold an email and a phone number before the reservation is updated.
     */
    fun runContactCheck() {
        val contact = model.getFirstInfoItem()
        if (contact.email.isBlank() || contact.phoneNumber == null) {
            openItem(model.items.indexOf(contact))
            view.navigator.showErrors(model.items.indexOf(contact))
            return
        }
        val request = model.toRequest()
        pendingRequest = request
        enqueueCall(RetrofitProvider.getApi(ReservationApi::class).updateEasyPnr(request), TAG_UPDATE_EASY_PNR)
    }

    @Subscribe
    fun onUpdateEasyPnrResponse(response: PnrResponse) {
        postBookingNavigator.updateFlightSelection(response)
        pendingRequest?.let { postBookingNavigator.restoreSelectionState(it) }
        enqueueCall(
            RetrofitProvider.getApi(PnrSearchApi::class).getReservationDetails(postBookingNavigator.buildPaymentInfo()),
            TAG_RESERVATION_DETAILS,
        )
    }

    @Subscribe
    fun onReservationDetailsResponse(response: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()
        postBookingNavigator.onFlightResponse(response, view)
    }

    /** Once the easy PNR has been created again, the update is sent as on continue. */
    fun goToSmsFlow() = runContactCheck()

    /**
     * Paying with points needs a signed-in member: a guest who chose them is offered the currency
     * popup (back to the flight search, or on without points).
     */
    fun checkOutboundRoute() {
        if (AppSettings.instance.isBolPuanSelected() && !userState.isLoggedIn) view.showPassengerBPRedemptionBottomSheet()
    }

    fun openFlightSearch() = view.setAutomaticSearch(true)

    fun openHomePage() = view.onNavigationEvent(HomePageActivity.createIntent())

    /** Stays on the screen without the point redemption. */
    fun resetPrmState() {
        AppSettings.instance.setBolPuanSelected(false)
    }

    fun navigateToPayment() {
        val intent = PaymentSummaryActivity.newInstance()
        intent.restartCurrentActivity = true
        view.onNavigationEvent(intent)
    }

    fun continueToSeatActivity() = postBookingNavigator.openSeatSelection(view)

    /**
     * A passport picker's answer goes into the open passenger's form, an adult picked to the open
     * infant's; any other result is the sign-in sheet's: the forms take the signed-in member's details.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (requestCode in REQUEST_RESPONSIBLE_ADULT..REQUEST_NATIONALITY) {
            val picked = data?.let { SearchActivity.getSelectedItem(it) }?.data ?: return
            picked.classLoader = Country::class.java.classLoader
            if (requestCode == REQUEST_RESPONSIBLE_ADULT) return showSelection(picked.getParcelable<StringPair>(KEY_BUNDLE_DATA) ?: return)
            if (requestCode == REQUEST_PHONE_COUNTRY) return view.navigator.onPhoneCountryPicked(picked.getParcelable<Country>(KEY_BUNDLE_DATA) ?: return)
            val apis = model.getActivePassenger()?.apisInformation ?: return
            when (requestCode) {
                REQUEST_NATIONALITY -> apis.nationality = picked.getParcelable<Country>(KEY_BUNDLE_DATA) ?: return
                REQUEST_DOCUMENT_TYPE -> apis.documentType = picked.getParcelable<StringPair>(KEY_BUNDLE_DATA) ?: return
                else -> apis.documentPlace = picked.getParcelable<Country>(KEY_BUNDLE_DATA) ?: return
            }
            view.refreshPassengerItems()
            return
        }
        view.dismissLoginSheet()
        subscribeToPassengerList(true)
    }

    /** Also what the sign-in sheet's "continue without register" calls: a guest gets the forms. */
    fun clearPassengerSms() {
        model.getFirstInfoItem().sendSmsChecked = false
        if (formsShown) view.refreshPassengerItems() else subscribeToPassengerList(true)
    }

    // PassengerInfoCallback: a form was confirmed, the next one not yet valid opens.
    override fun onConfirm() {
        val next = model.items.indexOfFirst { !it.valid }
        if (next >= 0) openItem(next)
    }

    // BookingBaseView: the forms' calls.
    override fun showModel(model: PassengerInfoItem) {
        this.model.items.indexOfFirst { it.index == model.index }.takeIf { it >= 0 }?.let { this.model.items[it] = model }
        view.renderModel(this.model)
    }

    /** A phone's country code field of the contact form (which noted the phone asking) opens the country codes. */
    override fun selectIndex(index: Int) = presenter.showCountryCodeList(
        LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title), REQUEST_PHONE_COUNTRY,
    )

    override fun showEmpty() = view.refreshPassengerItems()

    override fun refresh() = view.refreshPassengerItems()

    override fun setChecked(checked: Boolean) {
        model.getFirstInfoItem().sendSmsChecked = checked
    }

    override fun showSeatModel(model: InformationDialogUiModel?) {
        model?.let { view.showUiModel(it) }
    }

    /** Saves a smart contact of the member: added when add is set, else updated. */
    override fun updateItem(model: MemberContact?, add: Boolean) {
        model ?: return
        val api = RetrofitProvider.getApi(MemberApi::class)
        val request = CreateMemberContactRequest(model)
        enqueueCall(if (add) api.createMemberContact(request) else api.updateMemberContact(request), TAG_MEMBER_CONTACT)
    }

    override fun clearSelection() {
        model.activeIndex = -1
        view.refreshPassengerItems()
    }

    override fun showContacts(contacts: ArrayList<ObnoLioItemModel>?, title: String?) = view.refreshPassengerItems()

    // BookingView
    override fun openUrl(url: String) = view.openUrl(url)

    override fun setActive(isActive: Boolean) = view.setBottomBarVisible(isActive)

    override fun showHesCode(hesCode: String) {
        model.getPassengers().getOrNull(model.activeIndex)?.hesCode = hesCode
    }

    override fun showProgress() = loadingScreenDisplayer.show()

    override fun hideProgress() = loadingScreenDisplayer.dismiss()

    // The passport rows' pickers: nationality, document type and the document's place of issue.
    override fun showError() = presenter.showCountryList(LocalizedStrings.getString(R.string.passengerInformation_apisArea_nationality_label), REQUEST_NATIONALITY)

    override fun showRetry() = presenter.showSearchItemList(
        TicketInfoStore.documentTypeList.mapIndexedTo(ArrayList()) { i, type ->
            SearchItem(i, type.name.orEmpty(), SearchItem.wrapInBundle(StringPair(type.name.orEmpty(), type.value.orEmpty())))
        },
        LocalizedStrings.getString(R.string.passengerInformation_apisArea_documentType_label), REQUEST_DOCUMENT_TYPE,
    )

    override fun showLoginPrompt() = view.setInitialState(false)

    override fun hideContent() = presenter.showCountryList(LocalizedStrings.getString(R.string.passengerInformation_apisArea_documentPlace_label), REQUEST_DOCUMENT_PLACE)

    override fun showContent() = view.setBottomBarVisible(true)

    override fun canSkipToPayment() {
        if (postBookingNavigator.canSkipToPayment()) view.showSkipToPaymentOptionDialog()
    }

    override fun onStop() = loadingScreenDisplayer.dismiss()

    /** An infant's responsible-adult field: the adults who may hold the infant are listed, the one picked comes to showSelection. */
    override fun showAdultSelection() {
        val adults = model.validateAdultAges(true) { message -> view.generalDialogBuilder.showErrorDialog { setMessage(message) } } ?: return
        presenter.showSearchItemList(adults, LocalizedStrings.getString(R.string.passengerInformation_selectPassenger_title), REQUEST_RESPONSIBLE_ADULT)
    }

    override fun showSelection(pair: StringPair) {
        model.selectPassenger(pair)
        view.refreshPassengerItems()
    }

    override fun finishFlow() = view.navigateBack()

    companion object {
        const val TAG_UPDATE_EASY_PNR = "TAG_UPDATE_EASY_PNR"
        const val TAG_RESERVATION_DETAILS = "TAG_RESERVATION_DETAILS"
        const val TAG_MEMBER_CONTACT = "TAG_MEMBER_CONTACT"
        private const val REQUEST_RESPONSIBLE_ADULT = 65518
        private const val REQUEST_PHONE_COUNTRY = 65519
        private const val REQUEST_DOCUMENT_PLACE = 65520
        private const val REQUEST_DOCUMENT_TYPE = 65521
        private const val REQUEST_NATIONALITY = 65522
        private const val KEY_BUNDLE_DATA = "KEY_BUNDLE_DATA"

        fun getViewForDeparture(presenter: PassengerInfoPresenter): PassengerInfosView = presenter.view

        fun goToSmsFlow(presenter: PassengerInfoPresenter) = presenter.goToSmsFlow()

        fun getMainDispatcher(presenter: PassengerInfoPresenter): CoroutineDispatcher = presenter.mainDispatcher

        fun runContactCheck(presenter: PassengerInfoPresenter) = presenter.runContactCheck()

        fun getBpRedemptionUseCase(presenter: PassengerInfoPresenter): FirstPassengerRedemptionChecker = presenter.bpRedemptionUseCase
    }
}
