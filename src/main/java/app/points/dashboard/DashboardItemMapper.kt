/*
 * Works out where a plane marker sits along a row of dashboard items and picks each item's icon.
 * The result is a planeTranslationX set on copies of the items. layoutItems counts how many items
 * have a usable category and passes the list to zeroFirstPlaneValue, applyLastItemWidth or
 * positionPlane. Offsets come from two dimension resources, item width and plane size, so callers
 * must pass Resources. getIconRes chooses between the coloured and grey icon tables by the active
 * flag.
 */
package app.points.dashboard

import android.content.res.Resources
import androidx.annotation.DrawableRes
import app.util4.isZero
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.model.DashboardCategoryType
import com.renbefen.pegasus.R

object DashboardItemMapper {

    fun layoutItems(
            resources: Resources,
            dataList: List<DashboardItem>,
            planePointValue: Long,
            centeredPlane: Boolean = true): List<DashboardItem> {
        // An empty list is returned as it is, so the checks below always see at least one item.
        if (dataList.isEmpty()) return dataList

        val isAllMaxed = dataList.none { it.dashboardCategory.usable }
        val isAllMined = dataList.all { it.dashboardCategory.usable }
        return when {
            // No usable item sends the list here; a mix of usable and unusable items falls through
            // to positionPlane.
            isAllMaxed -> zeroFirstPlaneValue(dataList)
            isAllMined -> applyLastItemWidth(resources, dataList)
            else -> positionPlane(resources, dataList, planePointValue, centeredPlane)
        }
    }

    fun zeroFirstPlaneValue(dataList: List<DashboardItem>): List<DashboardItem> {
        // Only index 0 gets 0f; every other item is cleared to null, so stale translations from an
        // earlier layout never survive.
        return dataList.mapIndexed { index, item ->
            item.copy(planeTranslationX = if (index.isZero()) 0f else null)
        }
    }

    fun applyLastItemWidth(resources: Resources, dataList: List<DashboardItem>): List<DashboardItem> {
        return dataList.mapIndexed { index, item ->
            if (index == dataList.lastIndex) {
                // Offsetting by item width minus plane size puts the plane's far edge flush with
                // the item's far edge. For example, width 80 and size 20 give 60.
                item.copy(
                        planeTranslationX = resources.getDimension(R.dimen.point_info_dashboard_item_width) -
                        resources.getDimension(R.dimen.point_info_dashboard_plane_size))
            } else {
                item.copy(planeTranslationX = null)
            }
        }
    }

    // Places the plane between the last active item and the first inactive one.
    fun positionPlane(resources: Resources, dataList: List<DashboardItem>, planePointValue: Long, centeredPlane: Boolean): List<DashboardItem> {
        // The last usable item and the first unusable one are used, whether or not they are next
        // to each other in the list.
        val cappedItem = dataList.findLast { it.dashboardCategory.usable }
        val minedItem = dataList.find { !it.dashboardCategory.usable }
        // Only a direct caller can hit this, because layoutItems sends only mixed lists here; the
        // list then comes back with its old translations.
        if (cappedItem == null || minedItem == null) return dataList

        val planePoint = if (centeredPlane) {
            (minedItem.points + cappedItem.points) * 0.5f
        } else {
            // A value outside the two items' points gives an offset beyond 0 to itemWidth.
            planePointValue.toFloat()
        }

        val itemWidth = resources.getDimension(R.dimen.point_info_dashboard_item_width)
        val planeSize = resources.getDimension(R.dimen.point_info_dashboard_plane_size)
        // Equal points on the two items make this zero; the plane is then put halfway, as when centered.
        val denominator = minedItem.points.toFloat() - cappedItem.points
        val numerator = planePoint - cappedItem.points
        // For example, points 100 and 300 centred give 200, so the ratio is 0.5 and the offset is
        // 40 for width 80. With size 20, capped gets 40+40-10=70 and mined gets 40-40-10=-10.
        val planeOffset = if (denominator == 0f) itemWidth * 0.5f else numerator / denominator * itemWidth
        val cappedItemTranslation = itemWidth / 2 + planeOffset - planeSize / 2
        val minedItemTranslation = itemWidth / 2 - planeOffset - planeSize / 2

        return dataList.map { item ->
            when {
                // Matching uses equality, not identity, so any other item equal to cappedItem gets
                // the same translation.
                item == cappedItem -> item.copy(planeTranslationX = cappedItemTranslation)
                // An exactly zero translation on the mined item is stored as null, not 0f.
                item == minedItem && minedItemTranslation != 0f -> item.copy(planeTranslationX = minedItemTranslation)
                else -> item.copy(planeTranslationX = null)
            }
        }
    }

    @DrawableRes
    fun getIconRes(type: DashboardCategoryType?, isActive: Boolean?): Int {
        // A null isActive counts as inactive and gives the grey icon.
        return if (isActive.orFalse()) getColoredIconRes(type) else getGreyIconRes(type)
    }

    @DrawableRes
    fun getColoredIconRes(type: DashboardCategoryType?): Int {
        // This when is an expression over the enum plus null, so a new DashboardCategoryType
        // constant will not compile until both icon tables map it.
        return when (type) {
            DashboardCategoryType.SEAT          -> R.drawable.ic_point_dashboard_item_seat_colored
            DashboardCategoryType.CATERING      -> R.drawable.ic_point_dashboard_item_food_colored
            DashboardCategoryType.FLEX          -> R.drawable.ic_point_dashboard_item_flex_colored
            DashboardCategoryType.IFE           -> R.drawable.ic_point_dashboard_item_ife_colored
            DashboardCategoryType.BAGGAGE       -> R.drawable.ic_point_dashboard_item_baggage_colored
            DashboardCategoryType.INT_KIS_UCUS,
            DashboardCategoryType.DOM_KIS_UCUS  -> R.drawable.ic_point_dashboard_item_winter_colored
            DashboardCategoryType.INT_YAZ_UCUS,
            DashboardCategoryType.DOM_YAZ_UCUS  -> R.drawable.ic_point_dashboard_item_summer_colored
            // Both OTHER and an unknown null type share the placeholder icon.
            DashboardCategoryType.OTHER, null   -> R.drawable.ic_point_dashboard_item_placeholder_colored
        }
    }

    @DrawableRes
    fun getGreyIconRes(type: DashboardCategoryType?): Int {
        return when (type) {
            DashboardCategoryType.SEAT          -> R.drawable.ic_point_dashboard_item_seat_grey
            DashboardCategoryType.CATERING      -> R.drawable.ic_point_dashboard_item_food_grey
            DashboardCategoryType.FLEX          -> R.drawable.ic_point_dashboard_item_flex_grey
            DashboardCategoryType.IFE           -> R.drawable.ic_point_dashboard_item_ife_grey
            DashboardCategoryType.BAGGAGE       -> R.drawable.ic_point_dashboard_item_baggage_grey
            DashboardCategoryType.INT_KIS_UCUS,
            DashboardCategoryType.DOM_KIS_UCUS  -> R.drawable.ic_point_dashboard_item_winter_grey
            DashboardCategoryType.INT_YAZ_UCUS,
            DashboardCategoryType.DOM_YAZ_UCUS  -> R.drawable.ic_point_dashboard_item_summer_grey
            // The grey table must list the same types as the coloured one so that active and
            // inactive items show matching icons.
            DashboardCategoryType.OTHER, null   -> R.drawable.ic_point_dashboard_item_placeholder_grey
        }
    }

}
