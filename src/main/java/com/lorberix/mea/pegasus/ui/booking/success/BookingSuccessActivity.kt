package com.lorberix.mea.pegasus.ui.booking.success

import android.os.Bundle
import animation.setVisible
import app.booking.success.BookingSuccessActivityBase
import app.booking.success.PaymentSuccessPresenter
import app.booking.success.PaymentSuccessView
import app.flow2.ShareIntentFactory
import app.lanralia.LanraliaBridge
import app.lanralia.LanraliaEntryPoint
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.remoteconfig.RemoteConfig2
import app.reservation.SsrFlowManager
import app.ui.binding.ActivityBookingSuccessBinding
import com.renbefen.pegasus.R

/**
 * The page a paid booking ends on: the PNR with its share action, check-in, the hotel, car and
 * travel document links, the carbon offset offer and the way back home.
 */
class BookingSuccessActivity :
    BookingSuccessActivityBase<PaymentSuccessView, PaymentSuccessPresenter, ActivityBookingSuccessBinding>(),
    PaymentSuccessView {

    lateinit var lanraliaSdkRepository: LanraliaBridge

    lateinit var shareUtil: ShareIntentFactory

    /**
     * The presenter is injected before the screen asks for it.
     */
    override fun createPresenter(): PaymentSuccessPresenter = presenter

    override fun createBinding(): ActivityBookingSuccessBinding = ActivityBookingSuccessBinding.inflate(layoutInflater)

    override fun shouldInterceptBack(): Boolean = presenter.onBackPressed()

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.payment_title)

        with(binding) {
            pnrNumberText.text = SsrFlowManager.reservationInfo.paymentDetails?.pnrNo.orEmpty()
            pnrShareText.setOnClickListener { sharePnr() }
            continueToCheckinButton.setVisible(presenter.isAutoCheckinEligible)
            continueToCheckinButton.setOnClickListener { presenter.onCheckInClicked() }
            makeHotelReservationButton.setOnClickListener { presenter.openHotelReservation() }
            rentCarButton.setOnClickListener { presenter.openRentACar() }
            timaticButton.setOnClickListener { presenter.openTimatic() }
            goToMainMenuButton.setOnClickListener { presenter.openHomePage() }
            carbonOffset.root.setOnClickListener { presenter.showCarbonOffsetDialog() }
            presenter.subscribeCarbonOffsetImage(carbonOffset.itemBookingSuccessCarbonOffsetImageViewBackground)
        }

        // A paid booking is tracked once, when the page is first shown; the feedback survey opens then too,
        // where the airline turns it on.
        if (savedInstanceState == null) {
            presenter.trackBookingSuccess()
            if (RemoteConfig2.isLanraliaPaymentSuccess) {
                lanraliaSdkRepository.launch(this, LanraliaEntryPoint.BOOKING)
                presenter.launchLanraliaSdk()
            }
        }
    }

    private fun sharePnr() {
        val intent = shareUtil.createShareIntent(
            extraTitle = LocalizedStrings.getString(R.string.payment_title),
            extraText = presenter.buildPnrShareMessage(),
        )
        startActivity(android.content.Intent.createChooser(intent, null))
    }

    companion object {
        fun createIntent(): ActivityNavigationEvent =
            ActivityNavigationEvent(BookingSuccessActivity::class.java, Bundle())
    }
}
