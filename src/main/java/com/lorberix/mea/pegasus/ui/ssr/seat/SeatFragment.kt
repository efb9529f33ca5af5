/*
 * Shows the seat map for one flight segment: a list of seat rows, a sticky passenger header, a
 * background image and two wing images aligned to the rows, and an expandable panel holding a
 * passenger indicator, info cards and an ad container. The presenter is picked from an injected
 * map by the reservation's flow type and drives the screen through the overridden view methods.
 * Row models arrive through setRowModels, go to the adapter, and once the list is laid out the
 * measured row bounds size and place the wings. Selecting a passenger rewrites the presenter's row
 * models with that passenger's id, resubmits them, then scrolls to and highlights the passenger's
 * seat. Arguments must come from newInstance, because onViewBound needs the segment id before
 * anything reads it.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import com.lorberix.mea.pegasus.ui.ssr.seat.selection.SeatSelectionController
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.seat.inject.BaseSeatSelectionPresenter
import app.seat.inject.SeatSelectionView2
import app.seat.inject.StickyHeaderSmoothScroller
import app.ui.binding.SeatBinding
import app.ui.binding.SeatLegListItemBinding
import app.ui.recycler.DetachedChildDecoration
import app.flow2.ResourceUtils
import app.flow2.ScreenMetrics
import pegasus.parametric.text.ParametricLocalizedTextModel
import app.network3.ServiceError2
import app.util4.isPositive
import app.util4.orZero
import app.cards.AdLoadCallback
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.reservation.SsrFlowManager
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import app.seat.map.SeatCategoryInfoRowUIModel
import app.seat.map.SeatItemType
import app.seat.map.SeatRowAdapter
import app.seat.map.SeatRowItem
import app.seat.map.SeatRowUIModel
import app.seat.map.SeatRowViewHolder
import app.seat.map.SeatStickyHeaderUIModel
import app.seat.selection.SeatSelectionViewUIModel
import sizing.setHeight
import app.localization.LocalizedStrings
import app.galrovex.SeatSuggestionState
import app.toast.PGSToastMessageOptions
import app.toast.PgsToastMessagePresenter
import animation.ConstraintSide
import animation.setMargins
import animation.setVisible
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the seat view for its presenter and as the listener for the seat popup, the header
 * controller and ad loading, so most callbacks forward to the presenter or redraw parts of the
 * binding.
 */
