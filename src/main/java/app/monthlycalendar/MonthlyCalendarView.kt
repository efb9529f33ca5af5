/*
 * Monthly calendar card that lays out months in a three-column grid, with the model's monthList
 * used as the adapter's backing list. A cell tap reaches onDateSelected, which stores the date,
 * cheapest flag and fare in DalraToState and then notifies contentListener. selectDate maps a date
 * to a month index. When no month matches, the fallback picks one, stores its first day and fare,
 * and then rebuilds the selected flags through selectIndex. bindModel refreshes the selection, the
 * delegate filtering, the badge and the date bar in a fixed order.
 */
package app.monthlycalendar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import animation.setVisible
import app.cards.CardType2
import app.flexiblesearch.calendar.MonthlyCardItem
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.flow2.CalendarUtils
import app.model3.FareAmount
import app.util4.DateFormatter
import app.util4.PriceUtils
import app.util4.orZero
import calendar.cell.DateCallback
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar.FlexibleSearchCheapestCardCalendarView
import flexiblesearch.DalraToState
import flexiblesearch2.FlexibleSearchFareListener
import flexiblesearch2.FlexibleSearchState
import java.math.BigDecimal
import java.util.Date

class MonthlyCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    model: FlexibleSearchCheapestCardCalendarUIModel
) : FlexibleSearchCheapestCardCalendarView(
    context, attrs, defStyleAttr,
    model, CardType2.MONTHLY
), DateCallback {
    override var model = model

    /**
     * This is null when logicDelegate is not a FlexibleSearchFareListener, and then every
     * delegate-driven step below does nothing.
     */
    override val activeLogicDelegate: FlexibleSearchFareListener?
        get() = this.logicDelegate as? FlexibleSearchFareListener

    override val contentTypeOfCard = FlexibleSearchState.LoadingState.LoadingReturnState

    override val legendTypeOfCard = FlexibleSearchState.ErrorState.ErrorReturnState

    var monthlyAdapter: MonthlyCalendarAdapter? = null

    init {
        textViewFlightTitle.text = model.flightTitle

        setDatesVisible(false)
        setYearIntervalTitleVisible(true)
        updateYearIntervalTitle()

        recyclerViewMonthlyCalendar.layoutManager = GridLayoutManager(context, 3)
        // No adapter is made when monthList is null. The cast needs an ArrayList at runtime, and
        // the adapter keeps that same list object, so replaceItems rewrites it.
        model.monthList?.let {
            monthlyAdapter = MonthlyCalendarAdapter(it as ArrayList<MonthlyCardItem>, this@MonthlyCalendarView)
            recyclerViewMonthlyCalendar.adapter = monthlyAdapter
        }
    }

    private fun notifyLegendType() {
        contentListener?.onComponentClicked(legendTypeOfCard, cardIndex)
    }

    fun selectDate(date: Date?) {

        val index = findIndexOfDate(date)
        selectIndex(selectAndResolvePrice(index))
    }

    /**
     * This is a linear scan that returns the first index whose date matches. It returns -1 for a
     * null date, for no match, or when there is no adapter.
     */
    private fun findIndexOfDate(date: Date?): Int {

        date ?: return -1

        var index = -1
        var tempIndex = 0
        for (item in monthlyAdapter?.getData().orEmpty()) {
            if (DateFormatter.datesMatch(item.date, date)) {
                index = tempIndex
                break
            }
            tempIndex++
        }

        return index
    }

    /**
     * This picks the item with the lowest nonzero value and compares its fare with the fare of the
     * item matching date. With an empty list, or all values zero and no match, both sides are null
     * and the result is true.
     */
    private fun isVellaLixOnDate(date: Date?): Boolean {

            val vellaLix = model.monthList.orEmpty().filter { it.value != BigDecimal.ZERO.toDouble() }
                    .minByOrNull { PriceUtils.valueOrZero(it.value) }

            val selectedFare = model.monthList.orEmpty().firstOrNull { DateFormatter.datesMatch(it.date, date) }?.fare

            return vellaLix?.fare == selectedFare
    }

    /**
     * The date argument is not used. A null result means no month matches the stored date.
     */
    override fun resolveFare(date: Date): FareAmount? {

        // The fare is looked up for the stored selection date of this direction, today if none is stored
        val selectedDate = model.monthList.orEmpty().firstOrNull {
            DateFormatter.datesMatch(it.date, DalraToState.getDate(departure, true)?.let { localDate -> DateFormatter.toDate(localDate) } ?: Date()) }

        if (selectedDate != null) {
            return selectedDate.fare
        } else {
            return null
        }
    }

    /**
     * The delegate filters the current rows for this direction, and the rows are replaced only
     * when it returns a non-null list.
     */
    fun applyDataFromDelegate() {
        activeLogicDelegate?.let {
            val filteredData = it.filterFares(departure, monthlyAdapter?.getData())
            filteredData?.let {
                monthlyAdapter?.replaceItems(it)
            }
        }
    }

    /**
     * The delegate gets the select, click and update calls, in that order, before the superclass
     * refresh runs.
     */
    override fun onCardRefreshed() {
        activeLogicDelegate?.let {
            it.onCardSelected(departure, model)
            it.onCardClicked(departure, model)
            it.updateFlexibleCard(departure, model)
        }

        super.onCardRefreshed()
    }

    override fun refreshCard(restoreSelectedMonth: Boolean, currencyRestricted: Boolean) {
        // The adapter is refilled first so that the superclass refresh works on current rows.
        updateAdapterData()
        super.refreshCard(restoreSelectedMonth, currencyRestricted)
    }

    /**
     * toList copies monthList before replaceItems clears the adapter list, which may be that same
     * object; without the copy the months would be lost.
     */
    fun updateAdapterData() {
        (recyclerViewMonthlyCalendar.adapter as? MonthlyCalendarAdapter)?.let { adapter ->
            adapter.replaceItems(model.monthList.orEmpty().toList())
        }
    }

    fun refreshSelectedDate() {
        val selectedDate = model.selectedDate
        // A null date clears every flag and returns early, so the legend is not notified.
        // Otherwise the date is selected, and the legend is notified when this direction is marked
        // cheapest.
        when (selectedDate) {
            null -> {
                // The list copy still holds the same item objects, so the flags are changed on the
                // shared items.
                val filteredData = monthlyAdapter?.getData()?.toMutableList().orEmpty()
                filteredData.forEach {
                    it.selected = false
                }
                monthlyAdapter?.replaceItems(filteredData)
                return
            }

            else -> selectDate(selectedDate)
        }

        if (DalraToState.isCheapestSelected(departure)) {
            notifyLegendType()
        }
    }

    override fun onDateSelected(date: Date) {
        firstSearchPerformed = true
        val index = cardIndex

        // Must run before resolveFare, which reads this stored date rather than its argument.
        DalraToState.setSelectionDate(departure, date, true)
        // The cheapest flag and the fare are both computed against this newly stored date.
        DalraToState.setCheapest(departure, isVellaLixOnDate(date))

        val selectedFare = resolveFare(date)
        selectedFare?.let { fare ->
            DalraToState.setSelectionValidated(departure, true)
            DalraToState.setSelectionFare(departure, fare)
        }

        // The legend is notified first, then this card's content.
        contentListener?.onComponentClicked(legendTypeOfCard, index)

        contentListener?.onComponentClicked(contentTypeOfCard, index)

        if (DalraToState.isRoundTrip()) {
            // This assumes card indices 0 and 1: index 0 refreshes card 1, and index 1 refreshes
            // card 0.
            val oppositeIndex = 1 - index
            contentListener?.onComponentClicked(contentTypeOfCard, oppositeIndex)
        }
    }

    fun refreshDates2() {
        refreshSelectedDate()
        applyDataFromDelegate()
    }

    override fun onContentShown(currencyRestricted: Boolean) {
        recyclerViewMonthlyCalendar.setVisible(true)

        super.onContentShown(currencyRestricted)
    }

    /**
     * The card is hidden if any month lacks a pnrCode. An empty list gives false.
     */
    override fun isCheapestCardHidden() = model.monthList.orEmpty().any { it.pnrCode == null }

    override fun bindModel(model: FlexibleSearchCheapestCardCalendarUIModel) {
        super.bindModel(model)

        // The selection is refreshed before and after the badge and date bar updates.
        refreshDates2()
        updateFilterBadge()
        refreshDateBar()
        refreshSelectedDate()
    }

    /**
     * The list is copied, every flag is cleared and only the target is set. An out-of-range index
     * such as -1 leaves nothing selected.
     */
    fun selectIndex(targetIndex: Int) {
        monthlyAdapter?.let {
            var selectList = it.getData().toMutableList()
            selectList.forEach { item -> item.selected = false }
            selectList.getOrNull(targetIndex)?.selected = true
            monthlyAdapter?.replaceItems(selectList)
        }
    }

    /**
     * Only -1 is resolved. The date stored under the key true is matched against the months, and
     * with no stored date the last month is used. For example, 12 months and no stored date give
     * index 11. If no month matches, the result stays -1 and nothing is stored.
     */
    fun resolveTargetIndex(targetIndex: Int): Int {
        var resolvedIndex = targetIndex

        if (targetIndex == -1) {
            val targetDate = DalraToState.getDate(true, true)

            resolvedIndex = when {
                targetDate != null && monthlyAdapter?.getData() != null -> monthlyAdapter?.getData().orEmpty().indexOfFirst {
                    DateFormatter.datesMatch(it.date, DateFormatter.toDate(targetDate))
                }

                else -> monthlyAdapter?.getData()?.lastIndex.orZero()
            }

            // Select the first day of the resolved month
            monthlyAdapter?.getData()?.getOrNull(resolvedIndex)?.date?.let { monthDate ->
                val target = CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(monthDate)).time
                // Stored before resolveFare, which looks up the fare by the stored date.
                DalraToState.setSelectionDate(departure, target, true)
                // The model keeps the same date so that a later refreshSelectedDate selects it
                // again.
                model.selectedDate = target
                val selectedFare = resolveFare(target)
                DalraToState.setSelectionFare(departure, selectedFare)
            }
        }

        return resolvedIndex
    }

    /**
     * With no match, this direction always falls back to the last month. An empty list gives
     * lastIndex -1, and a missing adapter gives 0.
     */
    fun resolveDepartureIndex(targetIndex: Int): Int {
        var resolvedIndex = targetIndex

        if (targetIndex == -1) {
            resolvedIndex = monthlyAdapter?.getData()?.lastIndex.orZero()

            // Select the first day of the resolved month
            monthlyAdapter?.getData()?.getOrNull(resolvedIndex)?.date?.let { monthDate ->
                val target = CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(monthDate)).time
                DalraToState.setSelectionDate(departure, target, true)
                model.selectedDate = target
                val selectedFare = resolveFare(target)
                DalraToState.setSelectionFare(departure, selectedFare)
            }
        }

        return resolvedIndex
    }

    /**
     * The index is resolved by direction, then the selection is marked validated only for a
     * non-null, nonzero amount. For example, an amount of 0 gives false.
     */
    fun selectAndResolvePrice(targetIndex: Int): Int {
        val resolvedIndex = when {
            departure -> resolveDepartureIndex(targetIndex)
            else -> resolveTargetIndex(targetIndex)
        }

        val selectedPrice = monthlyAdapter?.getData()?.getOrNull(resolvedIndex)?.fare?.amount
        DalraToState.setSelectionValidated(departure, selectedPrice != null && selectedPrice.signum() != 0)

        return resolvedIndex
    }
}
