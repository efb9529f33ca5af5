/*
 * Provides a two-mode flight status search form that searches either by route (departure, arrival,
 * date) or by flight number and date. A switch picks the mode, a ViewSwitcher shows the matching
 * fields, and the mode is stored in the shared uiModel. Assigning uiModel pushes its values into
 * the views and rebuilds the validators for that mode. Date and port picking go out to the
 * SearchFormListener, and results come back through setRoute and setDate. The search button
 * validates only the active mode's fields before handing uiModel to the listener.
 */
package com.lorberix.mea.pegasus.ui.common.flightstatus

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import animation.getColorCompat
import animation.getIntegerRes
import animation.getStringRes
import app.flow2.bindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView
import com.renbefen.pegasus.R
import flightstatus.FlightStatusSearchType
import flightstatus.FlightStatusSearchUiModel
import flightstatus.SearchFormListener
import app.text2.InputFilters
import app.util2.KeyboardUtils
import app.port.model.PortContentUIModel
import text.validation.MinLengthRule
import mts.widget.MtsSwitchView
import text.filter.CharacterFilter
import app.util4.BundleUtils
import app.util4.DateFormatter
import app.validation.InputValidation
import login.validation.FormValidator
import java.util.Date

class PGSFlightStatusSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MtsSwitchView.SwitchListener {

    /**
     * Optional callback target; while it is null, every form event is dropped.
     */
    private var listener: SearchFormListener? = null

    private val switchSearchType: PGSSwitchView by bindView(R.id.layout_flight_status_search_switch)
    private val viewSwitcher: ViewSwitcher by bindView(R.id.layout_flight_status_search_view_switcher)
    private val buttonSearch: PGSButton by bindView(R.id.layout_flight_status_search_view_button_search)

    private val inputViewFlightNo: PGSInputView by bindView(R.id.layout_flight_status_search_flight_no_area_input_view_flight_no)
    private val dateSelectionViewFlightNo: PGSSelectableView by bindView(R.id.layout_flight_status_search_flight_no_area_flight_date)

    private val selectableViewDeparture: PGSSelectableView by bindView(R.id.layout_flight_status_search_flight_destination_area_selectable_view_departure)
    private val selectableViewArrival: PGSSelectableView by bindView(R.id.layout_flight_status_search_flight_destination_area_selectable_view_arrival)
    private val dateSelectionViewDestination: PGSSelectableView by bindView(R.id.layout_flight_status_search_flight_destination_area_flight_date)

    /**
     * Holds only the rules for the current search mode, because setupValidators clears it before
     * each rebuild.
     */
    private val validators = FormValidator()

    /**
     * Assigning a model, including during state restore, redraws the form through bindUiModel, so
     * callers never need to bind by hand.
     */
    var uiModel: FlightStatusSearchUiModel = FlightStatusSearchUiModel()
        set(value) {
            field = value
            bindUiModel(value)
        }