@AndroidEntryPoint
class SeatFragment : Hilt_SeatFragment<SeatSelectionView2, SeatSelectionBase, SeatBinding>(),
    SeatSelectionView2,
    SeatSelectionController.DismissListener,
    SeatSelectionController.SeatSelectionListener,
    com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionController.SelectionListener,
    AdLoadCallback {

    /**
     * Presenters keyed by the strings chosen in resolvePresenter.
     */
    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards SeatSelectionBase>

    /**
     * Fallback used when presenterMap has no entry for the chosen key.
     */
    @Inject
    lateinit var injectedBookingSeatUIPresenter: SeatBookingPresenter

    /**
     * Read from the arguments in onViewBound; reading it earlier throws because it is lateinit.
     */
    lateinit var segmentId: String

    /**
     * Pixel top of the first wing-start row inside the list, or 0 when that row is missing or not
     * laid out.
     */
    private var firstSelectedRowTop = 0
    /**
     * Pixel bottom of the last wing-end row, or 0 in the same cases as the top.
     */
    private var lastSelectedRowBottom = 0
    /**
     * Starts at construction time, so a panel toggle within 500 ms of creating the fragment is
     * also ignored.
     */
    private var lastScrollToggleTime: Long = System.currentTimeMillis()

    /**
     * Kept so the layout listener from an earlier row list can be removed before a new one is
     * added.
     */
    private var pendingLayoutListener: android.view.View.OnLayoutChangeListener? = null

    /**
     * Used in selectSeatView for the view work after the pause.
     */
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Used in selectSeatView to run the 50 ms pause.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Lazy, so the map lookup runs once and createPresenter always hands back the same instance.
     */
    val resolvedPresenter by lazy { resolvePresenter() }

    override fun getLayoutResId(): Int = R.layout.fragment_seat

    override fun createPresenter(): SeatSelectionBase = resolvedPresenter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SeatBinding = SeatBinding.inflate(inflater, container, false)

    /**
     * Example: flow type 6 gives "SEAT_TYPE_CHECKIN"; an unlisted type such as 4 falls back to the
     * booking key.
     */
    private fun resolvePresenter(): SeatSelectionBase {
        // flow type codes of the current reservation
        val presenterKey = when (SsrFlowManager.getReservationInfo().flowType) {
            2 -> "SEAT_TYPE_BOOKING"
            3 -> "SEAT_TYPE_MAIN_MENU"
            6 -> "SEAT_TYPE_CHECKIN"
            20 -> "SEAT_TYPE_REISSUE"
            21 -> "SEAT_TYPE_MANDATORY_SSR"
            else -> "SEAT_TYPE_BOOKING"
        }
        // A key with no map entry yields the injected booking presenter.
        return presenterMap.getOrDefault(presenterKey, injectedBookingSeatUIPresenter)
    }

    val recyclerView get() = binding.recyclerView
    val backgroundImage get() = binding.backgroundImage
    val autoAssignedCardView get() = layoutSeatExpandableView.seatCheckInInformationBinding.cardView
    val checkInInfoTextView get() = layoutSeatExpandableView.seatCheckInInformationBinding.messageText
    val stickyHeaderView get() = binding.stickyHeader
    private val stickyScrollView get() = binding.stickyScrollView
    val privoNexMessage: TextView get() = layoutSeatExpandableView.recommendationBinding.advantageMessage
    val leftWing get() = binding.wingLeft
    val rightWing get() = binding.wingRight
    val upgradeRecommendationLayout get() = layoutSeatExpandableView.recommendationBinding.advantageLayout

    val misaNoCardView get() = layoutSeatExpandableView.seatLegInformationBinding.rootCard
    val misaNoExpandableView get() = binding.misaNo

    /**
     * Each access binds the expandable view again, so every getter built on it creates a fresh
     * binding over the same views.
     */
    val layoutSeatExpandableView
        get() = SeatLegListItemBinding.bind(
            misaNoExpandableView.expandableView
        )

    val misaNoView get() = layoutSeatExpandableView.seatLegInformationBinding.misaNoView
    private val sasCampaignView get() = layoutSeatExpandableView.seatLegInformationBinding.sasCampaignView

    /**
     * The indicator used for warning tooltips and for hiding the seat map.
     */
    open val misaNo: MisaNoView get() = misaNoView

    val sasCampaignContainer get() = layoutSeatExpandableView.seatLegInformationBinding.sasCampaignContainer

    /**
     * Its callback asks the presenter to reload the seat selection; its seatSelectionRelay feeds
     * campaignObservable.
     */
    val rowAdapter by lazy {
        SeatRowAdapter {
            presenter.reloadSeatSelection()
        }
    }

    /**
     * This controller type comes from this package, not the imported selection one; it is attached
     * to the sticky header in hideProgress.
     */
    val headerAdapter by lazy {
        com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionController()
    }

    /**
     * Added in hideProgress and removed in showEmptyState.
     */
    val rowDecoration by lazy {
        DetachedChildDecoration()
    }

    /**
     * Shared by the list and updateRowBounds, which looks up laid-out row views through it.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Missing arguments or key give 0; exposed as rowCount.
     */
    private val flightPosition by lazy {
        arguments?.getInt(KEY_FLIGHT_POSITION).orZero()
    }

    /**
     * Passes the first selection and drops the rest for 100 ms: events at 0, 40 and 120 ms let
     * through only 0 and 120.
     */
    private val campaignObservable by lazy {
        rowAdapter.seatSelectionRelay.throttleFirst(100L, TimeUnit.MILLISECONDS)
    }

    /**
     * Renames the JVM getter so it does not clash with the getSelectionPresenter override.
     */
    @get:JvmName("selectionController")
    private val selectionPresenter by lazy {
        SeatSelectionController()
    }

    override fun onViewBound() {
        super.onViewBound()

        headerAdapter.listener = this

        // A fragment not built with newInstance fails here with IllegalStateException.
        val segmentId = arguments?.getString(KEY_SEGMENT_ID)
            ?: throw IllegalStateException("Segment Id is required")
        // Must be set before updatePrivoNexVisibility reads it, or the lateinit property
        // throws.
        this.segmentId = segmentId

        recyclerView.apply {
            adapter = rowAdapter
            layoutManager = this@SeatFragment.layoutManager
            // No animations run when rows are resubmitted.
            itemAnimator = null
            addItemDecoration(createDividerDecoration())
            // Keeps the background and wings moving with the rows.
            syncWingsOnScroll()
        }

        // The indicator shows the parent presenter's segment models; picking an item goes to
        // onIndicatorIndexSelected.
        misaNoView.apply {
            // Requires the parent presenter to be a BaseSeatSelectionPresenter; this cast throws otherwise, unlike
            // the safe casts below.
            setModels((presenter.parentPresenter as BaseSeatSelectionPresenter).segmentModels)

            setIndicatorSelectListener { _, selectedIndex ->
                onIndicatorIndexSelected(selectedIndex)
            }
        }

        setupScrollListener()

        updatePrivoNexVisibility()
    }

    /**
     * Shows the upgrade layout only when the offer was accepted with a bundle upgrade and the
     * stored SEAT SSR values include this segment's leg id.
     */
    private fun updatePrivoNexVisibility() {
        val bookingStore = SeatBookingStore
        val seatSsrCodes = bookingStore.getSsrValuesByType("SEAT")
        val flight = SsrFlowManager.getReservationInfo().findFlight(segmentId)
        val shouldShowUpgrade = seatSsrCodes.contains(flight?.pnrLegId.orEmpty())

        privoNexMessage.text =
            LocalizedStrings.getString(R.string.ssr_adpPrivoNex_seatInfo_text)

        upgradeRecommendationLayout.setVisible(
            bookingStore.bookingData.offerAcceptedAndBundleUpgraded && shouldShowUpgrade
        )
    }

    // region Setup Methods

    fun createDividerDecoration(): SectionDividerDecoration {
        // Only the assigned-passenger-seat view type gets the grey 1 dp divider.
        return SectionDividerDecoration(
            arrayOf(
                DividerConfig(
                    SeatItemType.ASSIGNED_PASSENGER_SEAT.getViewType(),
                    ResourceUtils.getDrawable(R.drawable.divider_1dp_grey400_horizontal)
                )
            )
        )
    }

    /**
     * Adds each scroll delta to the scroll offset of the background and both wings, so scrolling
     * the rows down 30 px moves all three by 30 px as well.
     */
    fun PGSRecyclerView.syncWingsOnScroll() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                backgroundImage.scrollY += dy
                leftWing.scrollY += dy
                rightWing.scrollY += dy
            }
        })
    }

    fun setupScrollListener() {
        // Scrolling the sticky area down collapses the panel; it re-expands only after scrolling
        // back to the very top, with setMisaNoExpanded throttling both.
        stickyScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val deltaY = scrollY - oldScrollY
            when {
                // Example: scrollY going from 120 to 150 gives deltaY 30 and collapses an expanded
                // panel.
                deltaY > 0 -> if (misaNoExpandableView.isExpanded()) setMisaNoExpanded(
                    false
                )

                // Covers every other delta, so the when needs no else; at scrollY 40 nothing
                // happens.
                deltaY <= 0 -> if (!misaNoExpandableView.isExpanded() && scrollY == 0) setMisaNoExpanded(
                    true
                )
            }
        })
    }

    // endregion

    // region Scroll Methods

    fun createSmoothScroller(): LinearSmoothScroller {
        // Built for each scroll and given the adapter's selected position.
        return StickyHeaderSmoothScroller(requireContext(), rowAdapter.selectedPosition)
    }

    // endregion

    // region Indicator Methods

    fun onIndicatorIndexSelected(selectedIndex: Int) {
        val focusIndex = presenter.selectPassengerIndex(selectedIndex)
        presenter.publishPassengerSeatState(focusIndex)
        (presenter.parentPresenter as? BaseSeatSelectionPresenter)?.updateSelectedIndex(selectedIndex)
    }

    fun setMisaNoExpanded(isExpanded: Boolean) {
        // ignore toggles within 500 ms of the previous one
        if (System.currentTimeMillis() < lastScrollToggleTime + 500) return
        lastScrollToggleTime = System.currentTimeMillis()
        if (isExpanded) misaNoExpandableView.expand()
        else misaNoExpandableView.collapse()
    }

    // endregion

    // region Wing Methods

    // wings span 1.6 times the distance between the first and last wing rows
    fun calculateWingHeight(): Int =
        (max(lastSelectedRowBottom - firstSelectedRowTop, 0) * 1.6).toInt()

    /**
     * The background is made 160 dp taller than the list, then both wings are placed from the
     * stored row bounds.
     */
    fun updateWingLayout() {
        backgroundImage.setHeight(
            recyclerView.height + ScreenMetrics.dpToPx(requireContext(), 160)
        )
        leftWing.positionWing(isLeftWing = true)
        rightWing.positionWing(isLeftWing = false)
    }

    /**
     * Finds the first row flagged as wing start and the last flagged as wing end, then reads their
     * laid-out views; indexOf picks the first equal item, and a row outside the laid-out area
     * yields 0.
     */
    fun updateRowBounds(rowUiModelList: List<SeatRowItem>) {
        fun SeatRowItem.isStart() = this is SeatRowUIModel && isWingStartOnCorridor
        fun SeatRowItem.isEnd() = this is SeatRowUIModel && isWingEndOnCorridor

        val firstSelectedRow = rowUiModelList.firstOrNull { it.isStart() }
        val lastSelectedRow = rowUiModelList.lastOrNull { it.isEnd() }

        firstSelectedRowTop = firstSelectedRow?.let {
            layoutManager.findViewByPosition(rowUiModelList.indexOf(it))?.top
        } ?: 0

        lastSelectedRowBottom = lastSelectedRow?.let {
            layoutManager.findViewByPosition(rowUiModelList.indexOf(it))?.bottom
        } ?: 0

        updateWingLayout()
    }

    /**
     * Wings sit at the first row's top with the computed height, appear only when both are
     * positive, and shift sideways by half of image width plus screen width minus 96 dp; with 1000
     * px, 1080 px and 96 dp as 288 px that is 896 px, left negative and right positive.
     */
    fun PGSImageView.positionWing(isLeftWing: Boolean) {
        val hasHeight = firstSelectedRowTop.isPositive() && calculateWingHeight().isPositive()
        val horizontalDesignSpacing = ScreenMetrics.dpToPx(requireContext(), 96)
        val screenWidth = ScreenMetrics.getScreenWidth(requireContext())
        val imageWidth = backgroundImage.width
        val extraHorizontalSpace = (imageWidth + screenWidth - horizontalDesignSpacing) / 2f

        setMargins(firstSelectedRowTop, ConstraintSide.TOP)
        setHeight(calculateWingHeight())
        this.setVisible(hasHeight)
        translationX = extraHorizontalSpace * if (isLeftWing) -1f else 1f
    }

    // endregion

    // region Row Model Methods

    fun applyRowsWhenLaidOut(rowUiModelList: List<SeatRowItem>) {
        // The getters below go through the binding, so there is nothing to update once the view is
        // gone.
        if (view == null) return
        val recyclerView = recyclerView
        pendingLayoutListener?.let { recyclerView.removeOnLayoutChangeListener(it) }
        pendingLayoutListener = null
        // Bounds are applied at once only when a layout has finished and none is pending.
        // Otherwise the listener recomputes them on this and every later layout change; a listener
        // added for an earlier list is removed first.
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            updateRowBounds(rowUiModelList)
        } else {
            val listener = android.view.View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateRowBounds(rowUiModelList)
            }
            pendingLayoutListener = listener
            recyclerView.addOnLayoutChangeListener(listener)
        }
    }

    // endregion

    override fun showPassenger(passenger: SeatPassengerSelectionPassengerUIModel) {
        applyPassengerToRows(passenger)
        rowAdapter.submitList(presenter.seatRowUIModels)
    }

    /**
     * Rebuilds the presenter's row list: seat rows and each of their seats get the passenger id,
     * category info rows get it with the check-in flag, other items stay as they are, and a null
     * list stays null.
     */
    fun applyPassengerToRows(passenger: SeatPassengerSelectionPassengerUIModel) {
        val passengerId = passenger.passengerId
        val updated = presenter.seatRowUIModels?.map { item ->
            when (item) {
                is SeatRowUIModel -> item.copy(
                    passengerId = passengerId,
                    seatUIModels = item.seatUIModels.map { seat ->
                        seat.copy(selectedPassengerId = passengerId)
                    }.toTypedArray()
                )

                is SeatCategoryInfoRowUIModel -> item.copy(
                    selectedPassengerId = passengerId,
                    isPassengerCheckedIn = passenger.checkinCompleted,
                )
                else -> item
            }
        }
        presenter.seatRowUIModels = updated
    }

    /**
     * Returns the flight position argument.
     */
    override val rowCount: Int get() = flightPosition

    /**
     * Toggles only the leg information card.
     */
    override fun setVisible(visible: Boolean) {
        misaNoCardView.setVisible(visible)
    }

    override val seatStream
        get() = campaignObservable

    override fun getSelectionPresenter() = selectionPresenter

    // region Seat Selection Methods

    override fun showSelection(
        seatView: SeatView,
        model: SeatSelectionViewUIModel,
        autoHighlight: Boolean
    ) {
        // Opens the selection popup on the seat view inside the list, with this fragment as both
        // dismiss and selection listener.
        selectionPresenter.show(
            seatView,
            recyclerView,
            this,
            this,
            model,
        )

        // When set, the presenter also applies the selection at once.
        if (autoHighlight) {
            presenter.applySeatSelectionResult(model)
        }
    }

    /**
     * Dismisses every open selection popup; also used after seat removal or clearing and before
     * the view is destroyed.
     */
    override fun showProgress() {
        selectionPresenter.dismissAll()
    }

    override fun selectSeatView(selectedIndex: Int, view: SeatView?) {
        // Runs in the view's lifecycleScope, so it is cancelled when the view is destroyed. The
        // click and tooltip touch views, so they run on the main dispatcher after a 50 ms pause.
        viewLifecycleOwner.lifecycleScope.launch(ioDispatcher) {
            delay(50)
            withContext(mainDispatcher) {
                view?.performClick()
                selectIndex(selectedIndex)
            }
        }
    }

    // endregion

    fun highlightSeat(
        rowIndexOfSeat: Int,
        model: SeatPassengerSelectionPassengerUIModel
    ) {
        // Null when that row has no bound holder, for example when it is off screen.
        val holderOfSeat =
            recyclerView.findViewHolderForAdapterPosition(rowIndexOfSeat) as? SeatRowViewHolder
        val seatViewOfSeat = holderOfSeat?.findSeatByName(model.selectedSeatName)

        // Computed before the seat view is checked, so the presenter is asked even when the method
        // then returns early.
        val seatAction = presenter.getPassengerSeatAction(model)

        // Without a seat view and its UI model there is nothing to anchor the popup on.
        if (seatViewOfSeat == null || seatViewOfSeat.uiModel == null) return

        val seatSelectionUiModel = presenter.seatUIModelFactory.createSeatUIModel(
            seatAction, model, seatViewOfSeat.uiModel!!
        )

        showSelection(seatViewOfSeat, seatSelectionUiModel)

    }

    override fun onSeatRemoved(model: SeatSelectionViewUIModel) {
        presenter.onSeatRemoved(model)
        showProgress()
    }

    /**
     * Clearing is forwarded as presenter.onSeatSelected, then popups are dismissed.
     */
    override fun onSeatCleared(model: SeatSelectionViewUIModel) {
        presenter.onSeatSelected(model)
        showProgress()
    }

    override fun selectIndex(selectedIndex: Int) {
        // Shows the presenter's seat warning as a grey tooltip on the indicator item at that
        // index.
        TooltipHelper.showSimpleTooltip(
            misaNo.getItemViewAt(selectedIndex),
            presenter.getSeatWarningMessage(),
            R.style.PGSTooltip_Gray,
        )
    }

    override fun onResume() {
        super.onResume()
        // Loads the ad on each resume; its result arrives in onAdLoadResult.
        sasCampaignView.loadAd()
    }

    override fun onPassengerSelected(model: SeatPassengerSelectionPassengerUIModel) {
        applyPassengerToRows(model)
        rowAdapter.submitList(presenter.seatRowUIModels)

        // Null when the presenter has no rows, -1 when none is a seat row.
        val firstRowIndex = presenter.seatRowUIModels?.indexOfFirst { it is SeatRowUIModel }

        val seatName = model.selectedSeatName ?: return
        val indexOfSeat = rowAdapter.findRowIndexBySeat(seatName) ?: return

        recyclerView.apply {
            val manager = layoutManager as LinearLayoutManager
            val firstVisiblePosition = manager.findFirstVisibleItemPosition()
            val lastVisiblePosition = manager.findLastVisibleItemPosition()
            // When nothing is visible both positions are -1, so any real index falls outside the
            // range.
            if (indexOfSeat in firstVisiblePosition..lastVisiblePosition) {
                highlightSeat(indexOfSeat, model)
            } else {
                // Example: a seat at index 1 with the first seat row at 3 scrolls to 3; a null
                // first index counts as 0.
                val fixedIndex = indexOfSeat.coerceAtLeast(firstRowIndex.orZero())
                val scroller = createSmoothScroller()
                if (fixedIndex >= 0) {
                    // Highlights the seat at its own index once scrolling settles, then removes
                    // itself so it fires once.
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                highlightSeat(
                                    rowIndexOfSeat = indexOfSeat,
                                    model = model
                                )
                                recyclerView.removeOnScrollListener(this)
                            }
                        }
                    })
                    scroller.targetPosition = fixedIndex
                    layoutManager?.startSmoothScroll(scroller)
                }
            }
        }
    }

    /**
     * Rows are stored on the presenter first because applyPassengerToRows and the passenger
     * methods read them from there; the row bounds are computed in the callback passed to
     * submitList.
     */
    override fun setRowModels(rowUiModelList: List<SeatRowItem>) {
        presenter.seatRowUIModels = rowUiModelList
        val finalList = rowUiModelList
        rowAdapter.submitList(finalList) {
            applyRowsWhenLaidOut(finalList)
        }
    }

    /**
     * Hides the passenger header along with the adapter's selection.
     */
    override fun clearSelection() {
        stickyHeaderView.setVisible(false)
        rowAdapter.clearSelection()
    }

    /**
     * Adds the row decoration, shows the header, binds the presenter's selection state and
     * attaches the header controller.
     */
    override fun hideProgress() {
        recyclerView.addItemDecoration(rowDecoration)
        stickyHeaderView.apply {
            setVisibility(android.view.View.VISIBLE)
            bind(presenter.buildSeatSelectionState())
            attachSelectionController(headerAdapter)
        }
    }

    override fun hideSeatProgress() = hideProgress()

    /** The page's title is the seat step's title. */
    override val title: String
        get() = (presenter.parentPresenter as? BaseSeatSelectionPresenter)?.getSsrFlowTitle().orEmpty()

    /** Redraws the passengers' header and the rows after the passengers' states changed. */
    override fun refreshSelection() {
        // notifyDataSetChanged rebinds every row because no per-row change is known here.
        stickyHeaderView.bind(presenter.buildSeatSelectionState())
        rowAdapter.notifyDataSetChanged()
    }

    override fun showSeatModel(model: SeatStickyHeaderUIModel?) {
        // A null model leaves the header as it is.
        model ?: return
        stickyHeaderView.updatePassengers(model.passengerList)
    }

    /**
     * After a popup closes, the presenter refreshes its seat flags and drops any pending
     * selection.
     */
    override fun onDismiss() {
        presenter.refreshSeatFlags()
        presenter.clearPendingSeatSelection()
    }

    /**
     * Removes the decoration that hideProgress adds.
     */
    override fun showEmptyState() {
        recyclerView.removeItemDecoration(rowDecoration)
    }

    override fun hideSeatMap() {
        misaNo.setVisible(false)
    }

    override fun showAutoAssignedText(autoAssignedTextModel: ParametricLocalizedTextModel?) {
        // The card shows only when there is a text model, which then writes its text into the
        // message view.
        autoAssignedCardView.setVisible(autoAssignedTextModel != null)
        autoAssignedTextModel?.bindView(checkInInfoTextView)
    }

    /**
     * Only asks the adapter to redraw that row; the list does not move.
     */
    override fun scrollToRow(rowIndex: Int) {
        rowAdapter.notifyRowChanged(rowIndex)
    }

    override fun onAdLoadResult(spotId: String, loaded: Boolean) {
        // Results that arrive while not resumed are ignored and the container keeps its
        // visibility.
        if (isResumed) {
            sasCampaignContainer.setVisible(loaded)
        }
    }

    fun showWindowlessSelectionToast() {
        // Warning toast spanning the width, with text aligned to the start.
        PgsToastMessagePresenter.show(
            activity = requireActivity(),
            message = LocalizedStrings.getString(R.string.ssr_seat_windowless_selection_toaster_message),
            options = PGSToastMessageOptions(
                iconResId = R.drawable.ic_warning_white_16,
                duration = 3000,
                cornerRadius = R.dimen.space_xx_small,
                fillHorizontal = true,
                horizontalArrangement = Arrangement.Start,
            ),
        )
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // When the page becomes visible without a shown suggestion result, the presenter readies
        // the page and links flights; otherwise the flag is reset, so a visible page with a shown
        // result skips the reload once and the next one runs it.
        if (visible && !SeatSuggestionState.resultShown) {
            presenter.onSeatPageReady()
            presenter.linkFlightsToSegments()
        } else {
            SeatSuggestionState.resultShown = false
        }
    }

    override fun showErrorView(error: ServiceError2, retryEnable: Boolean, navigateHomeEnable: Boolean) {
        // Error display is left to the presenter.
        presenter.showSeatError(error, retryEnable, navigateHomeEnable)
    }

    override fun onDestroyView() {
        // Popups are dismissed while the views they are anchored to still exist.
        showProgress()
        super.onDestroyView()
    }

    /**
     * The ad view is set up with the parent presenter's flow subtitle and title, and only when
     * that parent is a BaseSeatSelectionPresenter.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        (presenter.parentPresenter as? BaseSeatSelectionPresenter)?.let { presenter ->
            sasCampaignView.initialize(
                this,
                presenter.getSsrFlowSubtitle(),
                presenter.getSsrFlowTitle()
            )
        }
    }

    companion object {
        private const val KEY_SEGMENT_ID = "KEY_SEGMENT_ID"
        private const val KEY_FLIGHT_POSITION = "KEY_FLIGHT_POSITION"

        @JvmStatic
        fun newInstance(segmentId: String, flightPosition: Int): SeatFragment = SeatFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_SEGMENT_ID, segmentId)
                putInt(KEY_FLIGHT_POSITION, flightPosition)
            }
        }
    }
}
