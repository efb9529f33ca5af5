/*
 * Shows the open-ticket summary screen: the presenter supplies the models for the flight card and
 * the info card, and the action button passes the intent's UI model back to the presenter.
 * Launcher.createIntent stores the model in a Bundle under KEY_UI_MODEL, and the uiModel delegate
 * reads it back from the extras under the same key. A tap on the flight card's information link
 * opens a localized rules URL.
 */
package com.lorberix.mea.pegasus.ui.managebooking.openticket.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView
import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import openticket.OpenTicketSummaryBaseActivity
import openticketsummary.OpenTicketSummaryPresenter
import app.reissue.ReissueUiModel as OpenTicketSummaryUIModel
import openticketsummary.OpenTicketSummaryView
import unnamed.ExtraDelegate
import app.flow2.bindActivityView

class OpenTicketSummaryActivity :
        OpenTicketSummaryBaseActivity<OpenTicketSummaryView, OpenTicketSummaryPresenter>(),
        OpenTicketSummaryView {

    private val flightCardView: PGSFlightCardView by bindActivityView(R.id.open_ticket_summary_flight_card_view)
    private val infoCardView: InfoCardView by bindActivityView(R.id.open_ticket_summary_info_card_view)
    private val buttonAction: PGSButton by bindActivityView(R.id.open_ticket_summary_button_action)

    // Read from the launching intent's extras; a missing model fails the cast.
    val uiModel: OpenTicketSummaryUIModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_UI_MODEL) as OpenTicketSummaryUIModel
    }

    override fun createPresenter(): OpenTicketSummaryPresenter = OpenTicketSummaryPresenter()

    override fun getScreenData(): Nothing? = null

    override fun getLayoutResId(): Int = R.layout.activity_open_ticket_summary

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.manageMyBooking_openTicketSummaryScreen_title)
        // Passing a function reference lets the card call back into this activity without holding
        // a listener object.
        flightCardView.informationRedirectionListener = ::onInformationRedirectionNeeded
        // Both cards are filled from presenter data, not from uiModel.
        flightCardView.bindModel(presenter.getFlightModel())
        infoCardView.bindInfoCard(presenter.getInfoCardModel())
        // The same extra-backed uiModel is passed to the presenter on every click.
        buttonAction.setOnClickListener { presenter.onButtonAction(uiModel) }
    }

    private fun onInformationRedirectionNeeded() {
        // The URL comes from a string resource through LocalizedStrings, so it can differ per
        // locale.
        openUrl(LocalizedStrings.get(R.string.manageMyBooking_flightCard_ReissueRefundRulesTooltip_url))
    }

    companion object Launcher {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"
        /**
         * Returns a navigation event instead of a raw Intent. The model must be stored under
         * KEY_UI_MODEL because that is the key the uiModel delegate reads.
         */
        fun createIntent(uiModel: OpenTicketSummaryUIModel) =
                ActivityNavigationEvent(OpenTicketSummaryActivity::class.java, Bundle().also {
                    it.putParcelable(KEY_UI_MODEL, uiModel)
                })
    }

}
