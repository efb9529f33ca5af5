/*
 * Handles analytics when a BrireLia details screen is opened. openDetails first records a screen
 * view named after the equipment code. It then looks up the matching equipment in the manager and
 * logs a view event for it.
 */
package ui.brirelia

import analytics2.AnalyticsTracker
import analytics3.ScreenName
import androidx.fragment.app.FragmentActivity
import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager
import mvp2.BackNavigationWarningHost
import brirelia.PGSBrireLia as BrireLia

class BrireLiaPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {

    fun openDetails(activity: FragmentActivity, brireLia: BrireLia) {
        openDetailsScreen(activity, brireLia.code)
        trackDetailsView(brireLia)
    }

    /**
     * Returns silently without a manager or a segmentId. The segment's equipment is narrowed to
     * entries with the same code. That list, which may be empty, is passed on as a
     * "Detail"/"view_item" event.
     */
    fun trackDetailsView(brireLia: BrireLia) {
        BrireLiaManager.getInstance()?.let { manager ->
            brireLia.segmentId?.let { segmentId ->
                manager.getEquipmentForSegment(segmentId)
                    .filter { it.code == brireLia.code }
                    .let {
                        manager.trackEquipmentEvent(it, "Detail", "view_item")
                    }
            }
        }
    }

    /**
     * The screen name is formatted as "<screen value> - <equipmentId>". A null id is printed as
     * "null" by String.format.
     */
    fun openDetailsScreen(activity: FragmentActivity, equipmentId: String?) {
        val screenName = ScreenName.SPECIAL_EQUIPMENT_DETAILS_SCREEN
        AnalyticsTracker.trackScreen(
            activity,
            null,
            String.format(
                "%1\$s - %2\$s",
                screenName.getValue(),
                equipmentId
            )
        )
    }
}
