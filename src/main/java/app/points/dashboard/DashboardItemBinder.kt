/*
 * Fills one dashboard row's title, points text, icon and plane marker from a DashboardItem. The
 * icon comes from DashboardItemMapper, based on the category type and usable flag.
 */
package app.points.dashboard

import animation.setVisible
import app.localization.localize
import app.localization.localizedString
import app.util4.longOrZero
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

object DashboardItemBinder {

    fun bindItem(
        model: DashboardItem,
        title: PGSTextView,
        point: PGSTextView,
        icon: PGSImageView,
        plane: PGSImageView
    ) {
        model.dashboardCategory.run {
            title.text = categoryLabel.localize()
            point.text = localizedString(
                R.string.pegasusPlus_pointStatusArea_pointDashboard_bolPoints_informationText,
                points.longOrZero()
            )
            icon.setImageResource(
                DashboardItemMapper.getIconRes(categoryType, usable)
            )
        }

        // The plane is shown only when an offset exists. With a null offset the plane is hidden
        // and its translationX is left as it was.
        plane.setVisible(model.planeTranslationX != null)
        model.planeTranslationX?.let {
            plane.translationX = it
        }
    }
}
