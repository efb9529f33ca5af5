/*
 * Base presenter logic for flight-selection dialogs that list a reservation's segments with
 * checkboxes for reissue, refund or open-flight actions. createSegmentItem walks every segment of
 * the reservation from SsrFlowManager and turns each PgsFlight into a SearchFlightItemModel
 * through addFlightItem, and buildFlightRight attaches the information area chosen by the screen
 * source code. When a checkbox changes, onFlightCheckStatusChanged reads the models back from the
 * view, resets the view's selections, recomputes which non-flown flights stay enabled through
 * updateEnabledState and filterOtherFlights, and enables Continue only when a selectable flight is
 * checked. The view's uiModels list is the shared state: checked and enabled flags are changed in
 * place on its item models, and getSelectedFlightIds reads them back.
 */
package app.managebooking.flightselect

import app.base.dialog.BaseDialogPresenter
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightInformationAreaUIModel
import app.flight.search.SearchFlightItemModel
import app.localization.LocalizedStrings.getString
import app.model3.PgsFlight
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import com.renbefen.pegasus.R
import managebooking.ui.FlightItemUIModel
import managebooking.ui.InfoItemUIModel
import managebooking.ui.LabelItemUIModel
import managebooking.ui.ManageBookingUIModel

/**
 * [BaseFlightSelectionPresenter] is the base presenter for selectable flight lists.
 */
abstract class BaseFlightSelectionPresenter : BaseDialogPresenter<FlightSelectionView>() {

    /**
     * Marks the item whose segmentId matches the given id as checked and reruns the enable and
     * Continue logic; return@type only ends the scan of the current card, so later
     * FlightItemUIModel entries are still searched and a match in each would also be checked.
     */
    fun selectFlightSegment(selectedFlightSegmentId: String?, itemList: List<ManageBookingUIModel>) {
        itemList.forEach type@{ flightItemUIModel ->
            if (flightItemUIModel is FlightItemUIModel) {
                flightItemUIModel.flightCardUIModel.flightItemModelList.forEach {
                    if (it.segmentId == selectedFlightSegmentId) {
                        it.checked = true
                        onFlightCheckStatusChanged()
                        return@type
                    }
                }
            }
        }
    }

    /**
     * Recomputes enabled flags and the Continue button from the flags on the view's models; with
     * cancelAllSelected true, every non-flown flight outside the checked item and its connected
     * segment ends up disabled, and a null uiModels list is treated as empty, leaving Continue
     * disabled.
     */
    open fun onFlightCheckStatusChanged(cancelAllSelected: Boolean = false) {
        val itemList = view.uiModels ?: emptyList()

        // get currently displayed flight items
        val flightItemUiModelsList = itemList.filterIsInstance<FlightItemUIModel>()
        // reset current selections
        view.resetSelections()

        val allFlightItems = flightItemUiModelsList
                .flatMap { it.flightCardUIModel.flightItemModelList }

        // Flown segments are left out, so their enabled flag is never changed here and a checked
        // flown segment does not enable Continue.
        val allFlightItemsNonFlown = allFlightItems.filterNot { it.flown }

        updateEnabledState(allFlightItemsNonFlown, cancelAllSelected)

        view.setContinueEnabled(allFlightItemsNonFlown.any { it.checked && isSelectable(it) })
    }

    /**
     * Updates the enabled state of the given [flightItemList].
     * Flights other than the checked one and its connected segment are disabled
     * when [cancelAllSelected] is set or the checked item is enabled.
     * @param [flightItemList] : List of SearchFlightItemModel
     */
    fun updateEnabledState(flightItemList: List<SearchFlightItemModel>?, cancelAllSelected: Boolean) {
        // Holds the first checked item, or null when none is checked; only this first checked item
        // decides which partner segment is spared.
        val isAtLeastOneFlightItemSelected = flightItemList?.firstOrNull { it.checked }
        val transportFilteredItemList = filterOtherFlights(isAtLeastOneFlightItemSelected, flightItemList)
        transportFilteredItemList?.forEach {
            // Example: A is checked and enabled, B is connected to A, C is unrelated; filtering
            // leaves [C] and C becomes disabled while A and B keep their flags, but if A were
            // checked and disabled, C would take isSelectable(C) unless cancelAllSelected is set.
            it.enabled = !cancelAllSelected
                    && !BooleanUtils.isTrue(isAtLeastOneFlightItemSelected?.enabled)
                    && isSelectable(it)
        }
    }

    /**
     * By default every flight can be picked; an override restricts which items start enabled, get
     * re-enabled in updateEnabledState, or count toward Continue.
     */
    open fun isSelectable(item: SearchFlightItemModel) = true

