/*
 * Android screen for picking a flight's departure date and, for round trips, a return date on a
 * calendar picker. A presenter drives it through the FlightDateSelectionView methods. The
 * presenter is built with the UI model taken from the launching intent and is started in
 * onCreateViewSetup. It then calls the setters here to set up the calendar bounds, tabs, trip-type
 * switch and date texts. Taps on the tabs, switch, calendar cells and confirm button are routed
 * back to presenter methods. When the presenter calls bindData, the model is put into a result
 * intent under the same key that createNavigationEvent writes and getResultModel reads.
 */
package com.lorberix.mea.pegasus.ui.dateselection

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import animation.setVisible
import com.squareup.timessquare.DayViewAdapter
import app.calendar2.RangeEndpoint
import calendar.selection.CustomDayViewAdapter
import calendar.selection.DateSelectionCallbacks
import calendar.selection.CalendarCellDecorator
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.P
import com.squareup.timessquare.o0
import com.squareup.timessquare.setDateSelectionState
import com.squareup.timessquare.setOnDisabledDateSelectedListener
import config.FeatureFlags
import app.ui.binding.SearchFlightDateSelectionBinding
import flight.search.ui.FlightDateSelectionPresenter
import flight.search.ui.FlightDateSelectionUiModel
import flight.search.ui.FlightDateSelectionView
import app.mvp3.BaseBindingActivity
import fonts.TypefaceLoader
import java.util.Date
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import mts.widget.MtsSwitchView
import ui.animation.AnimationHelper2
import unnamed.ExtraDelegate

class SearchFlightDateSelectionActivity : BaseBindingActivity<FlightDateSelectionView, FlightDateSelectionPresenter, SearchFlightDateSelectionBinding>(), FlightDateSelectionView {

