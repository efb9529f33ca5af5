/*
 * Displays a reissue summary built from the ReissueRequest that arrived in the launching intent.
 * In onCreateViewSetup, the presenter builds the old flights, new flights and passenger info
 * sections, and the matching views show them. Two cards are shown or hidden as needed. The IFE
 * card is switched through the setIfeButtonVisibility callback. The SSR status card is switched in
 * updateSsrStatus from the request's bundle carriage text. The action button sends the same
 * request back to the presenter for the amount summary step.
 */
package com.lorberix.mea.pegasus.ui.managebooking.reissue.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import animation.setVisible
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView
import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import app.localization.LocalizationHelper
import app.localization.localizedString
import app.localization.localize
import app.navigation5.ActivityNavigationEvent
import app.mvp3.BaseActivity
import app.reissue.summary.ReissueRequest
import app.reissue.summary.ReissueSummaryPresenter
import app.reissue.summary.ReissueSummaryView
import unnamed.ExtraDelegate
import app.flow2.TextSpans
import app.flow2.bindActivityView

class ReissueSummaryActivity : BaseActivity<ReissueSummaryView, ReissueSummaryPresenter>(), ReissueSummaryView {

    /*view refs*/
    val flightCardViewOld by bindActivityView<PGSFlightCardView>(R.id.reissue_summary_flight_card_view_old_flight)
    val flightCardViewNew by bindActivityView<PGSFlightCardView>(R.id.reissue_summary_flight_card_view_new_flight)
    private val infoCardView by bindActivityView<InfoCardView>(R.id.reissue_summary_info_card_view)
    val ifeInfoCardView by bindActivityView<CardView>(R.id.reissue_summary_ife_info_container)
    val ifeInfoMessage by bindActivityView<PGSTextView>(R.id.reissue_summary_ife_info_message)
    private val buttonAction by bindActivityView<PGSButton>(R.id.reissue_summary_button_action)
    val ssrStatusInfoCardView by bindActivityView<CardView>(R.id.reissue_summary_card_view_ssr_status_info)
    val ssrStatusInfoTextView by bindActivityView<PGSTextView>(R.id.reissue_summary_text_view_ssr_status_info)

    /*extras*/
    val uiModel: ReissueRequest by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(Launcher.KEY_UI_MODEL) as ReissueRequest
    }


    override fun createPresenter() = ReissueSummaryPresenter()

    /**
     * There is no hosted fragment, so the screen content comes only from the layout given by
     * getLayoutResId.
     */
    override fun createFragment(): Nothing? = null

    override fun getLayoutResId() = R.layout.activity_reissue_summary

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        toolbar.setTitle(R.string.manageMyBooking_reissueSummaryScreen_title)
        // The message has the IFE label inserted into it. The whole text gets the regular grey
        // style, and only the label's substring gets the bold style, so the label must be
        // localized the same way in both places.
        ifeInfoMessage.text = TextSpans.styleSubstrings(
            this,
            localizedString(R.string.ife_reissueRights_message, localizedString(R.string.ife_reissueRights_ife_label)),
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            localizedString(R.string.ife_reissueRights_ife_label) to
                R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )

        // The IFE availability check runs before the sections are bound.
        presenter.checkIfeAvailability()
        updateSsrStatus()
        flightCardViewOld.bindModel(presenter.buildOldFlightsList())
        flightCardViewNew.bindModel(presenter.buildNewFlightsList())
        infoCardView.bindInfoCard(presenter.buildPassengerInfoSection())

        // The request passed on is the one read from the extras, not a rebuilt copy.
        buttonAction.setOnClickListener { presenter.openAmountSummary(uiModel) }
    }

    /**
     * The text view always receives the localized text. The card around it is visible only when
     * LocalizationHelper accepts that text as valid, so invalid text stays hidden.
     */
    fun updateSsrStatus() {
        val statusText = uiModel.bundleCarriageInformation.localize()
        ssrStatusInfoTextView.text = statusText
        ssrStatusInfoCardView.setVisible(LocalizationHelper.isValidText(statusText))
    }


    /**
     * View callback that shows or hides the IFE info card. The card's message text is already set
     * during view setup.
     */
    override fun setIfeButtonVisibility(visibility: Boolean) {
        ifeInfoCardView.setVisible(visibility)
    }


    /**
     * Writes KEY_UI_MODEL here, and the uiModel delegate reads it back, so the key must match on
     * both sides.
     */
    companion object Launcher {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        fun createNavigationEvent(uiModel: ReissueRequest): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, uiModel)
            return ActivityNavigationEvent(ReissueSummaryActivity::class.java, bundle)
        }
    }
}