    abstract fun refresh()
    abstract fun setSelectionMode(checked: Boolean)
    abstract fun buildUiModels(currentUIModelList: List<ManageBookingUIModel>?): List<ManageBookingUIModel>
    abstract fun getItemCount(): Int

    /**
     * Returns the segment ids of all checked items in display order, flown ones included since
     * nothing here filters on flown; the list is empty when the view has no models.
     */
    open fun getSelectedFlightIds(): ArrayList<String> {
        val itemList = view.uiModels ?: emptyList()
        val flightItemUIModel = itemList.filterIsInstance<FlightItemUIModel>()
        val flightItems = ArrayList<SearchFlightItemModel>()
        flightItemUIModel.forEach {
            flightItems.addAll(it.flightCardUIModel.flightItemModelList)
        }
        val selectedItems = ArrayList<SearchFlightItemModel>()
        flightItems.forEach {
            if (it.checked) {
                selectedItems.add(it)
            }
        }

        val ids = ArrayList<String>()
        selectedItems.forEach {
            ids.add(it.segmentId)
        }

        return ids
    }

    /**
     * [filterOtherFlights] returns the flights other than [flightItem] and its connected segment,
     * or the whole list if no flight item is checked
     */
    fun filterOtherFlights(flightItem: SearchFlightItemModel?, flightItemList: List<SearchFlightItemModel>?): List<SearchFlightItemModel>? {
        // List is the whole list which contain checked,disable and enable flightItems
        // flightItem can be null with no checked selection
        if (flightItem == null) {
            return flightItemList
        }
        // no list, nothing to filter
        if (flightItemList == null) {
            return null
        }
        // if flightList is not null returns filtered result
        val filteredList = ArrayList<SearchFlightItemModel>()
        flightItemList.forEach {
            // The pair is matched in the direction the checked item points: a checked S1 with no
            // connectedSegmentId drops any item whose connectedSegmentId is S1, while a checked S2
            // with connectedSegmentId S1 drops the item whose segmentId is S1.
            val otherFlightNotSelected = if (flightItem.connectedSegmentId == null) {
                it.connectedSegmentId != flightItem.segmentId
            } else {
                flightItem.connectedSegmentId != it.segmentId
            }
            // The checked item itself is dropped too, so both halves of a connected pair keep
            // their current enabled flag.
            if (it != flightItem && otherFlightNotSelected) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * [addFlightItem] add flight item to resultList
     * screenSource:
     * 0 -> Reissue
     * 1 -> Refund
     * 2 -> Open Flight
     */
    open fun addFlightItem(flight: PgsFlight, resultList: ArrayList<SearchFlightItemModel>, screenSource: Int): List<SearchFlightItemModel> {
        val flightItem = SearchFlightItemModel(flight)

        flightItem.checkBoxVisible = true
        flightItem.arrowVisible = false
        flightItem.rightOfChangeInfoPairVisible = true

        flightItem.flown = flight.flown
        // Flown segments start disabled; non-flown ones start enabled only when isSelectable
        // accepts them.
        flightItem.enabled = !flightItem.flown && isSelectable(flightItem)
        // resultList.isEmpty() is true only for the first flight added, so only that flight gets
        // tooltipVisibleForFirstFlight set.
        val information = buildFlightRight(flight, screenSource, resultList.isEmpty())
        // Reissue (0) uses its own field; any other code, including an unknown one for which
        // buildFlightRight returns null, goes to informationAreaUIModel.
        if (screenSource == 0) {
            flightItem.reissueInformationAreaUIModel = information
        } else {
            flightItem.informationAreaUIModel = information
        }

        // Appends in place and returns the same list instance.
        resultList.add(flightItem)
        return resultList
    }

    open fun onSelectionReset() {
        // Hook
    }

    open fun createTravelDetailsItem(): LabelItemUIModel {
        return LabelItemUIModel(getString(R.string.manageMyBooking_travelDetails_subtitle))
    }

    open fun createRefundInfoItem(): InfoItemUIModel {
        return InfoItemUIModel(getString(R.string.manageMyBooking_refundScreen_information_label))
    }

    /**
     * Builds one card that holds every reservation segment, and only its first segment gets the
     * first-flight tooltip flag.
     */
    open fun createSegmentItem(screenSource: Int): FlightItemUIModel {
        val flightItemModelList = arrayListOf<SearchFlightItemModel>()
        // The list is filled in place, so the list returned by addFlightItem is ignored; every
        // flight of the reservation is added.
        SsrFlowManager.getReservationInfo().forEachSegment { flight -> addFlightItem(flight, flightItemModelList, screenSource) }
        return FlightItemUIModel(FlightCardUIModel(flightItemModelList = flightItemModelList))
    }

    fun buildFlightRight(
            flight: PgsFlight,
            screenSource: Int,
            firstFlight: Boolean
    ): SearchFlightInformationAreaUIModel? {
        // Unknown screen source codes give no information area.
        return when (screenSource) {
            0 -> buildReissueRight(flight, firstFlight)
            1 -> buildRefundRight(flight, firstFlight)
            2 -> buildOpenFlightRight(flight, firstFlight)
            else -> null
        }
    }

    /**
     * Only segment status UN produces the cancelled-flight text; any other status gives an empty
     * string, which the builders use both as the message and to pick the plain info icon.
     */
    fun getCancelledText(flight: PgsFlight) = if (flight.segmentStatus == "UN") getString(R.string.manageMyBooking_flightCard_cancelledFlight_text) else ""

    /**
     * Build [SearchFlightInformationAreaUIModel] for the open flight right.
     */
    fun buildOpenFlightRight(flight: PgsFlight, firstFlight: Boolean): SearchFlightInformationAreaUIModel {
        // The right-of-area row is shown only when the localized label is non-empty and differs
        // from the general placeholder label; the value text reads free when allowInvoluntaryOpen
        // is set, otherwise paid.
        val actionAreaRightShowVisible = getString(R.string.manageMyBooking_flightCard_openFlightRight_text).let { it != getString(R.string.general_placeHolder_label) && it.isNotEmpty() }
        val value = getCancelledText(flight)
        return SearchFlightInformationAreaUIModel(
                icon = getInfoIcon(value.isNotEmpty()),
                message = value,
                rightOfAreaCheck = actionAreaRightShowVisible,
                rightOfAreaPrefix = R.string.manageMyBooking_flightCard_openFlightRight_text,
                rightOfAreaValueText = getString(if (flight.allowInvoluntaryOpen) R.string.manageMyBooking_flightCard_openFlight_free_text else R.string.manageMyBooking_flightCard_openFlight_paid_text),
                tooltipVisibleForFirstFlight = firstFlight)
    }

    /**
     * Build [SearchFlightInformationAreaUIModel] for the refund right.
     */
    fun buildRefundRight(flight: PgsFlight, firstFlight: Boolean): SearchFlightInformationAreaUIModel {
        // Same visibility rule as buildOpenFlightRight with the checks in the other order, which
        // gives the same result; allowInvoluntaryRefund picks the free or paid text.
        val actionAreaRightShowVisible = getString(R.string.manageMyBooking_flightCard_refundRight_text).let { it.isNotEmpty() && it != getString(R.string.general_placeHolder_label) }
        val value = getCancelledText(flight)
        return SearchFlightInformationAreaUIModel(
                icon = getInfoIcon(value.isNotEmpty()),
                message = value,
                rightOfAreaCheck = actionAreaRightShowVisible,
                rightOfAreaPrefix = R.string.manageMyBooking_flightCard_refundRight_text,
                rightOfAreaValueText = getString(if (flight.allowInvoluntaryRefund) R.string.manageMyBooking_flightCard_refund_free_text else R.string.manageMyBooking_flightCard_refund_paid_text),
                tooltipVisibleForFirstFlight = firstFlight)
    }

    /**
     * Build [SearchFlightInformationAreaUIModel] for the reissue right.
     */
    fun buildReissueRight(flight: PgsFlight, firstFlight: Boolean): SearchFlightInformationAreaUIModel {
        // addFlightItem stores this model in reissueInformationAreaUIModel;
        // allowInvoluntaryReissue picks the free or paid text.
        val actionAreaRightShowVisible = getString(R.string.manageMyBooking_flightCard_reissueRight_text).let { it != getString(R.string.general_placeHolder_label) && it.isNotEmpty() }
        val value = getCancelledText(flight)
        return SearchFlightInformationAreaUIModel(
                icon = getInfoIcon(value.isNotEmpty()),
                message = value,
                rightOfAreaCheck = actionAreaRightShowVisible,
                rightOfAreaPrefix = R.string.manageMyBooking_flightCard_reissueRight_text,
                rightOfAreaValueText = getString(if (flight.allowInvoluntaryReissue) R.string.manageMyBooking_flightCard_reissue_free_text else R.string.manageMyBooking_flightCard_reissue_paid_text),
                tooltipVisibleForFirstFlight = firstFlight)
    }

    /**
     * The colored info icon marks a cancelled segment; otherwise the plain one is used.
     */
    fun getInfoIcon(cancellationExists: Boolean) =
            if (cancellationExists) R.drawable.ic_icon_info_colored_24 else R.drawable.ic_info_24
}
