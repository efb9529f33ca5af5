/*
 * Shows the monthly cheapest-fare bar chart, with per-bar dates hidden and a year interval title
 * shown instead. Selections are written to DalraToState with monthly = true, and the date is
 * always moved to the first day of the bar's month. getIndexForValue resolves an unset target
 * index (-1): the departure leg takes the last bar, and the return leg takes the bar matching the
 * selected departure date, or the last bar if none matches. It then records whether the chosen bar
 * has a nonzero amount. updateModel pushes bars to a CheapestCardViewListener, re-highlights
 * model.selectedDate and notifies the legend.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph

import android.content.Context
import android.util.AttributeSet
import app.flow2.CalendarUtils
import flexiblesearch.DalraToState
import app.cards.CardType2
import app.model3.FareAmount
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flexiblesearch2.CheapestCardViewListener
import flexiblesearch2.FlexibleSearchState
import app.util4.DateFormatter
import app.util4.PriceUtils
import java.util.Date

class FlexibleSearchCheapestCardMonthlyGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override var model: FlexibleSearchCheapestCardGraphUIModel,
) : FlexibleSearchCheapestCardGraphView(
    context,
    attrs,
    defStyleAttr,
    model,
    CardType2.MONTHLY,
) {

    override val legendTypeOfCard: FlexibleSearchState
        get() = FlexibleSearchState.ErrorState.ErrorReturnState

    override val contentTypeOfCard: FlexibleSearchState
        get() = FlexibleSearchState.ContentState.ContentReturnState

    override fun getActiveLogicDelegate(): CheapestCardViewListener? =
        logicDelegate as? CheapestCardViewListener

    init {
        textViewFlightTitle.text = model.flightTitle
        setDatesVisible(false)
        setYearIntervalTitleVisible(true)
        updateYearIntervalTitle()
    }

    private fun resolveTodayIndex(targetIndex: Int): Int {
        var newTargetIndex = targetIndex

        // Only -1 is resolved here; any other index is returned unchanged.
        if (newTargetIndex == -1) {
            val departureDate = DalraToState.getDate(
                departure = true,
                selected = true
            )

            // The return leg first looks for a bar on the same day as the selected departure date.
            // If none matches, it uses the last bar.
            newTargetIndex = departureDate?.let {
                barChartAdapter?.modelList?.indexOfFirst { bar ->
                    DateFormatter.isSameDay(bar.date, DateFormatter.toDate(it))
                }?.takeIf { index -> index != -1 }
            } ?: barChartAdapter?.modelList.orEmpty().lastIndex

            barChartAdapter?.modelList?.get(newTargetIndex)?.date?.let {
                // The date is normalized to its month start. Example: a bar dated 15 May stores 1
                // May.
                val date = CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(it)).time
                // The selection date must be stored before the fare lookup, because
                // findFareForDate reads the date from DalraToState, not from its argument.
                DalraToState.setSelectionDate(departure, date, true)
                model.selectedDate = date
                DalraToState.setSelectionFare(departure, findFareForDate(date))
            }
        }

        return newTargetIndex
    }

    private fun refreshSelectedDate() {
        if (model.selectedDate == null) {
            barChartAdapter?.modelList?.forEach {
                it.setEnabled(false)
            }
            barChartAdapter?.notifyDataSetChanged()
        } else {
            setSelectedDate(
                date = model.selectedDate
            )

            // The legend is refreshed only when the cheapest option is selected for this leg.
            if (DalraToState.isCheapestSelected(departure)) {
                notifyLegendChanged()
            }
        }
    }

    private fun resolveLastIndex(targetIndex: Int): Int {
        var newTargetIndex = targetIndex
        // The departure leg always falls back to the last bar, using the same month-start
        // normalization and write order as the return leg.
        if (newTargetIndex == -1) {
            newTargetIndex = barChartAdapter?.modelList.orEmpty().lastIndex
            barChartAdapter?.modelList?.get(newTargetIndex)?.date?.let {
                val date = CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(it)).time
                DalraToState.setSelectionDate(departure, date, true)
                model.selectedDate = date
                DalraToState.setSelectionFare(departure, findFareForDate(date))
            }
        }

        return newTargetIndex
    }

    // Matches the bar of the date selected in DalraToState; the argument is not used.
    override fun findFareForDate(selectedDate: Date?): FareAmount? {
        return model.barChartFlightBarModelList?.find {
            DateFormatter.isSameDay(
                it.date,
                DalraToState.getDate(departure = departure, selected = true)
                    ?.let { localDate -> DateFormatter.toDate(localDate) } ?: Date()
            )
        }?.travelers
    }

    override fun indexForDate(date: Date?): Int {
        // Matches by day, and a null date gives -1.
        return date?.let {
            barChartAdapter?.modelList.orEmpty().indexOfFirst {
                DateFormatter.isSameDay(it.date, date)
            }
        } ?: -1
    }

    override fun notifyContentChanged() {
        // The delegate is told the card was shown, then updated, then asked to update its view,
        // all before the base notification.
        getActiveLogicDelegate()?.let {
            it.onCheapestCardShown(departure = departure, model = model)
            it.onCheapestCardUpdated(departure = departure, model = model)
            it.updateCheapestCardView(departure = departure, model = model)
        }
        super.notifyContentChanged()
    }

    override fun isSelectableDate(date: Date?): Boolean {
        // Bars with value 0.0 are excluded before the minimum is taken. The date is selectable
        // when its bar's traveler fare equals the fare of the cheapest remaining bar.
        return model.barChartFlightBarModelList.orEmpty()
            .filter { it.value != 0.0 }
            .minByOrNull { PriceUtils.orZero(it.value) }
            ?.travelers ==
                model.barChartFlightBarModelList?.find {
                    date != null && DateFormatter.isSameDay(it.date, date)
                }?.travelers
    }

    override fun updateGraphData() {
        // Unlike the daily card, the model is not passed to the delegate here.
        getActiveLogicDelegate()?.updateFlightList(
            departure = departure,
            calendarDays = barChartAdapter?.modelList.orEmpty()
        )
    }

    /**
     * True if every bar has a PNR code (its unavailability code). An empty or null bar list gives
     * false.
     */
    override fun isCheapestCardHidden(): Boolean {
        val bars = model.barChartFlightBarModelList.orEmpty()
        return bars.isNotEmpty() && bars.all {
            it.pnrCode != null
        }
    }

    override fun updateModel(model: FlexibleSearchCheapestCardGraphUIModel) {
        // Bars reach the delegate before the selected date is re-highlighted and the legend is
        // notified.
        super.updateModel(model)
        updateGraphData()
        refreshSelectedDate()
        notifyLegendChanged()
    }

    override fun getIndexForValue(targetIndex: Int): Int? {
        val newIndex = if (departure) {
            resolveLastIndex(targetIndex)
        } else {
            resolveTodayIndex(targetIndex)
        }

        val model = barChartAdapter?.modelList?.get(newIndex)
        val amount = model?.travelers?.amount
        // The selection counts as validated only when the chosen bar has an amount and its signum
        // is not 0.
        DalraToState.setSelectionValidated(
            departure,
            amount != null &&
                    amount.signum() != 0
        )
        return newIndex
    }
}