    init {
        // Inflation must come before ButterKnife.bind and before any bindView field is read, or
        // those lookups find no child views.
        View.inflate(context, R.layout.layout_flight_status_search_view, this)
        orientation = VERTICAL
        ButterKnife.bind(this)
        setBackgroundColor(getColorCompat(R.color.c_ffffff))
        switchSearchType.setMTSSwitchListener(this)
        switchSearchType.setLeftTextAlignment(1)
        switchSearchType.setRightTextAlignment(1)
        // The elvis to Unit keeps each lambda's type Unit when no listener is set, so taps are
        // silently ignored.
        dateSelectionViewFlightNo.onViewSelectedListener = { listener?.onClearRequested() ?: Unit }
        dateSelectionViewDestination.onViewSelectedListener = { listener?.onClearRequested() ?: Unit }
        selectableViewDeparture.onViewSelectedListener = { listener?.onPortTypeChanged(true) ?: Unit }
        selectableViewArrival.onViewSelectedListener = { listener?.onPortTypeChanged(false) ?: Unit }
        setupValidators()
        // Filters run in array order, each on the previous one's output, so typing "pc12" is
        // upper-cased to "PC12" before the length and character filters see it.
        inputViewFlightNo.editText.filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(getIntegerRes(R.integer.flight_status_flight_no_max_length)),
            CharacterFilter.create(),
            InputFilters.alphanumericOnly()
        )
        // The switch colours start on the left side, which is the route side.
        updateSwitchColors(MtsSwitchView.Side.LEFT)
    }

    // Rebuilds the validation rules for the currently selected search type
    private fun setupValidators() {
        // Clearing first stops rules from both modes piling up as the user switches back and
        // forth.
        validators.clearAll()
        if (uiModel.searchType == FlightStatusSearchType.FLIGHT_NO) {
            validators.addValidator(
                InputValidation(inputViewFlightNo).addRule(
                    MinLengthRule(
                        getStringRes(R.string.flightStatusInfo_searchScreen_searchFlightNoArea_flightNo_numOfCh_errorMessage),
                        getIntegerRes(R.integer.flight_status_flight_no_min_length)
                    )
                )
            )
            // The date field gets a rule that carries only the empty-date message and no length
            // from resources.
            validators.addValidator(
                InputValidation(dateSelectionViewFlightNo).addRule(
                    MinLengthRule(
                        getStringRes(R.string.flightStatusInfo_searchScreen_date_empty_errorMessage)
                    )
                )
            )
        } else {
            validators.addValidator(
                InputValidation(selectableViewDeparture).addRule(
                    MinLengthRule(
                        getStringRes(R.string.flightStatusInfo_searchScreen_searchDestArea_depSelect_errorMessage)
                    )
                )
            )
            validators.addValidator(
                InputValidation(selectableViewArrival).addRule(
                    MinLengthRule(
                        getStringRes(R.string.flightStatusInfo_searchScreen_searchDestArea_arrSelect_errorMessage)
                    )
                )
            )
            validators.addValidator(
                InputValidation(dateSelectionViewDestination).addRule(
                    MinLengthRule(
                        getStringRes(R.string.flightStatusInfo_searchScreen_date_empty_errorMessage)
                    )
                )
            )
        }
    }

    override fun onSelectionChanged(view: View, direction: MtsSwitchView.Side) {
        KeyboardUtils.hideSoftInput(this)
        // Left maps to ViewSwitcher child 0 and ROUTE, and right maps to child 1 and FLIGHT_NO;
        // bindUiModel relies on the same mapping.
        if (direction == MtsSwitchView.Side.LEFT) {
            viewSwitcher.displayedChild = 0
            uiModel.searchType = FlightStatusSearchType.ROUTE
        } else {
            viewSwitcher.displayedChild = 1
            uiModel.searchType = FlightStatusSearchType.FLIGHT_NO
        }
        // Rebuilding here means validate() checks only fields that are now visible, so hidden
        // route fields cannot block a flight-number search.
        setupValidators()
        updateSwitchColors(direction)
    }

    fun bindUiModel(uiModel: FlightStatusSearchUiModel) {
        // Only the active mode's views are written, and the other mode's fields keep whatever they
        // showed before.
        when (uiModel.searchType) {
            FlightStatusSearchType.ROUTE -> {
                switchSearchType.setSelectedButton(MtsSwitchView.Side.LEFT)
                selectableViewDeparture.setText(uiModel.departure?.portName)
                selectableViewArrival.setText(uiModel.arrival?.portName)
                // A null flightDate passes null to setText instead of a formatted string.
                dateSelectionViewDestination.setText(uiModel.flightDate?.let { DateFormatter.format(it) })
                viewSwitcher.displayedChild = 0
            }
            FlightStatusSearchType.FLIGHT_NO -> {
                switchSearchType.setSelectedButton(MtsSwitchView.Side.RIGHT)
                inputViewFlightNo.setText(uiModel.flightNo)
                dateSelectionViewFlightNo.setText(uiModel.flightDate?.let { DateFormatter.format(it) })
                viewSwitcher.displayedChild = 1
            }
        }
        setupValidators()
    }

    /**
     * Updates the model and labels but neither switches the mode nor rebuilds validators, so it is
     * meant for route mode.
     */
    fun setRoute(departure: PortContentUIModel, arrival: PortContentUIModel) {
        uiModel.departure = departure
        uiModel.arrival = arrival
        selectableViewDeparture.setText(departure.portName)
        selectableViewArrival.setText(arrival.portName)
    }

    /**
     * The model holds one date for both modes, but it is shown only in the date view of the side
     * the switch currently selects, not the side uiModel.searchType names.
     */
    fun setDate(date: Date) {
        uiModel.flightDate = date
        if (switchSearchType.selectedButton == MtsSwitchView.Side.RIGHT) {
            dateSelectionViewFlightNo.setText(DateFormatter.format(date))
        } else {
            dateSelectionViewDestination.setText(DateFormatter.format(date))
        }
    }

    fun setListener(listener: SearchFormListener) {
        this.listener = listener
    }

    fun updateSwitchColors(direction: MtsSwitchView.Side) {
        switchSearchType.applyTextColors(direction, getColorCompat(R.color.neutral_white), getColorCompat(R.color.grey600))
    }

    /**
     * Expects the Bundle built by onSaveInstanceState; the cast fails for any other Parcelable.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as Bundle
        super.onRestoreInstanceState(BundleUtils.getSuperState(savedState))
        // Going through the property setter rebinds the views and validators to the restored
        // model.
        this.uiModel = savedState.getParcelable<Parcelable>("KEY_UI_MODEL") as FlightStatusSearchUiModel
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // The parent's state is nested in the same Bundle so the base View restore still gets it
        // back.
        BundleUtils.putSuperState(bundle, super.onSaveInstanceState() as Parcelable)
        bundle.putParcelable("KEY_UI_MODEL", this.uiModel)
        return bundle
    }

    @OnClick(R.id.layout_flight_status_search_view_button_search)
    fun onSearchButtonClick() {
        // The typed flight number is copied into the model on every click, even in route mode,
        // because the input view does not write to uiModel as the user types.
        uiModel.flightNo = inputViewFlightNo.text
        // The listener is called only when every rule for the current mode passes.
        if (validators.validate()) {
            listener?.onSearchRequested(uiModel)
        }
    }
}
