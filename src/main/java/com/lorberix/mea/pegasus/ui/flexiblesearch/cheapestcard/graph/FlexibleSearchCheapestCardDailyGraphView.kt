/*
 * Shows the daily cheapest-fare bar chart for one leg and keeps that leg's selected date and fare
 * in DalraToState, keyed by the departure flag. The view reads daily fare data and the selected
 * date from model and pushes fare updates to a CheapestCardListener delegate. Both
 * refreshGraphData and updateModel follow the same sequence: rebuild the date bar, run
 * selectInitialDate to settle the selection, push or refresh the data, then disablePastDates.
 * selectInitialDate goes through clearSelectionIfNull, which tries applyNextCheapestDate and then
 * isDateValidForCard, and only falls through when the current date can stand.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph

import android.content.Context
import android.util.AttributeSet
import flexiblesearch.DalraToState
import app.cards.CardType2
import app.model3.FareAmount
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flexiblesearch2.CheapestCardListener
import flexiblesearch2.FlexibleSearchState
import app.util4.DateFormatter
import app.util4.orFalse
import java.util.Date

class FlexibleSearchCheapestCardDailyGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override var model: FlexibleSearchCheapestCardGraphUIModel,
) : FlexibleSearchCheapestCardGraphView(
    context,
    attrs,
    defStyleAttr,
    model,
    CardType2.DAILY,
) {

    override val legendTypeOfCard: FlexibleSearchState
        get() = FlexibleSearchState.ErrorState.ErrorDepartureState

    override val contentTypeOfCard: FlexibleSearchState
        get() = FlexibleSearchState.ContentState.ContentDepartureState

    override fun getActiveLogicDelegate(): CheapestCardListener? =
        logicDelegate as? CheapestCardListener

    /**
     * The month slots come from the model's departure flag and must be set before
     * initializeDateBar, which builds the bars from them.
     */
    init {
        textViewFlightTitle.text = model.flightTitle
        updateDateList(DalraToState.getMonthSlots(model.departure))
        initializeDateBar()
    }

    private fun getNextAvailableDate(): Date? {
        // The selected date counts as available only if some daily entry on the same calendar day
        // has no unavailability code.
        val isSelectedDateInAvailableDateRange = model.vellaLixData?.dailyCheapestList
            ?.any { fareList ->
                fareList.flightUnavailabilityCode == null &&
                        fareList.date.isEqual(model.selectedDate?.let { DateFormatter.toLocalDate(it) })
            }
        // orFalse turns missing data or a missing list into false, so those cases take the
        // fallback branch.
        return if (isSelectedDateInAvailableDateRange.orFalse()) {
            model.selectedDate
        } else {
            // Fallback is the entry that findFirstAvailableLaterThan returns for the selected day,
            // converted back to a Date. It is null when that call or the data gives nothing.
            model.vellaLixData?.findFirstAvailableLaterThan(model.selectedDate?.let { DateFormatter.toLocalDate(it) })?.date?.let { localDate ->
                DateFormatter.toDate(localDate)
            }
        }
    }

    /**
     * Returns true when the cheapest option is selected for this leg, which means this method has
     * handled the selection. False tells clearSelectionIfNull to validate the date itself.
     */
    private fun applyNextCheapestDate(): Boolean {
        return if (DalraToState.isCheapestSelected(departure)) {
            val nextDate = getNextCheapestDate()
            if (nextDate != null) {
                // monthly = false marks this as a daily selection. The fare is looked up for the
                // same nextDate, so the stored date and fare match.
                DalraToState.setSelectionDate(
                    departure = departure,
                    date = nextDate,
                    monthly = false
                )
                val fare = findFareForDate(nextDate)
                DalraToState.setSelectionFare(departure, fare)
                setSelectedDate(nextDate)
            } else {
                DalraToState.resetSelection(departure)
                // Only the return leg disables every bar when no next cheapest date exists.
                if (!departure)
                    barChartAdapter?.modelList?.forEach {
                        it.setEnabled(false)
                    }
            }
            true
        } else {
            false
        }
    }

    private fun selectInitialDate() {
        if (clearSelectionIfNull()) return
        // Only the return leg snaps to an available date after the first search. Otherwise the
        // model's date is highlighted as it is.
        if (firstSearchPerformed && !departure) {
            val availableDate = getNextAvailableDate()
            if (availableDate != null) {
                DalraToState.setSelectionDate(departure, availableDate)
                applyFareForDate(availableDate)
                setSelectedDate(availableDate)
                notifyLegendChanged()
                // The early return keeps the legend from being notified a second time by the
                // trailing call.
                return
            } else {
                // With no available date, the return selection is cleared and all bars are
                // disabled, then control falls through to the final notify.
                DalraToState.setReturnSelection(null)
                barChartAdapter?.modelList?.forEach { it.setEnabled(false) }
            }
        } else {
            setSelectedDate(model.selectedDate)
        }
        notifyLegendChanged()
    }

    /**
     * Dates are compared as LocalDate, so the time of day inside selectedDate does not affect the
     * match.
     */
    override fun findFareForDate(selectedDate: Date?): FareAmount? {
        return model.vellaLixData?.dailyCheapestList?.find {
            it.date == selectedDate?.let { date -> DateFormatter.toLocalDate(date) }
        }?.dailyVellaLix
    }

    override fun indexForDate(date: Date?): Int {
        // Uses exact Date equality, not day matching. Returns -1 when there is no adapter or no
        // bar matches.
        return barChartAdapter?.modelList.orEmpty().indexOfFirst {
            it.date == date
        }
    }

    override fun notifyContentChanged() {
        getActiveLogicDelegate()?.let {
            it.onCheapestCardShown(departure = departure, model = model)
            it.onCheapestCardUpdated(departure = departure, model = model)
        }
        super.notifyContentChanged()
    }

    override fun isSelectableDate(date: Date?): Boolean {
        return date != null && model.vellaLixData?.isCheapestDay(date).orFalse()
    }

    override fun updateGraphData() {
        getActiveLogicDelegate()?.updateCheapestCardFares(
            departure = departure,
            calendarDays = barChartAdapter?.modelList.orEmpty(),
            model = model
        )
    }

    /**
     * disablePastDates runs last, so its selectable = false flags are the final change applied to
     * the bars in this pass.
     */
    override fun refreshGraphData() {
        refreshDateBar()
        selectInitialDate()
        super.refreshGraphData()
        disablePastDates()
    }

    override fun isCheapestCardHidden(): Boolean {
        return model.vellaLixData?.flightUnavailabilityCode != null
    }

    override fun updateModel(model: FlexibleSearchCheapestCardGraphUIModel) {
        super.updateModel(model)
        refreshDateBar()
        selectInitialDate()
        updateGraphData()
        disablePastDates()
    }

    /**
     * getOrNull returns null for an out-of-range index, and null also comes back for a bar that is
     * not selectable.
     */
    override fun getIndexForValue(targetIndex: Int): Int? {
        return if (barChartAdapter?.modelList?.getOrNull(targetIndex)?.selectable == true) targetIndex else null
    }

    fun disablePastDates() {
        // Only the return leg is affected. If the selected departure date is past graphUpperBound,
        // every bar is locked. Example: upper bound on the 30th and departure on the 2nd of the
        // next month makes all bars unselectable.
        if (departure) return
        val departureDate = DalraToState.getDate(departure = true, selected = true)
        val isAfterGraphUpperBound = departureDate?.isAfter(DateFormatter.toLocalDate(model.graphUpperBound))
        if (isAfterGraphUpperBound.orFalse()) {
            barChartAdapter?.modelList?.forEach {
                it.selectable = false
            }
            barChartAdapter?.notifyDataSetChanged()
        }
    }

    fun isDateValidForCard(): Boolean {
        // Needs a non-null selectedDate. The upper bound is excluded even though it is inside the
        // range. Example: upper bound on the 30th and selected date the 30th gives false, unless
        // cardType is not DAILY.
        val date = DateFormatter.toLocalDate(model.selectedDate!!)
        val upperBound = DateFormatter.toLocalDate(model.graphUpperBound)
        return (DateFormatter.isDateInRange(
            selectedDate = date,
            minimumDate = DateFormatter.toLocalDate(model.graphLowerBound),
            maximumDate = upperBound
        ) && date != upperBound) || cardType != CardType2.DAILY
    }

    fun clearSelectionIfNull(): Boolean {
        // Returns true when the caller has nothing more to do. A null date disables all bars.
        // Otherwise the result is false only when no cheapest date was applied and the date is
        // valid for the card.
        return if (model.selectedDate == null) {
            barChartAdapter?.modelList?.forEach { bar ->
                bar.setEnabled(false)
            }
            true
        } else {
            if (!applyNextCheapestDate() && isDateValidForCard()) {
                false
            } else {
                notifyLegendChanged()
                true
            }
        }
    }

    fun applyFareForDate(date: Date) {
        val fare = findFareForDate(date)
        // A null fare leaves any previously stored fare for this leg unchanged.
        if (fare != null) {
            DalraToState.setSelectionFare(departure, fare)
        }
    }
}
