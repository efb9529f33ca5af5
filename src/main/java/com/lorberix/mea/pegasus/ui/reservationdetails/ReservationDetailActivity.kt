/*
 * Shows a reservation's details in one of two states: a cancelled view or an optional view,
 * swapped by a ViewSwitcher. The model arrives in the launching intent under "KEY_UI_MODEL", and
 * its flags are copied into the injected presenter when that presenter is created. At view setup
 * and on retry the activity asks the presenter to handle the navigation flow. The two show methods
 * are the view callbacks that fill each state. Both states also read shared reservation data from
 * SsrFlowManager.reservationInfo.
 */
package com.lorberix.mea.pegasus.ui.reservationdetails

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import animation.setVisible
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSSearchFlightHeaderView
import com.lorberix.mea.pegasus.ui.common.flightsearch.myflights.PGSMyFlightsCardView
import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView
import com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerHost
import com.renbefen.pegasus.R
import app.ui.binding.LayoutReservationDetailCancelledBinding as ReservationCancelledBinding
import app.ui.binding.ReservationDetailBinding
import app.ui.binding.ReservationDetailOptionalBinding as ReservationOptionalBinding
import app.flight.search.SearchFlightHeaderModel
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.membership2.AuthBannerType
import app.model3.PassengerCount
import app.passenger.formatPassengerCounts
import app.navigation5.ActivityNavigationEvent
import app.reservation.SsrFlowManager
import app.reservationdetails.di.InjectableReservationDetailActivity
import app.reservationdetails.di.OptionalReservationUIModel
import app.reservationdetails.di.ReservationDetailState
import app.reservationdetails.di.ReservationDetailUIModel
import app.reservationdetails.di.ReservationDetailsPresenter
import app.reservationdetails.di.ReservationDetailsView
import app.flow2.SpannableTextHelper
import unnamed.ExtraDelegate
import app.util4.orFalse

