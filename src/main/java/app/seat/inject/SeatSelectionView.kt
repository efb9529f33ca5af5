package app.seat.inject

import app.point.offer.SnackBarView

interface SeatSelectionView : SnackBarView {

    /** Allow presenter to refresh the view */
    fun refresh()

    val displayText: String

    /** Update checked status of screen */
    fun setChecked(checked: Boolean)

    val flowCount: Int

    /**
     * Returns if a flow is available or not
     */
    fun isFlowSelectable(flow: Int): Boolean

    val isLoading: Boolean

    val isPrimaryActionEnabled: Boolean

    fun openFlow(flow: Int)

    /**
     * Set bottom ssr switch menu visibility
     */
    fun setBottomVisible(visible: Boolean)

    /**
     * Index of the leg to highlight. The presenter passes the same value it stores as
     * selectedLegIndex.
     */
    fun setSelectedIndex(selectedIndex: Int)
}
