/*
 * Runs the booking step where passenger and contact details are entered. A presenter drives the
 * screen and calls back through the PassengerInfosView methods, while a PassengerInfoController
 * fills the content container with passenger item views. Screen state lives in a
 * PassengerInfosState view state, seeded from the model passed in the arguments. Its flags,
 * together with the Compose-observed isSheetVisible, decide which modal bottom sheet the
 * ComposeView host draws. The host activity must be a TotalAmountOwner, which is checked in
 * onAttach and then used for the bottom amount bar, loading and enabling, and login runs through a
 * LoginFragmentRouter inside a child frame.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos

import analytics4.AnalyticsConfig
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.share2.legacyBottomSheet
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.login.LoginFragmentRouter
import com.renbefen.pegasus.R
import databinding.FragmentPassengerInfosBinding
import directpayment.bottomSheet
import app.events2.EventSink
import app.analytics.events.EventActionSource
import app.util4.orFalse
import app.homepage2.HomePageUiModel
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import fragments.FragmentManagerHelper
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import app.login.di.LoginModel
import app.booking.prm.PassengerInfoCallback
import app.contact.BookingBaseView
import app.contact.BookingView
import app.contact.PassengerInfoItem
import app.contact.RemovableItemListener
import app.contact.ScrollableContainer
import passengerinfo.PassengerInfoController
import passengerinfo.PassengerInfoPresenter
import passengerinfo.PassengerInfosModel
import passengerinfo.PassengerInfosState
import passengerinfo.PassengerInfosView
import passengerinfo.SeatFlagStore
import app.ui.popups.CurrencyInfoPopup
import app.ui.popups.GeneralErrorContent
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import app.ssr.fare.TotalAmountContainer as TotalAmountOwner

class PassengerInfosFragment : Hilt_PassengerInfosFragment<PassengerInfosView, PassengerInfoPresenter, FragmentPassengerInfosBinding>(), PassengerInfosView, RemovableItemListener, ScrollableContainer {

    // Model handed over through the fragment arguments
    private val passengerInfosModel: PassengerInfosModel by ReadOnlyProperty<Fragment, PassengerInfosModel> { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_MODEL) as PassengerInfosModel
    }

    /**
     * Prefers the view state's model, which renderModel replaces, and falls back to the argument
     * model while no view state exists.
     */
    override val model: PassengerInfosModel
        get() = viewState?.model ?: passengerInfosModel

    @Inject
    lateinit var injectedPresenter: PassengerInfoPresenter

    @Inject
    lateinit var analyticsService: EventSink

    override val navigator: PassengerInfoController get() = sheetPresenter

    /**
     * Lazy because it reads fragment.presenter, which must already be injected on first access;
     * the presenter must also implement BookingView, BookingBaseView and PassengerInfoCallback, or
     * the casts in createSheetPresenter throw.
     */
    private val sheetPresenter: PassengerInfoController by lazy { createSheetPresenter(this) }
    /**
     * Lazy because loginLayout reads the binding, so the first use must come after the view is
     * created.
     */
    private val loginSheet: LoginFragmentRouter by lazy { createLoginSheet(this) }
    /**
     * Compose snapshot state, so writing it recomposes the setContent block in
     * setupComposeContent; the show methods set it to true and hideBottomSheet sets it to false.
     */
    private var isSheetVisible by mutableStateOf(false)

    override fun getViewState(): PassengerInfosState? = super.getViewState() as? PassengerInfosState

    override fun dismissLoginSheet() {
        loginSheet.hideSignupLogin()
    }

    /**
     * Sets the active index in the model first, then opens the item in the presenter and moves the
     * controller's focus; the presenter refreshes the item only when the controller reports it
     * ready.
     */
    override fun removeItemAt(itemIndex: Int) {
        model.activeIndex = itemIndex
        presenter.openItem(itemIndex)
        sheetPresenter.onItemFocused(itemIndex)
        if (sheetPresenter.isItemReady(itemIndex)) {
            presenter.refreshItem(itemIndex)
        }
    }

    override val scrollView: ScrollView
        get() = binding.fragmentPassengerInfosScrollView

    override fun setBottomBarVisible(visible: Boolean) {
        sheetPresenter.setAmountVisible(contentLayout, visible)
    }

    override fun renderModel(model: PassengerInfosModel) {
        // Does nothing while no view state exists, so the model getter keeps returning the
        // argument model.
        viewState?.model = model
    }

    override fun showPassengerItems(items: ArrayList<PassengerInfoItem>) {
        sheetPresenter.populateItems(contentLayout, items)
    }

    /**
     * The unchecked cast relies on the activity check in onAttach.
     */
    override fun showTotalAmountBar(text: String, action: () -> Unit) {
        (activity as TotalAmountOwner).apply {
            setAmountVisible(true)
            showActionButton(text, action)
        }
    }

    override fun setLoadingVisible(show: Boolean) {
        // Stores the flag in the view state, where isSignupModalVisible reads it back; it is
        // dropped when there is no view state.
        viewState?.isShowSignupModal = show
    }

    /**
     * Yields false when either the view state or the flag is null.
     */
    override fun isSignupModalVisible(): Boolean = viewState?.isShowSignupModal.orFalse()

    override fun refreshPassengerItems() {
        sheetPresenter.refreshItems()
    }

    override fun notifyChanged() {
        loginSheet.refreshSignupLogin()
    }

    override fun showLoading() = (activity as TotalAmountOwner).showLoading()
    override fun hideLoading() = (activity as TotalAmountOwner).hideAmount()
    override fun showUiModel(uiModel: InformationDialogUiModel) {
        generalDialogBuilder.showInformationDialog(uiModel)
    }

    override fun showCreateEasyPnrBrideTec() {
        // The flag is written before isSheetVisible, so the recomposition triggered by
        // isSheetVisible already sees it; the two show methods below follow the same order.
        viewState?.isShowCreateEasyPnrErrorBottomSheet = true
        isSheetVisible = true
    }

    override fun showSkipToPaymentOptionDialog() {
        viewState?.isShowSkipToPaymentOptionDialog = true
        isSheetVisible = true
    }

    override fun showPassengerBPRedemptionBottomSheet() {
        viewState?.isShowPassengerBPRedemptionBottomSheet = true
        isSheetVisible = true
    }

    override fun showLoginSheet(loginModel: LoginModel) {
        // Writes a global analytics field before opening the sheet; the flight points are passed
        // as a Double, or as null when absent.
        AnalyticsConfig.partnerId = "1022"
        loginSheet.showSignupLogin(model.response.flightPoint?.toDouble())
    }

    /**
     * Logged-in users subscribe straight to the passenger list with initialState; everyone else
     * gets the login sheet, and initialState is then unused.
     */
    override fun setInitialState(initialState: Boolean) {
        if (presenter.userState.isLoggedIn) {
            presenter.subscribeToPassengerList(initialState)
            return
        }
        showLoginSheet(LoginModel(source = "PASSENGER_INFORMATION", infoTextResId = R.string.passengerInformationForm_login_informationText_normal_label, infoTextBoldResId = R.string.general_obteMex_login_informationText_bold_label))
    }

    override val contentLayout: LinearLayout get() = binding.fragmentPassengerInfosLayoutContainer
    private val loginLayout: FrameLayout get() = binding.fragmentPassengerInfosLayoutLogin

    override fun getLayoutResId(): Int = R.layout.fragment_passenger_infos

    /**
     * Seeds the new view state with the argument model, so the model getter starts on the same
     * object either way.
     */
    override fun createViewState(): PassengerInfosState = PassengerInfosState(passengerInfosModel)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPassengerInfosBinding =
        FragmentPassengerInfosBinding.inflate(inflater, container, false)

    override fun onNoViewState() {
        super.onNoViewState()
        // The continue button label comes from remote config and its click goes to
        // presenter.onClickAction; this is set up before the presenter is told the screen is
        // ready.
        showTotalAmountBar(RemoteConfigProvider.getConfigValue(OnboardingKey.PASSENGER_INFO_CONTINUE_LABEL_KEY), presenter::onClickAction)
        presenter.onPassengerInfoReady()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbarHost.setTitle(R.string.passengerInformation_passengerAndContactInformation_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so the later casts of activity to TotalAmountOwner in this
        // fragment cannot fail partway through the flow.
        if (activity !is TotalAmountOwner) {
            throw IllegalArgumentException("Activity must implement javaClass")
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as TotalAmountOwner).apply {
            setDisplayShadow(presenter.userState.isMember)
            setEnabled(false)
        }
        if (SeatFlagStore.isEnabled()) {
            presenter.refreshItem(0, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs the outbound route check on every start, including returns from other screens.
        presenter.checkOutboundRoute()
    }

    override fun setAutomaticSearch(automaticSearch: Boolean) {
        // Navigates to the home page, with retriggerSearch carrying the given value.
        onNavigationEvent(HomePageActivity.createIntent(HomePageUiModel(retriggerSearch = automaticSearch)))
    }

    override fun onDestroyView() {
        // Clears the controller and re-enables the activity before super, while the binding and
        // views are still in place.
        sheetPresenter.clearAll()
        (activity as TotalAmountOwner).setEnabled(true)
        super.onDestroyView()
    }

    /**
     * Hands over the injected instance, so injection must finish before the base class asks for
     * the presenter.
     */
    override fun createPresenter(): PassengerInfoPresenter = injectedPresenter

    private val bottomSheetHost: ComposeView
        get() = binding.fragmentPassengerInfosLayoutBottomSheetHost

    private fun setupComposeContent() {
        val ssrSheetHost = bottomSheetHost
        // Disposes the composition with the view tree's lifecycle, so a sheet never outlives the
        // fragment's view.
        ssrSheetHost.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        ssrSheetHost.setContent {
            val state = viewState
            // With isSheetVisible false nothing is drawn, whatever the flags say.
            if (!isSheetVisible) return@setContent
            // The first true flag wins: skip-to-payment, then redemption, then the error sheet.
            // For example, with the payment and error flags both set, only the payment sheet is
            // shown.
            when {
                state?.isShowSkipToPaymentOptionDialog.orFalse() -> renderPaymentSheet()
                state?.isShowPassengerBPRedemptionBottomSheet.orFalse() -> renderInfoDialog()
                state?.isShowCreateEasyPnrErrorBottomSheet.orFalse() -> renderBottomSheet()
            }
        }
    }

    /**
     * Clears all three flags so the next show starts with only its own flag set; resetting
     * isSheetVisible empties the host.
     */
    private fun hideBottomSheet() {
        viewState?.isShowSkipToPaymentOptionDialog = false
        viewState?.isShowCreateEasyPnrErrorBottomSheet = false
        viewState?.isShowPassengerBPRedemptionBottomSheet = false
        isSheetVisible = false
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderInfoDialog() {
        // Dismissable: swiping, tapping outside or closing all call hideBottomSheet, and both
        // action buttons hide the sheet before calling the presenter.
        legacyBottomSheet(
            onDismissRequest = ::hideBottomSheet,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content = {
                CurrencyInfoPopup(
                    currencyCode = presenter.loginSessionId,
                    onClickClose = ::hideBottomSheet,
                    onClickReturnFlightSearch = {
                        hideBottomSheet()
                        presenter.openFlightSearch()
                    },
                    onClickContinueWithoutBP = {
                        hideBottomSheet()
                        presenter.resetPrmState()
                    },
                )
            }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderBottomSheet() {
        // Hidden is rejected, back press is off and onDismissRequest is empty, so the only ways
        // out are the three buttons, each of which calls hideBottomSheet.
        legacyBottomSheet(
            onDismissRequest = { },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden }
            ),
            modalSheetProperties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = false),
            content = {
                GeneralErrorContent(
                    onClickReturnHomePage = {
                        hideBottomSheet()
                        presenter.openHomePage()
                    },
                    onClickTryAgain = {
                        hideBottomSheet()
                        presenter.resetPrmState()
                    },
                    onClickClose = ::hideBottomSheet,
                )
            }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderPaymentSheet() {
        // Cannot be dismissed, for the same reasons as the error sheet. Both buttons go straight
        // to presenter navigation without calling hideBottomSheet, so the flag and isSheetVisible
        // stay set.
        legacyBottomSheet(
            onDismissRequest = { },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden }
            ),
            modalSheetProperties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = false),
            content = {
                bottomSheet(
                    isSsrTop = presenter.postBookingNavigator.skipToPaymentHelper.isSsrTop(),
                    onClickSkipToPayment = presenter::navigateToPayment,
                    onClickContinue = presenter::continueToSeatActivity,
                )
            }
        )
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * Stores the model under KEY_MODEL, the key that the passengerInfosModel delegate reads
         * back.
         */
        fun newInstance(model: PassengerInfosModel): PassengerInfosFragment {
            val bundle = Bundle().apply { putParcelable(KEY_MODEL, model) }
            return PassengerInfosFragment().apply { arguments = bundle }
        }

        private fun createSheetPresenter(fragment: PassengerInfosFragment): PassengerInfoController =
                PassengerInfoController(
                        displaySource = fragment.presenter as BookingView,
                        navigationDisplaySource = fragment.presenter as BookingBaseView,
                        fragment = fragment,
                        callback = fragment.presenter as PassengerInfoCallback,
                        listener = fragment,
                )

        /**
         * The router puts the login fragment into loginLayout by its id through the child fragment
         * manager, marked as the passenger info flow with the booking passenger page as its event
         * source.
         */
        private fun createLoginSheet(fragment: PassengerInfosFragment) = LoginFragmentRouter(
            layoutLogin = fragment.loginLayout,
            layoutLoginResId = R.id.fragmentPassengerInfosLayoutLogin,
            fragmentManagerHelper = FragmentManagerHelper(),
            fragmentManager = fragment.childFragmentManager,
            isPassengerInfoFlow = true,
            eventActionSource = EventActionSource.BOOKING_PASSENGER_PAGE
        )
    }

}
