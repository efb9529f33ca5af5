package search

import checkin.tap
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.flightsearch.FareManager
import app.homepage2.HomePageUiModel
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph.FlexibleSearchCheapestCardGraphView
import com.lorberix.mea.pegasus.ui.flexiblesearch.graph.FlexibleSearchGraphFragment
import com.lorberix.mea.pegasus.ui.flexiblesearch.calendar.FlexibleSearchCalendarFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.filter.FilterActivity
import flightsearch.SearchFlightModel
import flexiblesearch2.FlexibleSearchDateAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ticketinfo.presenter.TicketInfoStore
import java.time.Duration
import java.time.LocalDate

/**
 * The search card's flexible search: the flexible search screen and the stand-in's cheapest fares.
 * The port matrix's store (`DestinationRepository`) is built once per process; Robolectric keeps
 * classes, and their state, from test to test, so an earlier test's store would answer here. This
 * test runs in a sandbox of its own (the instrumented package it names holds nothing), as a new
 * process would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["search.flexibleprocess"], qualifiers = "w360dp-h780dp")
class FlexibleSearchTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val departure = LocalDate.now().plusDays(10)

    @Test
    fun aFlexibleSearchOpensTheCalendarWithTheCheapestFaresOfBothLegs() {
        val flexible = openFlexibleSearch()
        val calendar = flexible.supportFragmentManager.fragments.filterIsInstance<FlexibleSearchCalendarFragment>().single()
        // The departure card's month bar: its months from the current one, the departure's month with its cheapest fare as it opens.
        val dates = waitFor { calendar.getCardView(0)?.recyclerViewDates?.takeIf { it.isClickable } }!!
        val bar = dates.adapter as FlexibleSearchDateAdapter
        val month = bar.dateList.indexOfFirst { it.month.month == departure.month }
        assertNotNull("the departure's month shows its cheapest fare", waitFor { bar.dateList[month].vellaLix })
        assertTrue("the bar shows several months", dates.childCount > 1)
        assertEquals("ESB", FareManager.getCache(true)!!.departure?.portCode)
        assertEquals("the return leg's fares come back too", "IST", FareManager.getCache(false)?.departure?.portCode)
        // The phone's screen gives room to the calendar below the toggles and to the bar with the total and continue.
        val days = calendar.getCardView(0)!!.calendarPickerView
        assertNotNull("the calendar is drawn", waitFor { days.takeIf { it.height > 0 } })
        assertTrue("the total is drawn", flexible.flightDetailsView.textViewTotalAmount.height > 0)
        assertTrue("the continue is drawn", flexible.flightDetailsView.buttonContinue.height > 0)
    }

    @Test
    fun aPickedDayAndTheContinueOpenTheBookingForThoseDays() {
        val flexible = openFlexibleSearch()
        val calendar = flexible.supportFragmentManager.fragments.filterIsInstance<FlexibleSearchCalendarFragment>().single()
        // The day before the searched one, tapped on the departure card's calendar once its fares are in.
        val day = departure.minusDays(1)
        val days = waitFor { calendar.getCardView(0)?.calendarPickerView?.takeIf { it.height > 0 } }!!
        dayCell(days, day.dayOfMonth).tap()
        waitFor { flexible.flightDetailsView.textViewDepartureDate.text.toString().takeIf { it.startsWith("%02d".format(day.dayOfMonth)) } }
        flexible.flightDetailsView.buttonContinue.tap()

        val booking = waitFor { shadowOf(flexible).nextStartedActivity }
        assertEquals(BookingActivity::class.java.name, booking?.component?.className)
        assertEquals("the picked day is searched", day, TicketInfoStore.load().fareOptions.currentDepartureDate)
        assertEquals("with the return day", departure.plusDays(15), TicketInfoStore.load().fareOptions.currentReturnDate)
        assertTrue("the flexible screen closes", flexible.isFinishing)
    }

    @Test
    fun theGraphViewShowsACardPerLeg() {
        val flexible = openFlexibleSearch()
        // The area selection's graph button, tapped on its header.
        flexible.areaSelectionView.graphButton.expandableView.headerView.tap()
        val graph = waitFor {
            flexible.supportFragmentManager.fragments
                .filterIsInstance<FlexibleSearchGraphFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.layoutCheapestCardAreaContainer.childCount > 0 }
        }
        assertNotNull("the graph shows its cards", graph)
        val cards = (0 until graph!!.layoutCheapestCardAreaContainer.childCount).map { graph.layoutCheapestCardAreaContainer.getChildAt(it) }
        assertEquals("a graph card per leg", 2, cards.filterIsInstance<FlexibleSearchCheapestCardGraphView>().size)
    }

    @Test
    fun theGraphCardsOfLegsWithFlightsShowTheirFares() {
        val flexible = openFlexibleSearch()
        flexible.areaSelectionView.graphButton.expandableView.headerView.tap()
        val graph = waitFor {
            flexible.supportFragmentManager.fragments
                .filterIsInstance<FlexibleSearchGraphFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.layoutCheapestCardAreaContainer.childCount > 1 }
        }!!
        val cards = (0 until graph.layoutCheapestCardAreaContainer.childCount)
            .mapNotNull { graph.layoutCheapestCardAreaContainer.getChildAt(it) as? FlexibleSearchCheapestCardGraphView }
        // Once a card's bars are in, it has chosen between its fares and the no-flight cover.
        assertNotNull("the bars come in", waitFor { cards.takeIf { all -> all.all { it.barChartAdapter?.modelList.orEmpty().isNotEmpty() } } })
        // The stand-in has flights on both legs, so each card shows its fares.
        assertTrue("each card shows its fares", cards.all { it.contentArea.isShown })
    }

    @Test
    fun aCardsFilterButtonOpensTheFilterAndApprovingAnUnchangedOneClosesItWithoutAResult() {
        val flexible = openFlexibleSearch()
        val calendar = flexible.supportFragmentManager.fragments.filterIsInstance<FlexibleSearchCalendarFragment>().single()
        val card = waitFor { calendar.getCardView(0) }!!
        card.containerFilter.tap()
        val open = waitFor { shadowOf(flexible).nextStartedActivityForResult }!!
        assertEquals(FilterActivity::class.java.name, open.intent.component?.className)

        val filter = Robolectric.buildActivity(FilterActivity::class.java, open.intent).setup().get()
        // Opened from the flexible search, it shows that screen's clear and approve buttons.
        assertTrue(filter.binding.flexibleSearchButtonContainer.isShown)
        filter.binding.approveSelectionAlternateButton.tap()
        assertTrue(filter.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(filter).resultCode)
    }

    /** A best deal hands the search card a flexible search it runs at once; the flexible search screen it opens. */
    private fun openFlexibleSearch(): FlexibleSearchActivity {
        val event = HomePageActivity.createIntent(HomePageUiModel(searchFlightModel = SearchFlightModel(
            departurePortCode = "ESB", arrivalPortCode = "IST",
            departureDate = DateFormatter.toDate(departure), returnDate = DateFormatter.toDate(departure.plusDays(15)),
            flexibleSearch = true, forceConsume = true,
        )))
        Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup()
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(FlexibleSearchActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(FlexibleSearchActivity::class.java, next).setup().get()
    }

    /** The calendar's cell showing that day of its month. */
    private fun dayCell(calendar: android.view.View, dayOfMonth: Int): android.view.View {
        fun cells(view: android.view.View): Sequence<android.view.View> = sequenceOf(view) +
            ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { cells(group.getChildAt(it)) } } ?: emptySequence())
        val shown = cells(calendar).filter {
            it.id == com.renbefen.pegasus.R.id.list_item_flexible_search_selection_days_date && (it as android.widget.TextView).text.toString() == dayOfMonth.toString()
        }.toList()
        // A month's grid starts with the last days of the month before and ends with the first of the next.
        return if (dayOfMonth > 15) shown.last() else shown.first()
    }

    private fun <T> waitFor(get: () -> T?): T? {
        repeat(200) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        return get()
    }
}