    // Reads the UI model passed in the launching intent's extras.
    val dateSelectionUIModel: FlightDateSelectionUiModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_UI_MODEL) as FlightDateSelectionUiModel
    }
    /**
     * Lazy, so one adapter and one decorator exist per screen: setDateBounds hands these instances
     * to the picker, and setSelectedDates later updates the same decorator.
     */
    private val customDayViewLazy = lazy { CustomDayViewAdapter() }
    private val decoratorLazy = lazy { CalendarCellDecorator() }

    /**
     * Each of these getters reads through binding on every access, so none may be used before the
     * binding has been created.
     */
    private val departureDateTextView: PGSTextView
        get() = binding.departureDateText

    private val returnDateTextView: PGSTextView
        get() = binding.returnDateText

    val confirmButton: PGSButton
        get() = binding.approveButton

    val calendarPicker: CalendarPickerView
        get() = binding.calendarPickerView

    val customDayView: DayViewAdapter
        get() = customDayViewLazy.value

    val decorator: CalendarCellDecorator
        get() = decoratorLazy.value

    val calendarIcon: PGSImageView
        get() = binding.calendarIcon

    val departureTab: CardView
        get() = binding.departureTab

    val returnTab: CardView
        get() = binding.returnTab

    val oneWaySwitch: PGSSwitchView
        get() = binding.oneWayReturnSwitch

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        // The presenter starts only after the base setup has run, and it then begins calling the
        // view methods below.
        presenter.init()
    }

    /**
     * The model is not shown on screen; it goes back to the caller as the result, under
     * KEY_UI_MODEL with RESULT_OK.
     */
    override fun bindData(data: FlightDateSelectionUiModel) {
        with(Intent()) {
            putExtras(Bundle().apply {
                putParcelable(KEY_UI_MODEL, data)
            })
            finishWithResult(RESULT_OK, this)
        }
    }

    /**
     * Always returns null.
     */
    fun getOptionalResult() = null

    override fun setDepartureSelection(isDepartureSelected: Boolean, isReturnVisible: Boolean) {
        // These listeners are set again on each call, and each new one replaces the previous
        // listener.
        departureTab.setOnClickListener { presenter.onDepartureSelected() }
        returnTab.setOnClickListener { presenter.onReturnSelected() }
        setReturnVisibility(isDepartureSelected, isReturnVisible)
    }

    override fun setTripTypeEnabled(isEnabled: Boolean, isRoundTrip: Boolean) {
        // Only this method attaches the confirm listener, so the button reacts to taps only after
        // setTripTypeEnabled has run at least once.
        confirmButton.setOnClickListener { presenter.saveState() }
        setReturnDateEnabled(isEnabled, isRoundTrip)
    }

    override fun setReturnDateEnabled(isEnabled: Boolean, isRoundTrip: Boolean) {
        confirmButton.isEnabled = isEnabled
        // The label follows isRoundTrip alone; for example, false gives the one-way confirm text
        // even when the button is enabled.
        confirmButton.text = LocalizedStrings.get(
            if (isRoundTrip) R.string.searchFlights_dateSelection_roundTrip_confirm_button else R.string.searchFlights_dateSelection_oneWay_confirm_button
        )
    }

    override fun setSelectedSide(isLeftSelected: Boolean, forceOneWay: Boolean) {
        // The switch is disabled whenever one-way is forced, even if it stays visible.
        val isEnabled = !forceOneWay
        // The switch is hidden only when one-way is forced and the flag asks for it.
        val isVisible = !(FeatureFlags.hideSwitchForForcedOneWay() && forceOneWay)

        oneWaySwitch.setVisible(isVisible)
        // When the switch is hidden, its enabled state, listener and selected side are left as
        // they were.
        if (isVisible) {
            oneWaySwitch.isEnabled = isEnabled
            AnimationHelper2.setViewsEnabled(isEnabled, oneWaySwitch)
            oneWaySwitch.setMTSSwitchListener { _, side -> presenter.onSwipe(side!!) }

            // Left stands for isLeftSelected being true, and right for false.
            val buttonPosition = if (isLeftSelected) MtsSwitchView.Side.LEFT else MtsSwitchView.Side.RIGHT
            oneWaySwitch.setSelectedButton(buttonPosition)
        }
    }

    /**
     * Paints one tab: a highlighted tab gets the base background, any other tab gets grey200.
     */
    fun updateTabHighlight(highlighted: Boolean, isDeparture: Boolean) {
        val tabView = if (isDeparture) departureTab else returnTab
        tabView.setCardBackgroundColor(getColor(if (highlighted) R.color.base else R.color.grey200))

        val dateView = if (isDeparture) departureDateTextView else returnDateTextView
        val placeholderLabel = LocalizedStrings.get(R.string.general_selectPlaceHolder_label)
        // A date counts as set when the text differs from the placeholder, which setDateTexts
        // writes for empty strings.
        val isDateSet = dateView.text != placeholderLabel
        dateView.typeface = if (isDateSet) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // A set date always uses grey_base whatever the highlight. For the placeholder text, a
        // highlighted tab gives grey800 and a plain tab gives grey600.
        val textColor = when {
            isDateSet -> R.color.grey_base
            highlighted -> R.color.grey800
            else -> R.color.grey600
        }
        dateView.setTextColor(getColor(textColor))
    }

    override fun setReturnVisibility(isDepartureSelected: Boolean, isReturnVisible: Boolean) {
        // The departure tab is highlighted when departure is selected. The return tab, repainted
        // only while visible, takes the opposite highlight.
        updateTabHighlight(isDepartureSelected, true)
        returnTab.setVisible(isReturnVisible)
        // The calendar's selection state follows the active tab: START for departure, END for
        // return.
        showDateSelectionState(if (isDepartureSelected) RangeEndpoint.START else RangeEndpoint.END)

        calendarIcon.setVisible(isReturnVisible)

        if (isReturnVisible) {
            updateTabHighlight(!isDepartureSelected, false)
        }
    }

    override fun setDateTexts(departureText: String, returnText: String) {
        departureDateTextView.text = if (departureText.isNotEmpty()) departureText else LocalizedStrings.get(R.string.general_selectPlaceHolder_label)
        returnDateTextView.text = if (returnText.isNotEmpty()) returnText else LocalizedStrings.get(R.string.general_selectPlaceHolder_label)
    }

    /**
     * The start date is selected before the end date. A null end, as on a one-way trip, selects
     * only the start.
     */
    override fun selectDatesOnCalendar(startDate: Date, endDate: Date?, smoothScroll: Boolean) {
        calendarPicker.selectDate(startDate, smoothScroll)
        endDate?.let { calendarPicker.selectDate(endDate, smoothScroll) }
    }

    /**
     * These dates are only stored on the decorator; this method does not redraw the calendar.
     */
    override fun setSelectedDates(departureDate: Date?, returnDate: Date?) {
        decorator.startDate = departureDate
        decorator.endDate = returnDate
    }

    override fun setDateBounds(isRangeMode: Boolean, lowerBound: Date, upperBound: Date, disabledStartDates: List<Date>, disabledEndDates: List<Date>) {
        calendarPicker.apply {
            // The listeners, day view and decorator are all set before init and the mode call
            // below.
            setTitleTypeface(TypefaceLoader.loadFrom(getString(R.string.roboto_bold), context))

            setOnDateSelectedListener(DateSelectionCallbacks(presenter::onDateSelected))
            // The invalid-date listener is removed, and taps on disabled dates do nothing.
            setOnInvalidDateSelectedListener(null)
            setOnDisabledDateSelectedListener { }
            setCustomDayView(customDayView)
            decorators = listOf(decorator)

            // RANGE mode allows a start and an end date; otherwise SINGLE mode allows one date.
            init(lowerBound, upperBound).inMode(if (isRangeMode) CalendarPickerView.SelectionMode.RANGE else CalendarPickerView.SelectionMode.SINGLE)
            o0(disabledStartDates, disabledEndDates)
        }
    }

    override fun showDateSelectionState(dateSelectionState: RangeEndpoint) {
        calendarPicker.setDateSelectionState(dateSelectionState)
    }

    override fun hideCalendar() {
        // Sets the toolbar title, sets the toolbar visible state to false, and adds a close icon
        // that navigates back.
        toolbarActions.run {
            setTitle(R.string.searchFlights_dateSelection_title)
            setToolbarVisibleState(false)
            setImageAction(R.drawable.ic_close_24) { navigateBack() }
        }
    }

    override fun resetSelection() {
        calendarPicker.run {
            P()
            clearHighlightedDates()
        }
    }

    /**
     * The presenter receives the model read from the launch extras before it is first used.
     */
    override fun createPresenter() = FlightDateSelectionPresenter().apply {
        uiModel = dateSelectionUIModel
    }

    override fun createBinding() = SearchFlightDateSelectionBinding.inflate(layoutInflater)

    companion object {

        // The same key is used for the launch extras and for the result intent.
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        // The request code defaults to 65463 unless the caller passes another one to match in its
        // result handling.
        fun createNavigationEvent(model: FlightDateSelectionUiModel, requestCode: Int = 65463): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, model)
            return ActivityNavigationEvent(SearchFlightDateSelectionActivity::class.java, bundle, requestCode)
        }

        // The safe cast returns null when the extra is missing or is not a
        // FlightDateSelectionUiModel.
        fun getResultModel(data: Intent): FlightDateSelectionUiModel? =
            data.getParcelableExtra<Parcelable>(KEY_UI_MODEL) as? FlightDateSelectionUiModel

    }
}
