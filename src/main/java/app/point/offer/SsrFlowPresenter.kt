/*
 * Drives one special-service (SSR) selection step of a booking: subclasses pick the service type
 * and flow rules, and this base class syncs the local cart with the server, refreshes the
 * reservation and ends or skips the step. sendSsrRequestIfNeeded sends a delete request first; its
 * empty success reply, arriving on the event bus in onEmptySuccessResponse, triggers the add
 * request, and after that a reservation refresh whose response ends in onSsrFlowFinished or
 * onSsrSkipped. Failures come back by tag through onDialogError. The points switch has its own
 * chain: deleting selected services, refreshing under a POINT_SWITCH tag, then flipping the stored
 * SSR-enabled flag.
 */
package app.point.offer

import android.content.Intent
import ssr.baggage.BaseSsrPresenter
import app.baggage2.BaggageAnalytics
import org.greenrobot.eventbus.Subscribe
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingStore
import com.renbefen.pegasus.R
import app.flow2.ConfigPreferences
import currency2.CurrencyHelper
import app.dialog.ActionButtonDetails
import api.dto.AddSsrRequest
import api.dto.DeleteSsrRequest
import api.dto.FilteredPnrResponse
import api.dto.ReservationDetailsResponse
import analytics3.Analytics
import analytics3.AncillaryProduct
import app.analytics.events.EventActionSource
import io.reactivex.android.schedulers.AndroidSchedulers
import misano.MisaNoItemModel
import app.localization.LocalizedStrings
import renvanex.RenvaNexStore
import app.membership2.MembershipActivityConfig
import app.model3.PgsReservationDetails
import app.model3.SsrType2
import app.ssr.fare.TotalAmountContainer
import app.model3.FareAmount
import app.model3.TranslatableString
import app.model3.toSsrType
import app.core.DialogListener
import app.config.RemoteConfigManager2
import app.reservation.SsrFlowManager
import ir.TaggedValue
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.network3.TypedTag
import app.session.SessionManager
import app.settings.AppSettings
import analytics2.AnalyticsTracker
import animation.enqueueWithTag
import app.analytics2.EventTracker
import app.util4.orZero

abstract class SsrFlowPresenter<V : SnackBarView> : PointOfferPresenter<V>(), DialogListener {

    private val tag = ""

    /**
     * Must be assigned before trackSkipEvent runs; reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sendBookingFunnelGAEventUseCase: EventTracker

    abstract fun isSsrBookable(): Boolean

    abstract fun isSsrEnabledForFlow(): Boolean

    abstract fun isSsrSelectionRequired(): Boolean

    abstract fun isSsrPointSwitchEnabled(): Boolean

    abstract fun getSsrFlowTitle(): String

    abstract fun getSsrFlowSubtitle(): String

    abstract fun getDefaultFlowType(): SsrFlowType?

    abstract fun getSsrType(): SsrType2

    abstract fun onPrimaryAction()

    /**
     * Starts true; sendSsrRequestIfNeeded clears it, and onDialogError sets it again when a
     * reservation-details, add or delete request fails.
     */
    private var requestPending = true
    private var active = false
    /**
     * Kept so the add request sent after a successful delete uses the same flow type as the call
     * that started the chain.
     */
    private var pendingFlowType: SsrFlowType? = null

    abstract fun onSsrSkipped()
    abstract fun onSsrFlowFinished()

    /**
     * The skip event is tracked on both branches, even when the step is required and ends at once
     * without a warning.
     */
    fun onSkipOrContinue() {
        if (isSsrSelectionRequired()) {
            onSsrFlowFinished()
        } else {
            showSkipConfirmation()
        }
        trackSkipEvent()
    }

