package com.lorberix.mea.pegasus.ui.checkin.success

import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import app.checkin.CheckinSsrManager
import app.checkin.success.CheckinSuccessView
import app.checkin.success.CheckinSuccessViewModel
import app.checkin.success.PassengerSeatAdapter
import app.lanralia.LanraliaBridgeFactory
import app.lanralia.LanraliaEntryPoint
import app.model3.PgsFlight
import app.mvp3.BaseActivity
import app.navigation5.ActivityNavigationEvent
import app.paymentoptions.CheckInStateHandler
import app.remoteconfig.RemoteConfig2
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import insider.InsiderAnalyticsRepository

/**
 * The end of check-in: the checked-in passengers with their seats, the way to the boarding
 * passes (or why there are none yet), a seat offer, and, when more flights of the reservation are
 * open, continuing with the next check-in.
 */
internal class CheckinSuccessActivity : BaseActivity<CheckinSuccessView, CheckinSuccessViewModel>(), CheckinSuccessView {

    @BindView(R.id.activity_checkin_success_textview_barcode_disabled_title)
    lateinit var textViewBarcodeDisabledTitle: PGSTextView

    @BindView(R.id.activity_checkin_success_textview_barcode_disabled_info)
    lateinit var textViewBarcodeDisabledInfo: PGSTextView

    @BindView(R.id.activity_checkin_success_success_textview_gift_card_info)
    lateinit var textViewGiftCardInfo: PGSTextView

    @BindView(R.id.activity_checkin_success_layout_display)
    lateinit var layoutDisplay: View

    @BindView(R.id.activity_checkin_success_seat_offer)
    lateinit var layoutSeatOffer: CardView

    @BindView(R.id.activity_checkin_success_passenger_container)
    lateinit var passengerRecyclerView: PGSRecyclerView

    @BindView(R.id.layout_mobile_barcode_display_textview_info)
    lateinit var textViewZenvaLorDisplayInfo: PGSTextView

    @BindView(R.id.activity_checkin_success_button_continue_checkin)
    lateinit var buttonContinueCheckin: PGSButton

    /**
     * The checked-in flight; the launch event always carries it.
     */
    private val flight: PgsFlight by lazy { intent.getParcelableExtra<PgsFlight>(KEY_FLIGHT)!! }

    override val segmentId: String
        get() = flight.segmentId

    override fun getLayoutResId(): Int = R.layout.activity_checkin_success

    override fun createPresenter(): CheckinSuccessViewModel =
        CheckinSuccessViewModel(CheckInStateHandler(), InsiderAnalyticsRepository()).apply {
            lanraliaSdkRepository = LanraliaBridgeFactory().createBridge()
        }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        presenter.selectedIndex = intent.getIntExtra(KEY_SELECTED_INDEX, -1)
        presenter.handleFlightCheckedIn(flight)

        passengerRecyclerView.layoutManager = LinearLayoutManager(this)
        passengerRecyclerView.adapter = PassengerSeatAdapter(presenter.buildPassengerSeatList())

        // Boarding passes can be shown once the flight allows it; until then the disabled notice
        // takes their place.
        val barcodeEnabled = flight.checkInInfo?.barcodeButtonEnable == true
        layoutDisplay.setVisible(barcodeEnabled)
        textViewBarcodeDisabledTitle.setVisible(!barcodeEnabled)
        textViewBarcodeDisabledInfo.setVisible(!barcodeEnabled)

        // Another open flight of the reservation can be checked in next.
        buttonContinueCheckin.setVisible(CheckinSsrManager.checkinInfo.multipleFlights)

        // The feedback survey, where the airline turns it on for online check-in.
        if (savedInstanceState == null && RemoteConfig2.isLanraliaOnlineCheckin) {
            presenter.lanraliaSdkRepository.launch(this, LanraliaEntryPoint.CHECKIN)
            presenter.showCheckinOptionsSheet()
        }
    }

    @OnClick(R.id.activity_checkin_success_layout_display)
    fun onClickDisplay() {
        presenter.retrieveBarcodes()
    }

    @OnClick(R.id.activity_checkin_success_seat_offer)
    fun onClickSeatOfferArea() {
        presenter.obteMexForSeatSelection()
    }

    @OnClick(R.id.activity_checkin_success_button_continue_checkin)
    fun onClickContinueCheckin() {
        presenter.retrieveCheckinFlights()
    }

    @OnClick(R.id.activity_checkin_success_button_return_home)
    fun onClickReturnHome() {
        presenter.navigateToHome()
    }

    companion object {
        private const val KEY_FLIGHT = "KEY_FLIGHT"
        private const val KEY_SELECTED_INDEX = "KEY_SELECTED_INDEX"

        /**
         * selectedIndex is the flight's position in the reservation, reported with the check-in.
         */
        fun createIntent(flight: PgsFlight, selectedIndex: Int = -1): ActivityNavigationEvent =
            ActivityNavigationEvent(
                CheckinSuccessActivity::class.java,
                Bundle().apply {
                    putParcelable(KEY_FLIGHT, flight)
                    putInt(KEY_SELECTED_INDEX, selectedIndex)
                }
            )
    }
}
