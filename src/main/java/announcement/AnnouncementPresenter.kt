/*
 * Gathers the announcement items for a flight and pushes them, along with the flight model, to the
 * dialog's view. Callers set the flight model, the eligibility announcement and the three flags
 * before calling refresh, because loadAnnouncements reads them as they stand at that moment. Items
 * come first from the eligibility announcement, then from helpers chosen by the flags and the
 * bag-drop state. A single no-announcement message fills in when both sources yield nothing.
 */
package announcement

import android.net.Uri
import android.text.SpannableString
import app.base.dialog.BaseDialogPresenter
import torrenor.FlightUIModel
import app.localization.getString
import app.torrenor.AnnouncementSpannableBuilder
import app.torrenor.buildHelpers
import app.util4.orFalse
import com.renbefen.pegasus.R

class AnnouncementPresenter : BaseDialogPresenter<AnnouncementView>() {

    var flightModel: FlightUIModel? = null
    var eligibility: TravelAnnouncement? = null
    var checkedBagsAllowed: Boolean = false
    var cabinBagsAllowed: Boolean = false
    var internationalFlight: Boolean = false

    /**
     * Eligible while the announcement reports an active bag drop; a null announcement counts as
     * not eligible.
     */
    private fun isTravelAssistEligible(): Boolean {
        return eligibility?.bagDropActive.orFalse()
    }

    fun loadAnnouncements() {

        val announcementsList = arrayListOf<TorreNorAnnouncementItem>()

        val announcements = AnnouncementSpannableBuilder.buildAnnouncementItems(eligibility)
        announcementsList.addAll(announcements)

        val announcementHelpers = buildHelpers(
            checkedBagsAllowed,
            cabinBagsAllowed,
            internationalFlight,
            isTravelAssistEligible()
        )

        // Each helper becomes a general announcement carrying its built message, link URL and link
        // text, any of which may be null.
        announcementHelpers
            .map { TorreNorAnnouncementItem(AnnouncementType.GENERAL_ANNOUNCEMENT, it.buildMessage(), it.linkUrl, it.linkText) }
            .forEach { announcementsList.add(it) }

        // Reached empty only when both sources produced nothing, so this method never hands the
        // view an empty list.
        if (announcementsList.size == 0) {
            announcementsList.add(
                TorreNorAnnouncementItem(
                    AnnouncementType.GENERAL_ANNOUNCEMENT,
                    SpannableString(getString(R.string.torreNor_announcement_noAnnouncement_message))
                )
            )
        }

        getView().showAnnouncements(announcementsList)
    }

    fun openUrl(url: String, dialogMessage: String?) {
        val uri = Uri.parse(url)
        // A null dialog message is passed on as an empty string.
        openLink(uri, dialogMessage.orEmpty())
    }

    fun refresh() {
        loadAnnouncements()
        getView().showFlight(flightModel)
    }
}