    /** The warning that no service is chosen; its primary button leaves the step without one. */
    private fun showSkipConfirmation() {
        view.generalDialogBuilder.showWarningDialog {
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.ssr_skipToPayment_button),
                    onAction = { onSsrFlowFinished() },
                )
            )
        }
    }

    /**
     * Each reservation emission redraws the total amount, and the subscription is registered with
     * addDisposable.
     */
    override fun attachView(view: V, parent: DialogListener?) {
        super.attachView(view, parent)
        addDisposable(SsrFlowManager.getReservationStream().subscribe {
            updateSsrState()
        })
        EventTracker(Analytics).trackEvent(getEventTag())
    }

    /**
     * Subclasses override this to supply the tag tracked when the view attaches; the base returns
     * the private tag field.
     */
    open fun getEventTag(): String {
        return tag
    }

    open fun updateSsrState() {
        view.showTotalAmount(getCartState())
    }

    open fun onReservationFiltered() {}

    fun getCartState(): FareAmount {
        return SsrFlowManager.getPriceInfo()
    }

    open fun isPositionSelectable(position: Int): Boolean {
        return SsrFlowManager.getReservationInfo().isSelectable(position)
    }

    /**
     * With points, the segment is selectable when the cart has a priced SSR of this type there;
     * without points, when it has a priced tax SSR there.
     */
    open fun isSegmentSelectable(pointAmount: Boolean, segmentId: String): Boolean {
        if (pointAmount && SsrCartManager.hasPricedSsr(getSsrType(), segmentId)) {
            return true
        }
        return !pointAmount && SsrCartManager.hasPricedTaxSsr(getSsrType(), segmentId)
    }

    fun isSegmentSelectionEnabled(): Boolean = view.isCurrencySelectionEnabled

    open fun enableSsr(resendrequestWithPoint: Boolean = false) {
        view.showEmptyState()
    }

    fun dismissAndReload() {
        BaggageAnalytics.logLimitPopupClick(false)
        loadingDialog.dismiss()
        clearSsrCart()
    }

    /**
     * Deletes go first: when both a delete and an add request exist, only the delete is sent here,
     * and the add follows from onEmptySuccessResponse. The loading dialog is shown only when one
     * of the two requests exists. With nothing to send, the step ends directly if the view's
     * action is enabled, and otherwise the reservation is reloaded.
     */
    fun sendSsrRequestIfNeeded(flowType: SsrFlowType? = null) {
        pendingFlowType = flowType
        val (deleteCodeList, addRequest) = buildAndGetAddDeleteRequestPair(flowType)
        if (deleteCodeList != null || addRequest != null) {
            loadingDialog.show()
        }
        requestPending = false
        when {
            deleteCodeList != null -> executeRequest(
                RetrofitProvider.getApi(SSRApi::class).deleteSsr(deleteCodeList),
                "TAG_DELETE_SSR",
                false
            )

            addRequest != null -> executeRequest(
                RetrofitProvider.getApi(SSRApi::class).addSsr(addRequest),
                "TAG_ADD_SSR",
                false
            )

            view.isActionEnabled() -> onSsrFlowFinished()
            else -> addReservationInfoRequest()
        }
    }

    /**
     * Pairs the delete request for the given types with their add request; either side may be null
     * when there is nothing to send. A null flowType falls back to getDefaultFlowType().
     */
    open fun buildAndGetAddDeleteRequestPair(
        flowType: SsrFlowType? = null,
        ssrTypes: List<SsrType2> = getSsrTypes()
    ): Pair<DeleteSsrRequest?, AddSsrRequest?> {
        return SsrFlowManager.buildSsrCodeList(ssrTypes) to
                SsrFlowManager.addRequest(
                    ssrTypes,
                    flowType ?: getDefaultFlowType()
                )
    }

    /**
     * An empty type list gives null without consulting SsrFlowManager, so the caller treats it as
     * nothing to add.
     */
    open fun buildAndGetAddRequest(ssrTypeList: List<SsrType2> = listOf()): AddSsrRequest? {
        return if (ssrTypeList.isEmpty())
            null
        else
            SsrFlowManager.addRequest(
                ssrTypeList,
                getDefaultFlowType()
            )
    }

    /**
     * Baggage also covers equipment, so deletes, adds and confirmations for the baggage step
     * include EQUIPMENT items as well.
     */
    fun getSsrTypes(): List<SsrType2> {
        return if (getSsrType() == SsrType2.BAGGAGE) listOf(getSsrType(), SsrType2.EQUIPMENT)
        else listOf(getSsrType())
    }

    /**
     * The tag only reaches the filtered path; requestReservationDetails always sends its request
     * under the fixed reservation-details tag.
     */
    fun addReservationInfoRequest(tag: String = "TAG_RESERVATION_DETAILS_REQUEST") {
        val bookingStep = SsrFlowManager.getReservationInfo().flowType
        // Only these booking steps read the reservation through the filtered PNR search
        if (bookingStep != 3 &&
            bookingStep != 4 &&
            bookingStep != 5 &&
            bookingStep != 6 &&
            bookingStep != 18
        ) {
            requestReservationDetails()
        } else {
            sendSsrRequestWithTag(tag)
        }
    }

    /**
     * If the request stream fails, the loading dialog is closed and a generic error dialog is
     * shown; the subscription is kept with the presenter's other disposables.
     */
    fun sendSsrRequestWithTag(tag: String) {
        val filteredPnrByNoSubscriber = SsrFlowManager
            .getFilteredPnrRequest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { request ->
                    val apiCall = RetrofitProvider.getApi(PnrSearchApi::class)
                        .getFilteredPnrByNo(request)
                    // The answer comes back with its tag (onReservationFiltredDetailsResponse).
                    apiCall.enqueueWithTag(getEventBus(), tag)
                },
                {
                    loadingDialog.dismiss()
                    view.generalDialogBuilder.showGenericErrorDialog()
                }
            )
        addDisposable(filteredPnrByNoSubscriber)
    }

    /**
     * Errors reported under the fixed reservation-details tag reach onDialogError, which marks the
     * request pending again and disables the action button.
     */
    fun requestReservationDetails() {
        val filteredPnrRequestProvider = SsrFlowManager
            .reservationDetailsRequest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { request ->
                    val apiCall = RetrofitProvider.getApi(PnrSearchApi::class)
                        .getReservationDetails(request)
                    executeRequest(
                        apiCall,
                        "TAG_RESERVATION_DETAILS_REQUEST",
                        false
                    )
                },
                {
                    loadingDialog.dismiss()
                    view.generalDialogBuilder.showGenericErrorDialog()
                }
            )
        addDisposable(filteredPnrRequestProvider)
    }

    /**
     * Returns true only when the cabin baggage limit dialog has been shown; any other tag or error
     * leaves the dialog to the caller. The recommended-offer add does not reset requestPending.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        val tag = error.responseTag
        var isDialogHandled = false

        when (tag) {
            "TAG_RESERVATION_DETAILS_REQUEST" -> {
                requestPending = true
                view.setButtonEnabled(false)
            }

            "TAG_ADD_SSR" -> {
                requestPending = true
                isDialogHandled = handleCabinBaggageLimitError(error.isServiceUnavailable())
            }

            "TAG_ADD_SSR_RECOMMENDED_OFFER" -> {
                isDialogHandled = handleCabinBaggageLimitError(error.isServiceUnavailable())
            }

            "TAG_DELETE_SSR" -> {
                requestPending = true
            }
        }

        return isDialogHandled
    }

    /**
     * The service-unavailable flag of the error decides; when it is false nothing happens and
     * false is returned.
     */
    fun handleCabinBaggageLimitError(isCabinBaggageLimitError: Boolean): Boolean {
        if (isCabinBaggageLimitError) {
            loadingDialog.dismiss()

            showCabinBaggageLimitDialog()

            return true
        }
        return false
    }

    /**
     * The dialog cannot be cancelled and has no close button, so the user must pick an action.
     * Proceed goes to onProceedClick; the second button, back to baggage selection, is added only
     * when this presenter is a BaseSsrPresenter.
     */
    fun showCabinBaggageLimitDialog() {
        view.generalDialogBuilder.showInfoDialog {
            setTitle(LocalizedStrings.getString(R.string.ssr_cabinBaggage_baggageLimitExceeded_title))
            setMainImageResId(R.drawable.v2_ic_detailed_x_large_warning)
            setSubtitle(
                LocalizedStrings.getString(
                    R.string.ssr_cabinBaggage_baggageLimitExceeded_info1_text,
                    LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_bundleIncluded_penalty_amount_EUR_text)
                )
            )
            setMessage(LocalizedStrings.getString(R.string.ssr_cabinBaggage_baggageLimitExceeded_info2_text))
            setShowCloseButton(false)
            setShowBulletPoint(true)
            setCancelableDialog(false)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.ssr_cabinBaggage_proceed_button),
                    onAction = this@SsrFlowPresenter::onProceedClick
                )
            ).apply {
                if (this@SsrFlowPresenter is BaseSsrPresenter) {
                    setSecondaryActionButtonDetails(
                        ActionButtonDetails(
                            text = LocalizedStrings.getString(R.string.ssr_cabinBaggage_goBaggageSelection_button),
                            onAction = { dismissAndReload() })
                    )
                }
            }
        }
        BaggageAnalytics.logLimitPopupView()
    }

    /**
     * Removes every cart item whose code is "PDBG", whatever its type.
     */
    fun clearSsrCart() {
        SsrCartManager.filterCartCopies { it.code == "PDBG" }.forEach {
            SsrCartManager.removeItem(it)
        }
    }

    /**
     * After the "PDBG" items are dropped, the step ends only when the stored seat booking data is
     * not equal to a newly built BookingData().
     */
    fun onProceedClick() {
        clearSsrCart()
        BaggageAnalytics.logLimitPopupClick(true)
        if (SeatBookingStore.bookingData != SeatBookingStore.BookingData()) onSsrFlowFinished()
    }

    /**
     * The parent handler gets the click first and wins if it handles it.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        when (dialogTag) {
            "TAG_DELETE_SSR_POINT_SWITCH",
            "TAG_RESERVATION_DETAILS_REQUEST_POINT_SWITCH" -> view.refreshContent()

            "TAG_MAIN_MENU_SSR_CHECK_WARNING" -> view.setCurrencyChecked(false)

            "TAG_SSR_POINT_WARNING" -> {
                // -3 is the tag of the continue button built in showPointWarningDialog; any other
                // button of that dialog just clears the entered amount.
                if (buttonTag == -3) {
                    deleteSelectedSsrs()
                    return true
                }
                view.clearAmount()
            }
        }
        return false
    }

    open fun onPointWarningPopupContinueClick() {
        deleteSelectedSsrs()
    }

    fun clearSsrCartItems() {
        SsrCartManager.filterCartCopiesByType(getSsrType()).forEach {
            SsrCartManager.removeItem(it)
        }
    }

    /**
     * Items of every covered type are first discarded from the local cart, then the server delete
     * is built. Its success comes back as TAG_DELETE_SSR_POINT_SWITCH in onEmptySuccessResponse;
     * when nothing needs deleting, the flag flip and skip happen here at once.
     */
    open fun deleteSelectedSsrs() {
        getSsrTypes().forEach { ssrType ->
            SsrCartManager.filterCartCopiesByType(ssrType).forEach { ssr ->
                SsrCartManager.discardItem(ssr)
            }
        }
        val request = SsrFlowManager.buildSsrCodeList(getSsrTypes())
        if (request != null) {
            executeRequest(
                RetrofitProvider.getApi(SSRApi::class).deleteSsr(request),
                "TAG_DELETE_SSR_POINT_SWITCH"
            )
        } else {
            disableFeatureAndRefresh()
            onSsrSkipped()
        }
    }

    /**
     * Inverts the stored SSR-enabled flag instead of setting a fixed value, marks it updated, then
     * redraws the total.
     */
    open fun disableFeatureAndRefresh() {
        AppSettings.setSsrEnabled(!AppSettings.isSsrEnabled())
        AppSettings.setSsrUpdated(true)
        updateSsrState()
    }

    fun refreshIfNeeded() {
        if (view.isPointsVisible()) {
            view.clearErrors()
            view.setPointTooltipVisible(true)
        }
    }

    /**
     * Unlike disableFeatureAndRefresh, this writes the given value, so calling it twice with the
     * same value leaves the flag unchanged.
     */
    open fun onFeatureFlagChanged(ffEnabled: Boolean) {
        AppSettings.setSsrEnabled(ffEnabled)
        AppSettings.setSsrUpdated(true)
        updateSsrState()
    }

    /**
     * True only for booking steps 1, 2 and 6.
     */
    fun isPointSwitchActive(): Boolean {
        val bookingStep = SsrFlowManager.getReservationInfo().flowType
        return bookingStep != 18 &&
                (bookingStep == 1 ||
                        bookingStep == 2 ||
                        bookingStep == 6)
    }

    /**
     * Does nothing at booking step 1. Members get one snackbar action that keeps the selected
     * currency; guests also get a login action that opens membership.
     */
    fun showPointSwitchDisabled(disableReason: TranslatableString) {
        if (SsrFlowManager.getReservationInfo().flowType == 1) {
            return
        }
        view.setDisplayShadow(false)
        view.setPointsVisible(false)

        if (SessionManager.hasMemberProfile()) {
            view.showSnackBar(
                message = LocalizedStrings.getReasonText(disableReason),
                firstActionText = LocalizedStrings.getString(
                    R.string.bolPuan_booking_availability_continueWithSelectedCurrency_button,
                    CurrencyHelper.instance.selectedCurrency
                ),
                firstAction = ::resetPointSelection
            )
        } else {
            view.showSnackBar(
                message = LocalizedStrings.getReasonText(disableReason),
                firstActionText = LocalizedStrings.getString(
                    R.string.bolPuan_booking_availability_continueWithSelectedCurrency_button,
                    CurrencyHelper.instance.selectedCurrency
                ),
                seconActionText = LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_login_nativeScreen_button),
                firstAction = ::resetPointSelection,
                secondAction = ::handleLogin
            )
        }
    }

    /**
     * Request code 65504 is matched in onActivityResultReceived, which turns the flag on again
     * after a successful login.
     */
    fun handleLogin() {
        val navigation = MembershipActivity.launcher.createIntent(
            true, MembershipActivityConfig(
                navigatedScreen = "MAIN_MENU_SSR_SELECTION",
                eventActionSource = getAnalyticsSsrType()
            )
        )
        navigation.requestCode = 65504
        view.onNavigationEvent(navigation)
    }

    /**
     * Turns the flag off, restores the points area only if the subclass allows the switch, and
     * calls enableSsr without re-sending with points.
     */
    fun resetPointSelection() {
        AppSettings.setSsrEnabled(false)
        view.setDisplayShadow(true)
        view.setPointsVisible(isSsrPointSwitchEnabled())
        view.clearAmount()
        enableSsr()
    }

    /**
     * A single OK button tagged -4; the secondary button is removed, so clicks arrive in
     * onDialogButtonClick under the given dialog tag.
     */
    fun showInteractiveDialogWithTag(withTag: String) {
        view.generalDialogBuilder.showGeneralInteractiveDialog {
            setDialogTag(withTag)
            setTitle(LocalizedStrings.getString(R.string.melteDex_assignedSeatBolpuanWarning_title))
            setMessage(LocalizedStrings.getString(R.string.melteDex_assignedSeatBolpuanWarning_text))
            setMainImageResId(R.drawable.ic_error)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -4,
                    LocalizedStrings.getString(R.string.general_ok_button)
                )
            )
            setSecondaryActionButtonDetails(null)
        }
    }

    /**
     * Continue (-3) also has its own onAction that deletes the selected services, and No (-1)
     * falls through onDialogButtonClick to clearAmount.
     */
    fun showPointWarningDialog(title: Int, message: Int) {
        view.generalDialogBuilder.showGeneralInteractiveDialog {
            setDialogTag("TAG_SSR_POINT_WARNING")
            setTitle(LocalizedStrings.getString(title))
            setMessage(LocalizedStrings.getString(message))
            setMainImageResId(R.drawable.ic_error)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -3,
                    LocalizedStrings.getString(R.string.general_continue_button),
                    onAction = this@SsrFlowPresenter::onPointWarningPopupContinueClick
                )
            )
            setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    -1,
                    LocalizedStrings.getString(R.string.general_no_button)
                )
            )
        }
    }

    /**
     * Counts passengers on the given segment in the offer of the given type; a missing offer,
     * segment or list gives 0. For example, an offer whose segment has 3 passengers returns 3.
     */
    fun countSegmentSsrs(segmentId: String, ssrType: SsrType2): Int =
        SsrFlowManager.getReservationInfo().offers?.find {
            it.ssrType == ssrType.toSsrType()
        }?.ssrSelectionSegmentList?.find {
            it.segmentId == segmentId
        }?.ssrSelectionPassengerList?.size.orZero()

    /**
     * Only seat, meal, baggage and NONE send a funnel event; the other listed types send nothing.
     */
    fun trackSkipEvent() {
        when (getSsrType()) {
            SsrType2.SEAT -> sendBookingFunnelGAEventUseCase.trackEvent("ssr_seat_skip")
            SsrType2.MEAL -> sendBookingFunnelGAEventUseCase.trackEvent("ssr_meal_skip")
            SsrType2.BAGGAGE -> sendBookingFunnelGAEventUseCase.trackEvent("ssr_baggage_skip")
            SsrType2.NONE -> sendBookingFunnelGAEventUseCase.trackEvent("ssr_other_skip")
            SsrType2.FLEX -> {}
            SsrType2.IFE -> {}
            SsrType2.EQUIPMENT -> {}
            SsrType2.WCH -> {}
        }
    }

    /**
     * Clears the whole SSR cart plus the RenvaNexStore and BrireLiaManager stores, but only when
     * the view's selected tab index is 1.
     */
    fun clearCartIfSingleSegment() {
        if (view.getSelectedTabIndex() == 1) {
            SsrCartManager.clearCart()
            RenvaNexStore.clearAll()
            BrireLiaManager.clear()
        }
    }

    /**
     * The cart is cleared before the parent handles back, so it is gone whatever the parent
     * returns.
     */
    override fun onBackPressed(): Boolean {
        clearCartIfSingleSegment()
        return super.onBackPressed()
    }

    override fun onUpPressed(): Boolean {
        clearCartIfSingleSegment()
        return super.onUpPressed()
    }

    /**
     * Marked when the screen's saved total amount state is applied to it again (the view state
     * holder's hook).
     */
    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isActive() = active

    fun setRequestPending(requestPending: Boolean) {
        this.requestPending = requestPending
    }

    fun isRequestPending() = requestPending

    /**
     * Subclasses return the segment shown now; the base always reports index 0.
     */
    open fun getSelectedIndex(): Int {
        return 0
    }

    /**
     * One item per flight. A segment is enabled when its status is 0 or 2. The selected index
     * shows status 1 even if complete, otherwise complete gives 2 and the rest 0; with flight 0
     * selected and fully assigned, its item is (0, enabled, 1, true).
     */
    open fun buildSegmentItems(): ArrayList<MisaNoItemModel> {
        return arrayListOf<MisaNoItemModel>().apply {
            for (i in 0 until SsrFlowManager.getReservationInfo().flightCount) {
                val segmentStatus = SsrFlowManager.getReservationInfo().getSegmentStatus(i)
                val isEnabled = segmentStatus == 0 || segmentStatus == 2
                val status = when {
                    i == getSelectedIndex() -> 1
                    isPositionFullyAssigned(i, getSsrType()) -> 2
                    else -> 0
                }
                val isComplete = isPositionFullyAssigned(i, getSsrType())
                add(MisaNoItemModel(i, isEnabled, status, isComplete))
            }
        }
    }

    /**
     * Same status rule as buildSegmentItems, but the item is always enabled and the segment status
     * is not read.
     */
    fun buildSegmentItem(index: Int): MisaNoItemModel {
        val isComplete = isPositionFullyAssigned(index, getSsrType())
        val status = when {
            index == getSelectedIndex() -> 1
            isComplete -> 2
            else -> 0
        }
        return MisaNoItemModel(index, true, status, isComplete)
    }

    /**
     * Compares non-removed cart items of the type on this flight's segment with the number of
     * positions: 3 positions and 2 items gives false, 3 and 3 gives true.
     */
    open fun isPositionFullyAssigned(position: Int, ssrType: SsrType2): Boolean {
        val flight = SsrFlowManager.getReservationInfo().getFlight(position)
        val ssrCartItems = SsrCartManager.filterCartCopiesByType(ssrType) {
            it.segmentId == flight.segmentId && it.status != SSRCartItem.Status.REMOVE
        }
        return ssrCartItems.size == SsrFlowManager.getReservationInfo().positions.size
    }

    /**
     * Limited to this step's own type, so baggage-step EQUIPMENT items are not included.
     */
    fun filterSegmentItems(
        segmentId: String,
        predicate: (SSRCartItem) -> Boolean
    ): List<SSRCartItem> {
        return SsrCartManager.filterCartCopiesByType(getSsrType()) {
            it.segmentId == segmentId && predicate(it)
        }
    }

    /**
     * Items marked REMOVE don't count, so a cart holding only pending removals reports none.
     */
    fun hasSsrItems(): Boolean {
        return SsrCartManager.filterCartCopiesByType(getSsrType()) {
            it.status != SSRCartItem.Status.REMOVE
        }.isNotEmpty()
    }

    fun setProgressVisible(visible: Boolean) {
        view.setProgressVisible(visible)
    }

    open fun getFilteredSsrItems(): List<AncillaryProduct> {
        return AnalyticsTracker.getSsrItems(false)
    }

    /**
     * Replaces the shared analytics item list with this step's items; only at booking step 1 is an
     * Add to Cart event sent, one per item.
     */
    fun addToCartAnalytics() {
        val items = getFilteredSsrItems()
        Analytics.getItems().clear()
        Analytics.getItems().addAll(items)
        if (SsrFlowManager.getReservationInfo().flowType == 1) {
            items.forEach {
                AnalyticsTracker.trackEcommerce(
                    "Add to Cart",
                    it.getCategoryLabel(), "add_to_cart", items = arrayListOf(it)
                )
            }

        }
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Matches the login launched by handleLogin; any other request or result code is left to
        // the parent.
        if (requestCode == 65504 && resultCode == "OKAY") {
            AppSettings.setSsrEnabled(true)
            view.clearAmount()
            view.setDisplayShadow(true)
            view.setPointsVisible(isSsrPointSwitchEnabled())
            enableSsr(true)
        }
    }

    /**
     * Gets every bodiless tagged success on the bus. Any tag other than the two delete tags counts
     * as an add success, which confirms added items and reloads the reservation only when no SSR
     * request is still pending.
     */
    @Subscribe
    open fun onEmptySuccessResponse(response: TaggedValue) {
        val responseTag = response.tag
        if (responseTag == "TAG_DELETE_SSR_POINT_SWITCH") {
            SsrCartManager.confirmRemovedItems(getSsrTypes())
            // The reservation reload for a point-switch delete uses its own tag, so the filtered
            // response handler flips the flag and skips instead of finishing.
            addReservationInfoRequest("TAG_RESERVATION_DETAILS_REQUEST_POINT_SWITCH")
            return
        }
        if (responseTag == "TAG_DELETE_SSR") {
            SsrCartManager.confirmRemovedItems(getSsrTypes())
            val flowType = pendingFlowType
            // Reuses the flow type of the call that started the chain; with none saved, the
            // default flow type is used, and an empty add leads straight to the reservation
            // reload.
            val addRequest = if (flowType != null) {
                SsrFlowManager.addRequest(getSsrTypes(), flowType)
            } else {
                buildAndGetAddRequest(getSsrTypes())
            }
            if (addRequest != null) {
                executeRequest(
                    RetrofitProvider.getApi(SSRApi::class).addSsr(addRequest),
                    "TAG_ADD_SSR",
                    false
                )
            } else {
                addReservationInfoRequest()
            }
        } else {
            SsrCartManager.confirmAddedItems(getSsrTypes())
            if (!SsrFlowManager.hasPendingSsrRequest()) {
                addReservationInfoRequest()
            }
        }
    }

    @Subscribe
    fun onReservationDetailsResponse(response: ReservationDetailsResponse) {
        loadingDialog.dismiss()
        SsrFlowManager.updateReservation(PgsReservationDetails(response), getSsrType())
        addToCartAnalytics()
        view.setButtonEnabled(true)
        onSsrFlowFinished()
    }

    @Subscribe
    fun onReservationFiltredDetailsResponse(response: TypedTag<FilteredPnrResponse>) {
        loadingDialog.dismiss()
        SsrFlowManager.updateReservation(PgsReservationDetails(response.type), getSsrType())
        addToCartAnalytics()
        onReservationFiltered()
        if (response.tag == "TAG_RESERVATION_DETAILS_REQUEST_POINT_SWITCH") {
            disableFeatureAndRefresh()
            onSsrSkipped()
        } else {
            onSsrFlowFinished()
        }
    }

    fun hideDialogAndShowError() {
        view.clearAmount()
        view.showCampaignBanner()
    }

    /**
     * The step is shown only when the points switch is configured to display, and then either the
     * service is bookable or, at one of the listed booking steps, SSR is enabled.
     */
    open fun shouldShowSsrScreen(): Boolean {
        val isStepEligible = listOf(1, 2, 0, 4, 5, 3, 18, 6, 13).any {
            it == SsrFlowManager.getReservationInfo().flowType
        }
        val isPointSwitchDisplayed = ConfigPreferences.isDisplayBolPuanSwitch
        val isPointFlowEligible = isStepEligible && AppSettings.isSsrEnabled()
        return isPointSwitchDisplayed && (isSsrBookable() || isPointFlowEligible)
    }

    /**
     * Only booking step 1 consults the remote flag; every other step always shows the skip button.
     */
    fun shouldShowSkipButton(): Boolean {
        return if (SsrFlowManager.getReservationInfo().flowType == 1) {
            !RemoteConfigManager2.getBoolean("remoteConfigBookingSSRFlowShouldHideSkipButton")
        } else true
    }

    /**
     * Supplies the event source that handleLogin passes to the membership screen.
     */
    fun getAnalyticsSsrType(): EventActionSource {
        return when (getSsrType()) {
            SsrType2.SEAT -> EventActionSource.SSR_SEAT
            SsrType2.MEAL -> EventActionSource.SSR_MEAL
            SsrType2.BAGGAGE -> EventActionSource.SSR_BAGGAGE
            SsrType2.NONE -> EventActionSource.SSR_OTHER
            SsrType2.FLEX -> EventActionSource.SSR_FLEX
            SsrType2.IFE -> EventActionSource.SSR_IFE
            SsrType2.EQUIPMENT -> EventActionSource.SSR_EQUIPMENT
            SsrType2.WCH -> EventActionSource.SSR_WCH
        }
    }
}
