/*
 * Drives an expandable RecyclerView of HeaderModel groups, each shown by a header holder, whose
 * children are flight, other or divider rows. The runtime class of each child item gives its view
 * type, and that type picks which holder to create and which bind method to call. The type
 * constants, getChildItemViewType, onCreateChildViewHolder and onBindChildViewHolder must stay in
 * step, since binding casts both holder and item to the classes matched for that type.
 */
package app.pointhistory.model

import android.view.ViewGroup
import expandable.ExpandableGroup
import com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter.PointHistoryViewHolderBase
import com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter.PointHistoryViewHolderChildDivider
import com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter.PointHistoryViewHolderChildFlight
import com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter.PointHistoryViewHolderChildOther
import com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter.PointHistoryViewHolderHeader
import expandableadapter.ExpandableRecyclerAdapter

class PointHistoryAdapter(headerModels: ArrayList<HeaderModel>) : ExpandableRecyclerAdapter<PointHistoryViewHolderHeader, PointHistoryViewHolderBase>(headerModels) {


    /**
     * Tells the base adapter which view types are children; a new child type must be added here as
     * well as to the other switches.
     */
    override fun isChildViewType(viewType: Int): Boolean {
        return viewType == FLIGHT_VIEW_TYPE || viewType == OTHER_VIEW_TYPE || viewType == DIVIDER_VIEW_TYPE
    }

    companion object {
        const val FLIGHT_VIEW_TYPE = 3
        const val OTHER_VIEW_TYPE = 4
        const val DIVIDER_VIEW_TYPE = 5
    }

    override fun getChildItemViewType(position: Int, group: ExpandableGroup<*>, childIndex: Int): Int {
        // Each group passed in must be a HeaderModel, or the cast throws. Any item subclass other
        // than the three listed throws IllegalArgumentException.
        val item = (group as HeaderModel).items[childIndex]
        return when (item) {
            is FlightModel -> FLIGHT_VIEW_TYPE
            is OtherModel -> OTHER_VIEW_TYPE
            is DividerModel -> DIVIDER_VIEW_TYPE
            else -> {
                throw IllegalArgumentException("Unknown type !")
            }
        }
    }

    override fun onBindChildViewHolder(holder: PointHistoryViewHolderBase, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        val item = (group as HeaderModel).items[childIndex]
        // The view type at the flat position selects the casts; e.g. type 3 expects a
        // PointHistoryViewHolderChildFlight holder and a FlightModel item, and a mismatch throws
        // ClassCastException.
        return when (getItemViewType(flatPosition)) {
            FLIGHT_VIEW_TYPE -> {
                val holderFlight = holder as PointHistoryViewHolderChildFlight
                holderFlight.bindFlightItem(item as FlightModel)
            }
            OTHER_VIEW_TYPE -> {
                val holderOther = holder as PointHistoryViewHolderChildOther
                holderOther.bindOtherItem(item as OtherModel)
            }
            DIVIDER_VIEW_TYPE -> {
                (holder as PointHistoryViewHolderChildDivider).bindDividerItem(item as DividerModel)
            }
            else -> {
                throw IllegalArgumentException("Unknown type !")
            }
        }
    }

    override fun onBindGroupViewHolder(holder: PointHistoryViewHolderHeader, flatPosition: Int, group: ExpandableGroup<*>) {
        holder.bindHeaderItem(group as HeaderModel)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): PointHistoryViewHolderBase {
        return when (viewType) {
            FLIGHT_VIEW_TYPE -> {
                PointHistoryViewHolderChildFlight(parent)
            }
            OTHER_VIEW_TYPE -> {
                PointHistoryViewHolderChildOther(parent)
            }
            DIVIDER_VIEW_TYPE -> {
                PointHistoryViewHolderChildDivider(parent)
            }
            else -> {
                throw IllegalArgumentException("Unknown type !")
            }
        }
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): PointHistoryViewHolderHeader {
        return PointHistoryViewHolderHeader(parent)
    }
}
