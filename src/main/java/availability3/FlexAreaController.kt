/*
 * Drives the flex add-on area of an availability card. It fills the header and detail texts from a
 * FlexUiModel, builds one checkbox row per leg, and reports the resulting flex status to a
 * FlexListener. bindModel must run first, because it creates the lateinit checkbox views that
 * every other method reads. Each checkbox change goes through updateFlexState, which works out a
 * FlexStatus from both checkboxes and from whether each leg model exists. It stores the outcome in
 * expanded and then either notifies the listener or calls collapse.
 */
package availability3

import android.widget.LinearLayout
import api.dto.Fare
import app.analytics6.AnalyticsTracker
import app.analytics6.ServiceType
import app.localization.LocalizedStrings
import app.model3.Fare as FareModel
import app.model3.Flex
import app.ui.binding.AvailabilityFlexItemDetailBinding
import app.ui.binding.AvailabilityFlexItemHeaderBinding
import app.util4.orFalse
import com.lorberix.mea.pegasus.ui.booking.availability.expandableview.AvailabilityFlexItemView
import com.lorberix.mea.pegasus.ui.booking.availability.flight.AvailabilityFlexCheckboxAreaView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class FlexAreaController(
    private val availabilityFlexItemView: AvailabilityFlexItemView,
    private val listener: FlexListener?
) {

    interface FlexListener {
        fun onFlexToggled()
        fun onFlexStatusChanged(selectedFlexFare: Fare?, flexStatus: FlexStatus)
    }

    private var expanded = false
    /**
     * Null when the UI model has no flex for that leg; updateFlexState then treats a lone
     * selection on the other leg as FLEX_ADDED_TO_ALL.
     */
    private var departureFlexModel: Flex? = null
    private var returnFlexModel: Flex? = null
    private var selectedFare: FareModel? = null
    /**
     * Created anew by addCheckboxAreas on each bindModel; reading them before the first bindModel
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var departureCheckbox: AvailabilityFlexCheckboxAreaView
    private lateinit var returnCheckbox: AvailabilityFlexCheckboxAreaView

    private val detailsBinding: AvailabilityFlexItemDetailBinding
        get() = availabilityFlexItemView.bindingDetails

    val headerBinding: AvailabilityFlexItemHeaderBinding
        get() = availabilityFlexItemView.bindingHeader

    private val toggleButton: PGSButton
        get() = headerBinding.actionButton

    private val checkboxLayout: LinearLayout
        get() = detailsBinding.checkboxes

    val informationText: PGSTextView
        get() = detailsBinding.information

    val flexFareText: PGSTextView
        get() = headerBinding.flexFareText

    private val refundInfoText: PGSTextView
        get() = headerBinding.refundInfo

    val titleText: PGSTextView
        get() = headerBinding.titleView

    /**
     * Keeps the leg models and total fare for later notifications and binds the four texts.
     * addCheckboxAreas must come before bindCheckboxAreas, because the latter dereferences the
     * newly created views.
     */
    fun bindModel(uiModel: FlexUiModel) {
        departureFlexModel = uiModel.departureFlex
        returnFlexModel = uiModel.returnFlex
        selectedFare = uiModel.totalFlexFare
        uiModel.buildFlexAreaSummary().bindView(titleText)
        uiModel.buildFlexDefinition().bindView(refundInfoText)
        uiModel.buildPerPassengerSummary().bindView(flexFareText)
        uiModel.buildFlexDetailSummary().bindView(informationText)
        addCheckboxAreas()
        bindCheckboxAreas(uiModel)
        toggleButton.setOnClickListener {
            toggleExpanded()
        }
    }

    /**
     * Preselects each leg only where its model reports flexAvailable, so a null model gives false.
     * It then reports the total flex fare with FLEX_ADDED_TO_ALL.
     */
    fun expand() {
        expanded = true
        toggleButton.rotation = 0f
        availabilityFlexItemView.collapseDetails()
        departureCheckbox.setFlightSelected(departureFlexModel?.flexAvailable.orFalse())
        returnCheckbox.setFlightSelected(returnFlexModel?.flexAvailable.orFalse())
        listener?.onFlexStatusChanged(selectedFare?.toDto(), FlexStatus.FLEX_ADDED_TO_ALL)
    }

    /**
     * Sends the total fare for all legs or a single leg's total fare; FLEX_NOT_ADDED sends nothing
     * here because collapse reports that case with a null fare.
     */
    fun notifyFlexStatus(flexStatus: FlexStatus) {
        when (flexStatus) {
            FlexStatus.FLEX_ADDED_TO_ALL -> listener?.onFlexStatusChanged(selectedFare?.toDto(), flexStatus)
            FlexStatus.FLEX_ADDED_TO_RETURN -> listener?.onFlexStatusChanged(returnFlexModel?.totalFare?.toDto(), flexStatus)
            FlexStatus.FLEX_ADDED_TO_DEPARTURE -> listener?.onFlexStatusChanged(departureFlexModel?.totalFare?.toDto(), flexStatus)
            FlexStatus.FLEX_NOT_ADDED -> Unit
        }
    }

    /**
     * Applies the initial selections before attaching the listeners, then calls updateFlexState
     * once so the listener gets the starting status even if no box is touched.
     */
    fun bindCheckboxAreas(uiModel: FlexUiModel) {
        departureCheckbox.bindFlexData(uiModel.departureFlex)
        returnCheckbox.bindFlexData(uiModel.returnFlex)
        departureCheckbox.setFlightSelected(uiModel.departureCheckboxChecked)
        returnCheckbox.setFlightSelected(uiModel.returnCheckboxChecked)
        departureCheckbox.checkboxFlight.setOnCheckedChangeListener { _, isChecked ->
            updateFlexState()
            updateFlexChoice(isChecked)
        }

        returnCheckbox.checkboxFlight.setOnCheckedChangeListener { _, isChecked ->
            updateFlexState()
            updateFlexChoice(isChecked)
        }
        updateFlexState()
    }

    private fun addCheckboxAreas() {
        // Clearing first stops repeated bindModel calls from stacking extra rows; the departure
        // row is always added before the return row.
        checkboxLayout.removeAllViews()
        departureCheckbox = AvailabilityFlexCheckboxAreaView(checkboxLayout.context)
        returnCheckbox = AvailabilityFlexCheckboxAreaView(checkboxLayout.context)
        checkboxLayout.addView(departureCheckbox)
        checkboxLayout.addView(returnCheckbox)
    }

    private fun toggleExpanded() {
        if (expanded) collapse() else expand()
        updateToggleText()
        listener?.onFlexToggled()
    }

    private fun collapse() {
        expanded = false
        toggleButton.rotation = 0f
        availabilityFlexItemView.expandDetails()
        departureCheckbox.setFlightSelected(false)
        returnCheckbox.setFlightSelected(false)
        listener?.onFlexStatusChanged(null, FlexStatus.FLEX_NOT_ADDED)
    }

    private fun updateFlexChoice(isChecked: Boolean) {
        // Tracks the negated checked state, so checking a box sends false and unchecking sends
        // true.
        AnalyticsTracker.trackSsrSelection(ServiceType.FLEX, !isChecked)
    }

    private fun updateToggleText() {
        toggleButton.text = LocalizedStrings.getString(
            if (expanded) {
                R.string.ssr_selectedFlightsSummary_flexArea_removeFlex_button
            } else {
                R.string.ssr_selectedFlightsSummary_flexArea_addFlex_button
            }
        )
    }

    private fun updateFlexState() {
        // Worked cases: both boxes selected gives FLEX_ADDED_TO_ALL. Departure selected with
        // returnFlexModel null also gives FLEX_ADDED_TO_ALL. Departure selected with a return
        // model present but return unselected gives FLEX_ADDED_TO_DEPARTURE. Neither box selected
        // gives FLEX_NOT_ADDED.
        val isAllFlightSelected = departureCheckbox.isFlightSelected() && returnCheckbox.isFlightSelected()

        // A selected flight counts as all flights when the other leg has no flex model
        val isDepartureFlightSelected = departureCheckbox.isFlightSelected() && returnFlexModel == null
        val isReturnFlightSelected = returnCheckbox.isFlightSelected() && departureFlexModel == null

        val flexStatus = when {
            isAllFlightSelected -> FlexStatus.FLEX_ADDED_TO_ALL
            isDepartureFlightSelected || isReturnFlightSelected -> FlexStatus.FLEX_ADDED_TO_ALL
            !isDepartureFlightSelected && departureCheckbox.isFlightSelected() -> FlexStatus.FLEX_ADDED_TO_DEPARTURE
            !isReturnFlightSelected && returnCheckbox.isFlightSelected() -> FlexStatus.FLEX_ADDED_TO_RETURN
            else -> FlexStatus.FLEX_NOT_ADDED
        }
        // Any status other than FLEX_NOT_ADDED counts as added; the not-added case goes through
        // collapse so the listener still hears it with a null fare.
        expanded = flexStatus != FlexStatus.FLEX_NOT_ADDED
        if (expanded) {
            notifyFlexStatus(flexStatus)
        } else {
            collapse()
        }
        updateToggleText()
    }
}