class ReservationDetailActivity : InjectableReservationDetailActivity<ReservationDetailsView, ReservationDetailsPresenter, ReservationDetailBinding>(),
        ReservationDetailsView {

    /**
     * Must be assigned before createPresenter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var injectedPresenter: ReservationDetailsPresenter

    // Read from the launching intent's extras; fails if the model is missing
    val uiModel: ReservationDetailUIModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_UI_MODEL") as ReservationDetailUIModel
    }

    /**
     * Returns the injected presenter after copying navigationFlow, addFlightVisible and
     * isRestricted into it. Reading uiModel here is the first extras lookup, so the intent must
     * carry the model by this point.
     */
    override fun createPresenter() = injectedPresenter.apply {
        navigationFlow = uiModel.navigationFlow
        addFlightVisible = uiModel.addFlightVisible
        isRestricted = uiModel.isRestricted
    }

    override fun createBinding() = ReservationDetailBinding.inflate(layoutInflater)

    // region show methods

    override fun showPnrNumber(pnrNo: String) {
        // The enum ordinal is used as the child index, so the order of the ReservationDetailState
        // constants must match the order of the ViewSwitcher's children.
        viewSwitcher.displayedChild = ReservationDetailState.CANCELLED.ordinal
        // The cancelled state offers no action button; only the message and the flight header are
        // shown.
        cancelledErrorView.hideActionButton()
        showFlightHeader(pnrNo)

        cancelledErrorView.textViewMessage.apply {
            // A null or empty ticket number list shows the expired text; otherwise the invoice message
            // is shown with the flypgs text as a link.
            if (SsrFlowManager.reservationInfo.ticketNumbers.isNullOrEmpty()) {
                text = LocalizedStrings.getString(R.string.torreNor_reservationDetails_optionalPnrExpired_text)
            } else {
                // The flypgs string is inserted into the invoice message and also passed as the
                // link text, so that substring is underlined and tapping it opens the page through
                // the presenter.
                SpannableTextHelper.setUnderlinedLinks(
                        LocalizedStrings.getString(
                                R.string.torreNor_reservationDetails_pnrInvoice_message,
                                LocalizedStrings.getString(R.string.torreNor_reservationDetails_flypgs_message)
                        ),
                        this,
                        arrayOf(LocalizedStrings.getString(R.string.torreNor_reservationDetails_flypgs_message))) { link ->
                    presenter.openTorreNorPage()
                }
            }
            // Made visible after either branch has set its text.
            visibility = View.VISIBLE
        }
    }

    override fun showOptionalPnrData(optionalReservationUIModel: OptionalReservationUIModel) {
        // Switches to the optional child, then sets each card's visibility from the model's flags.
        viewSwitcher.displayedChild = ReservationDetailState.OPTIONAL.ordinal
        flightCard.bind(optionalReservationUIModel.flightCardUIModel, isReservationDetail = true)
        // The auth banner appears only for restricted reservations, the reverse of the cards
        // below.
        setAuthBannerVisible(optionalReservationUIModel.isRestricted)
        // Needs both flags. For example, addFlightVisible true with isRestricted true leaves the
        // card hidden.
        addFlightCardView.setVisible(
                optionalReservationUIModel.addFlightVisible &&
                        optionalReservationUIModel.isRestricted.not()
        )

        // Passenger and contact cards are hidden whenever the reservation is restricted.
        passengerInfoCard.setVisible(optionalReservationUIModel.isRestricted.not())
        contactInfoCard.setVisible(optionalReservationUIModel.isRestricted.not())
        buyButton.setVisible(
                optionalReservationUIModel.buttonVisible &&
                        optionalReservationUIModel.isRestricted.not()
        )

        // Content and click listeners are bound only for unrestricted reservations. Restricted
        // ones keep the hidden views' earlier content and listeners.
        if (optionalReservationUIModel.isRestricted.not()) {
            val passengerInfo = optionalReservationUIModel.passengerInfo
            passengerInfoCard.bindInfoCard(passengerInfo)
            contactInfoCard.bindInfoCard(optionalReservationUIModel.contactInfo)
            buyButton.text = presenter.getTravelDetailsButtonText()

            buyButton.setOnClickListener {
                presenter.startReservationFlow()
            }

            addFlightCardView.setOnClickListener {
                presenter.requestAddMemberFlight()
            }
        }
    }

    /**
     * Shows the banner with the PNR number and surname from the shared pnrInfo, or hides it. The
     * first call creates the lazy banner host.
     */
    fun setAuthBannerVisible(display: Boolean) {
        with(authBannerPresenter) {
            if (display) {
                // A null pnrInfo sends empty strings for both values instead of skipping the
                // banner.
                val reservationDetailUIModel = SsrFlowManager.reservationInfo.pnrInfo
                show(
                        reservationDetailUIModel?.pnrNo ?: "",
                        reservationDetailUIModel?.surname ?: ""
                )
            } else {
                hide()
            }
        }
    }

    /**
     * Builds the cancelled-state header from the given PNR number plus the shared pnrInfo. Status
     * and option date pass through as null when pnrInfo is null.
     */
    fun showFlightHeader(pnrNo: String) {
        cancelledFlightHeaderView.bind(SearchFlightHeaderModel(
                pnrNo = pnrNo,
                passengerText = PassengerCount(SsrFlowManager.reservationInfo.pnrInfo).formatPassengerCounts(),
                pnrStatus = SsrFlowManager.reservationInfo.pnrInfo?.status,
                pnrOptionDateTime = SsrFlowManager.reservationInfo.pnrInfo?.optionDateTime,
                groupReservation = SsrFlowManager.reservationInfo.pnrInfo?.groupReservation.orFalse()
        ))
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set on every creation, whichever state is shown.
        toolbar.setTitle(R.string.torreNor_reservationDetails_title)
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        // The parent setup runs first, then the presenter picks the state to display.
        super.onCreateViewSetup(savedInstanceState)
        // The screen opens in the state its model names (optional or cancelled).
        presenter.handleNavigationFlow()
    }

    override fun onRetry() {
        super.onRetry()
        // Retrying reruns the same flow, so the screen can land in either state again.
        presenter.handleNavigationFlow()
    }

    // region init view components
    private val cancelledErrorView: PGSErrorView
        get() = cancelledLayout.layoutReservationDetailCancelledErrorView
    /**
     * These getters read the binding on each access, so they work only once createBinding has
     * produced it.
     */
    private val viewSwitcher: ViewSwitcher
        get() = binding.activityReservationDetailViewSwitcher
    val cancelledLayout: ReservationCancelledBinding
        get() = binding.layoutReservationDetailCancelled
    val optionalLayout: ReservationOptionalBinding
        get() = binding.layoutReservationDetailOptional
    val flightCard: PGSMyFlightsCardView
        get() = optionalLayout.layoutReservationDetailOptionalCardViewFlight
    val passengerInfoCard: InfoCardView
        get() = optionalLayout.layoutReservationDetailOptionalCardViewPassengerInfo
    val contactInfoCard: InfoCardView
        get() = optionalLayout.layoutReservationDetailOptionalCardViewContactInfo
    val buyButton: PGSButton
        get() = optionalLayout.layoutReservationDetailOptionalButtonBuy
    val cancelledFlightHeaderView: PGSSearchFlightHeaderView
        get() = cancelledLayout.layoutReservationDetailCancelledFlightHeaderView
    val addFlightCardView: CardView
        get() = optionalLayout.layoutReservationDetailOptionalAddFlightCardView
    val authBannerContainer: FrameLayout
        get() = optionalLayout.layoutReservationDetailOptionalAuthorizationBannerFragmentContainer
    /**
     * Lazy, so the fragment host is built on first use. It is given the optional layout's
     * container, that container's id, the support fragment manager and the optional-detail banner
     * type.
     */
    val authBannerPresenter: AuthBannerHost by lazy {
        AuthBannerHost(
                hostLayout = authBannerContainer,
                hostLayoutResId = R.id.layoutReservationDetailOptionalAuthorizationBannerFragmentContainer,
                fragmentManager = supportFragmentManager,
                navigationFlow = AuthBannerType.RESERVATION_DETAIL_OPTIONAL
        )
    }
    // endregion

    companion object {
        /**
         * Stores the model under the same key the uiModel delegate reads. A different key would
         * make the cast in that delegate fail.
         */
        fun buildIntent(uiModel: ReservationDetailUIModel) = ActivityNavigationEvent(
                ReservationDetailActivity::class.java,
                bundleOf("KEY_UI_MODEL" to uiModel)
        )
    }
}
