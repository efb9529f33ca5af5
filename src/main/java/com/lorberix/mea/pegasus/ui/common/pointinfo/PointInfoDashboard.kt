/*
 * Shows a horizontally paged strip of dashboard items built from a PointInfoDashboardModel, with a
 * switch choosing the domestic or international item list and two arrow cards that scroll by one
 * item width. bind stores the model, builds the adapter from the switch's current side, and wires
 * the switch, layout and arrow listeners; a switch change rebuilds the list from the stored model.
 * After the first layout, and again after each switch change, the strip scrolls so the last usable
 * item moves toward the middle. bind must run before any switch change, since model and adapter
 * are lateinit.
 */
package com.lorberix.mea.pegasus.ui.common.pointinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import animation.setVisible
import app.points.dashboard.DashboardAdapter
import app.points.dashboard.DashboardItem
import app.points.dashboard.DashboardItemMapper
import app.points.dashboard.PointInfoDashboardModel
import app.ui.binding.PointInfoDashboardBinding
import app.util4.isNegative
import app.util4.isTrue
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView
import com.renbefen.pegasus.R
import mts.widget.MtsSwitchView.Side

class PointInfoDashboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * The binding is inflated and attached to this layout during property initialization, which
     * comes before init, so the child views exist when init uses them.
     */
    private val binding: PointInfoDashboardBinding =
        PointInfoDashboardBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var model: PointInfoDashboardModel
    private lateinit var adapter: DashboardAdapter
    /**
     * Kept so the previous listener can be removed before a new one is added, and so the listener
     * can remove itself after its first run.
     */
    private lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    init {
        // The list is horizontal, and the snap helper settles each fling on a single item,
        // page-style.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun bind(model: PointInfoDashboardModel) {
        this.model = model
        // Reads the switch's current side, so a rebind keeps the domestic or international choice
        // already made.
        val dashboardSwitchIsDomestic = dashboardSwitch.getSelectedButton() == Side.LEFT
        val items = dashboardItems(model = model, isDomestic = dashboardSwitchIsDomestic)
        adapter = DashboardAdapter(items.toMutableList())
        recyclerView.adapter = adapter
        setSwitchListener()
        addListeners()
    }

    fun addListeners() {
        // Removing the old listener first keeps repeated calls from stacking one layout callback
        // per call.
        if (::layoutListener.isInitialized) {
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateScrollButtons()
        }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        scrollToLeftButton.setOnClickListener(::onScrollLeftClicked)
        scrollToRightButton.setOnClickListener(::onScrollRightClicked)
    }

    private fun setSwitchListener() {
        dashboardSwitch.setMTSSwitchListener(::onSwitchChanged)
    }

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val scrollToLeftButton: CardView
        get() = binding.arrowLeftCard

    private val scrollToRightButton: CardView
        get() = binding.arrowRightCard

    private val dashboardSwitch: PGSSwitchView
        get() = binding.switchView

    private fun updateScrollButtons() {
        // Any exception is swallowed; if it happens before the last line, the listener stays
        // registered and runs again on the next layout.
        runCatching {
            // The arrows appear only when the content is wider than the view, e.g. five items of
            // 100 px in a 300 px view give 500 > 300.
            val scrollNeeded = recyclerView.computeHorizontalScrollRange() > recyclerView.width

            scrollToLeftButton.setVisible(scrollNeeded)
            scrollToRightButton.setVisible(scrollNeeded)

            scrollToSelectedItem()
            // The listener is one-shot: after one successful pass it unregisters itself, so later
            // layouts don't re-scroll.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    private fun onScrollLeftClicked(view: View) {
        recyclerView.smoothScrollBy(getScrollDistance(true), 0)
    }

    private fun onScrollRightClicked(view: View) {
        recyclerView.smoothScrollBy(getScrollDistance(false), 0)
    }

    private fun onSwitchChanged(view: View, side: Side) {
        val isDomestic = side == Side.LEFT
        adapter.setItems(dashboardItems(model = model, isDomestic = isDomestic))
        // The 100 ms delay lets the new items lay out before the visible positions are read for
        // the scroll.
        recyclerView.postDelayed({
            scrollToSelectedItem()
        }, 100)
    }

    private fun dashboardItems(
        model: PointInfoDashboardModel, isDomestic: Boolean
    ): List<DashboardItem> {
        return DashboardItemMapper.positionPlane(
            resources,
            if (isDomestic) model.dashboardItemsDomestic else model.dashboardItemsInternational,
            model.userPoints.toLong(),
            false
        )
    }

    /**
     * Returns one item width in pixels from the dimension resource, negated for leftward scrolls.
     */
    private fun getScrollDistance(isLeft: Boolean): Int {
        val scrollDistance =
            resources.getDimension(R.dimen.point_info_dashboard_item_width).toInt()
        return if (isLeft) -scrollDistance else scrollDistance
    }

    // Scrolls the last flagged item towards the middle of the visible range
    private fun scrollToSelectedItem() {
        val selectedIndex: Int =
            adapter.dashboardItems.indexOfLast { it.dashboardCategory.usable }
        // When no item is usable, the index is -1 and nothing scrolls.
        if (selectedIndex.isNegative()) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition() - firstVisible
        // Example: if items 2 to 6 are fully visible, the count is 4 and the center is (2 + 0.5 ×
        // 4) = 4.
        val centerPosition = (firstVisible + 0.5f * visibleItemCount).toInt()
        // The strip only scrolls right, and an item at or left of center stays put. With center 4
        // and selected 7, it scrolls three item widths over 2000 ms.
        if (selectedIndex > centerPosition) {
            recyclerView.smoothScrollBy(
                getScrollDistance(false) * (selectedIndex - centerPosition), 0, null, 2000
            )
        }
    }
}
