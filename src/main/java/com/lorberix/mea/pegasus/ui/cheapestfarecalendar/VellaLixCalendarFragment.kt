/*
 * Shows a fare calendar where the user picks a departure date and, for round trips, a return date,
 * then sends the choice back to the calling activity. setupViews wires the trip-type switch, the
 * date tabs and the approve button, starts collecting viewModel.uiStateFlow, hands uiModel to the
 * view model and finally mounts the Compose calendar. Each emitted VellaLixCalendarUIState goes
 * through renderUiState, which updates the date texts, tab highlight, button, route info and
 * tooltip. A flag read from the content optimizer picks one of two layouts: a Compose DateTabRow
 * fed by fragment-held state holders, or classic card tabs updated directly. Approve returns a
 * copy of uiModel with the form's dates; the close icon cancels.
 */
package com.lorberix.mea.pegasus.ui.cheapestfarecalendar

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle
import animation.setVisible
import app.calendar.CalendarContent
import app.calendar.CalendarUIState
import app.vellalix.VellaLixCalendarUIState
import app.vellalix.VellaLixNoFlightViewModel
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import com.pelteno.insider.ContentOptimizerDataType
import com.pelteno.insider.Insider
import currency2.CurrencyHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentVellaLixCalendarBinding
import flight.search.ui.FlightDateSelectionUiModel
import flight.FlightDirection
import direction.TripType
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.ui.search.DateTabRow
import app.flow2.TextSpans
import textswitch.PgsTextSwitch
import textswitch.PgsTextSwitchOptions
import textswitch.TextSwitchInnerOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import nb0.Tooltip
import unnamed.ExtraDelegate

/**
 * Hilt-injected, binding-based fragment whose layout is inflated through
 * FragmentVellaLixCalendarBinding::inflate.
 */
@AndroidEntryPoint
class VellaLixCalendarFragment :
    Hilt_VellaLixCalendarFragment<FragmentVellaLixCalendarBinding>(
        FragmentVellaLixCalendarBinding::inflate,
    ) {

    /**
     * Read through ExtraDelegate under KEY_UI_MODEL, the same key buildModalRequest writes and
     * submitSelection uses for the result.
     */
    private val uiModel by ExtraDelegate<FlightDateSelectionUiModel>(KEY_UI_MODEL)
    override val viewModel: VellaLixNoFlightViewModel by viewModels()

    /**
     * Collection of uiStateFlow starts before bindUiModel is called, and the calendar is mounted
     * last, after the view model already has the model.
     */
    override fun FragmentVellaLixCalendarBinding.setupViews() {
        setupTripTypeSwitch()
        setupTabs()
        setupApproveButton()

        observeUiState()
        viewModel.bindUiModel(uiModel)
        setupCalendar()
    }

    private fun setupTripTypeSwitch() {
        // The switch lists round trip first and one way second, so the chosen index lines up with
        // the switch only while TripType.ROUND_TRIP.ordinal is 0 and ONE_WAY.ordinal is 1.
        tripTypeState.intValue = if (uiModel.isRoundTrip) TripType.ROUND_TRIP.ordinal else TripType.ONE_WAY.ordinal

        switchComposeView.setContent {
            // remember returns the same fragment-owned state object, so reading it through the
            // delegate recomposes the switch whenever intValue changes, including from
            // onSelectionChange below.
            val selectedTripType by remember { tripTypeState }
            PgsTextSwitch(
                selectedIndex = selectedTripType,
                options = PgsTextSwitchOptions(
                    items = listOf(
                        LocalizedStrings.getString(R.string.searchFlights_dateSelection_roundTrip_button),
                        LocalizedStrings.getString(R.string.searchFlights_dateSelection_oneWay_button)
                    ),
                    cornerRadius = Dimens.LargeCornerRadius,
                    backgroundColor = ColorPalette.grey200,
                    switchPadding = Dimens.MicroSpacing,
                    enabled = uiModel.forceOneWay.not(),
                    innerOptions = TextSwitchInnerOptions(
                        textStyleUnSelected = AppTypography.bodyTextMedium,
                        textStyleSelected = AppTypography.BodyText,
                        paddingValues = PaddingValues(
                            horizontal = Dimens.MicroSpacing,
                            vertical = Dimens.NanoSpacing
                        ),
                        textBackgroundColor = ColorPalette.base,
                    ),
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.LargeCornerRadius, vertical = Dimens.SmallPadding),
                onSelectionChange = { i ->
                    tripTypeState.intValue = i
                    viewModel.onTripTypeChanged(i == TripType.ROUND_TRIP.ordinal)
                }
            )
        }
    }

    /**
     * Built anew on each read; the close action finishes with RESULT_CANCELED and an empty Intent,
     * so the caller gets no KEY_UI_MODEL extra in that case.
     */
    override val toolbarModel: ToolbarModel
        get() = ToolbarModel(
            title = LocalizedStrings.getString(R.string.searchFlights_dateSelection_title),
            displayBack = false,
            toolbarPrimaryActionType = ActionButtonWithIcon(
                actionIcon = R.drawable.ic_close_24,
                onClick = { finishWithResult(Activity.RESULT_CANCELED, Intent()) }
            )
        )

    /**
     * These getters go through binding on every access, so they are only usable while the
     * fragment's view exists.
     */
    private val approveButton: PGSButton get() = binding.approveButton
    val departureTab: CardView get() = binding.departureTab
    val returnTab: CardView get() = binding.returnTab
    val calendarComposeView: ComposeView get() = binding.calendarView
    val tabVariantComposeView: ComposeView
        get() = binding.departureReturnTabVariantA
    val switchComposeView: ComposeView get() = binding.switchView
    /**
     * Holds a TripType ordinal, shared by the switch and by DateTabRow's selected flag.
     */
    private val tripTypeState = mutableIntStateOf(0)
    /**
     * Holds a FlightDirection ordinal and is written only by updateTabSelection in the Compose tab
     * layout.
     */
    private val departureReturnState = mutableIntStateOf(0)
    /**
     * Both date texts are written only by setDateTexts in the Compose tab layout and read by
     * DateTabRow.
     */
    private val departureDateText = mutableStateOf("")
    private val returnDateText = mutableStateOf("")
    val iconView: PGSImageView get() = binding.icon
    val defaultReturnTabLayout: LinearLayout
        get() = binding.departureReturnLayout
    val variantDefaultLayout: LinearLayout
        get() = binding.routeInfoLinearLayout
    val routeInfoTextView: PGSTextView
        get() = binding.routeInfoVariantA
    val defaultRouteInfoTextView: PGSTextView
        get() = binding.routeInfoTextView

    // Read once when the fragment is created
    private val pelteNoVariant: Boolean = Insider.Instance.getContentIntWithName(
        "Insider_SearchFlight_Date",
        1,
        ContentOptimizerDataType.ELEMENT
    ) ==
            2


    val departureLabel: PGSTextView get() = binding.departureLabel
    val departureFare: PGSTextView get() = binding.departureFare
    val returnLabel: PGSTextView get() = binding.returnLabel
    val returnFare: PGSTextView get() = binding.returnFare

    /**
     * The calendar reads viewModel.formState directly; the month-load callback reads
     * isDepartureTab when it fires, not when the content was composed, so it follows tab changes.
     */
    fun setupCalendar() {
        calendarComposeView.setContent {
            CalendarContent(
                calendarUIState = viewModel.formState,
                onDayClick = { date, fare ->
                    viewModel.onDateSelected(date, fare)
                },
                onVellaLixCallTriggered = { month ->
                    val isDeparture = viewModel.formState.value.isDepartureTab
                    viewModel.fetchVellaLix(isDepartureTab = isDeparture, date = month)
                }
            )
        }
    }


    /**
     * In the Compose layout a tab index equal to the DEPARTURE ordinal calls enableRoundTrip and
     * any other index calls disableRoundTrip; the classic layout wires the same mapping to its two
     * cards.
     */
    fun setupTabs() {
        // Exactly one of the two tab layouts is visible, chosen once by pelteNoVariant.
        defaultReturnTabLayout.setVisible(!pelteNoVariant)
        tabVariantComposeView.setVisible(pelteNoVariant)
        if (pelteNoVariant) {
            tabVariantComposeView.setContent {
                // DateTabRow reads the state holders directly, so it recomposes whenever
                // renderUiState writes them, without calling setContent again.
                DateTabRow(
                    selected = tripTypeState.intValue == TripType.ONE_WAY.ordinal,
                    departureDirection = departureReturnState.intValue,
                    departureText = departureDateText.value,
                    returnText = returnDateText.value,
                    onTabSelected = {
                        if (it == FlightDirection.DEPARTURE.ordinal) {
                            viewModel.enableRoundTrip()
                        } else {
                            viewModel.disableRoundTrip()
                        }
                    }
                )
            }
        } else {
            departureTab.setOnClickListener { viewModel.enableRoundTrip() }
            returnTab.setOnClickListener { viewModel.disableRoundTrip() }
            // Initial visibility comes from uiModel; updateTabSelection overwrites it on every
            // rendered state.
            returnTab.setVisible(uiModel.isRoundTrip)
            iconView.setVisible(uiModel.isRoundTrip)
        }
    }

    fun setupApproveButton() {
        approveButton.setOnClickListener {
            submitSelection()
        }
    }


    private fun observeUiState() {
        // Every emitted state is passed whole to renderUiState, which redraws every part of the
        // screen from it.
        collectInViewLifecycle(viewModel.uiStateFlow) { state ->
            renderUiState(state)
        }
    }

    fun renderUiState(uiState: VellaLixCalendarUIState) {
        // Texts must be set before updateTabSelection, because updateTabHighlight decides
        // placeholder styling by comparing the label's current text with the placeholder string.
        setDateTexts(
            uiState.departureDateText,
            uiState.departureFareText,
            uiState.returnDateText,
            uiState.returnFareText,
        )
        updateTabSelection(uiState.isDepartureTab, uiState.isRoundTrip)
        updateApproveButton(uiState.isApproveButtonEnabled, uiState.isRoundTrip)
        setRouteInfo(
            isRouteInfoTextVisible = uiState.isRouteInfoTextVisible,
            departurePortCode = uiState.departurePortCode,
            arrivalPortCode = uiState.arrivalPortCode
        )

        showRoundTripTooltip(uiState.showTooltip)
    }

    private fun updateApproveButton(
        enabled: Boolean,
        isRoundTrip: Boolean
    ) {
        approveButton.isEnabled = enabled
        // Only the label's wording depends on trip type; enablement comes solely from the state's
        // flag.
        approveButton.text = LocalizedStrings.getString(
            if (isRoundTrip) {
                R.string.searchFlights_dateSelection_roundTrip_confirm_button
            } else {
                R.string.searchFlights_dateSelection_oneWay_confirm_button
            }
        )
    }

    fun setDateTexts(
        departureDateText: String,
        departureFareText: String?,
        returnDateText: String,
        returnFareText: String?
    ) {
        // In the Compose layout only the date strings are stored; the fare texts are not shown by
        // this branch.
        if (pelteNoVariant) {
            // The qualifier is needed because the parameters shadow the state properties of the
            // same name.
            this@VellaLixCalendarFragment.departureDateText.value = departureDateText
            this@VellaLixCalendarFragment.returnDateText.value = returnDateText
        } else {
            setDepartureTexts(departureDateText, departureFareText)
            setReturnTexts(returnDateText, returnFareText)
        }

    }

    private fun updateTabSelection(
        isDepartureSelected: Boolean,
        isRoundTrip: Boolean
    ) {
        if (pelteNoVariant) {
            departureReturnState.intValue = if (isDepartureSelected) {
                FlightDirection.DEPARTURE.ordinal
            } else {
                FlightDirection.RETURN.ordinal
            }
        } else {
            // The departure card is always restyled; the return card is restyled only for round
            // trips, and when hidden it keeps whatever colour it last had.
            updateTabHighlight(isDeparture = true, isActive = isDepartureSelected)
            returnTab.setVisible(isRoundTrip)
            iconView.setVisible(isRoundTrip)
            if (isRoundTrip) {
                updateTabHighlight(isDeparture = false, isActive = !isDepartureSelected)
            }
        }

    }

    private fun updateTabHighlight(
        isDeparture: Boolean,
        isActive: Boolean
    ) {
        val card = if (isDeparture) departureTab else returnTab
        val labelView = if (isDeparture) departureLabel else returnLabel
        val placeholderText =
            LocalizedStrings.getString(
                if (isDeparture) R.string.searchFlights_dateSelection_departureDate_label
                else R.string.searchFlights_dateSelection_returnDate_label
            )
        // True while the label still shows the unselected placeholder, meaning no date has been
        // picked for this tab yet.
        val isDatePlaceholder = labelView.text == placeholderText

        // Active tabs fade from grey200 to base and inactive ones from base to grey200; e.g.
        // isActive true gives start grey200 and end base.
        val startColor = requireContext().getColor(if (isActive) R.color.grey200 else R.color.base)
        val endColor = requireContext().getColor(if (!isActive) R.color.grey200 else R.color.base)
        // Skipping when the card already shows endColor stops every re-render from replaying the
        // fade on an unchanged tab.
        if (card.cardBackgroundColor.defaultColor != endColor) {
            // The "cardBackgroundColor" property name makes ObjectAnimator call CardView's
            // setCardBackgroundColor with each interpolated ARGB value.
            ObjectAnimator.ofObject(
                card,
                "cardBackgroundColor",
                ArgbEvaluator(),
                startColor,
                endColor
            ).start()
        }

        labelView.setTypeface(if (isDatePlaceholder) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)
        // Placeholder text is grey800 on the active tab and grey600 otherwise; a chosen date uses
        // grey_base and, from the line above, bold.
        labelView.setTextColor(
            requireContext().getColor(
                when {
                    isDatePlaceholder && isActive -> R.color.grey800
                    isDatePlaceholder -> R.color.grey600
                    else -> R.color.grey_base
                }
            )
        )
    }

    /**
     * With a date, the label becomes the selected-label string, " - " and the date, and the fare
     * shows as fare plus currency, e.g. "99" with EUR gives "99 EUR", or is hidden when the fare
     * is null.
     */
    fun setDepartureTexts(
        departureDateText: String,
        departureFareText: String?
    ) {
        if (departureDateText.isNotEmpty()) {
            val dateTextCombined =
                "${LocalizedStrings.getString(R.string.searchFlights_dateSelection_departureDateSelected_label)} - $departureDateText"
            val fareTextCombined = departureFareText?.let { fare ->
                "$fare ${CurrencyHelper.selectedCurrency}"
            }
            departureLabel.text = dateTextCombined
            departureFare.setVisible(fareTextCombined != null)
            if (fareTextCombined != null) {
                departureFare.text = fareTextCombined
            }
        } else {
            // On an empty date both texts fall back to placeholders, but the fare view's
            // visibility is left as the previous call set it.
            departureLabel.text =
                LocalizedStrings.getString(R.string.searchFlights_dateSelection_departureDate_label)
            departureFare.text = LocalizedStrings.getString(R.string.general_selectPlaceHolder_label)
        }
    }

    /**
     * Mirrors setDepartureTexts for the return card, with the return label strings.
     */
    fun setReturnTexts(
        returnDateText: String,
        returnFareText: String?
    ) {
        if (returnDateText.isNotEmpty()) {
            val dateTextCombined =
                "${LocalizedStrings.getString(R.string.searchFlights_dateSelection_returnDateSelected_label)} - $returnDateText"
            val fareTextCombined = returnFareText?.let { fare ->
                "$fare ${CurrencyHelper.selectedCurrency}"
            }
            returnLabel.text = dateTextCombined
            returnFare.setVisible(fareTextCombined != null)
            if (fareTextCombined != null) {
                returnFare.text = fareTextCombined
            }
        } else {
            returnLabel.text =
                LocalizedStrings.getString(R.string.searchFlights_dateSelection_returnDate_label)
            returnFare.text = LocalizedStrings.getString(R.string.general_selectPlaceHolder_label)
        }
    }

    /**
     * Dates and trip type are read from formState at tap time; the copy keeps every other uiModel
     * field, and the result goes back under KEY_UI_MODEL with RESULT_OK.
     */
    fun submitSelection() {
        val bundle = Bundle()
        val departureDate = viewModel.formState.value.departureDate
        val returnDate = viewModel.formState.value.returnDate

        val intent = Intent().putExtras(bundle.apply {
            putParcelable(
                KEY_UI_MODEL, uiModel.copy(
                    departureDate = departureDate,
                    returnDate = returnDate,
                    isRoundTrip = viewModel.formState.value.isRoundTrip

                )
            )
        })
        finishWithResult(Activity.RESULT_OK, intent)
    }


    /**
     * Both route views' visibility is set before the early return, so when the text is not visible
     * both stay hidden and no string is built.
     */
    fun setRouteInfo(
        isRouteInfoTextVisible: Boolean,
        departurePortCode: String,
        arrivalPortCode: String
    ) {
        val isEnableA = pelteNoVariant

        routeInfoTextView.setVisible(isEnableA && isRouteInfoTextVisible)
        variantDefaultLayout.setVisible(isEnableA.not() && isRouteInfoTextVisible)
        if (isRouteInfoTextVisible.not()) return
        val currency = CurrencyHelper.selectedCurrency
        // The localized template takes the two port codes and the selected currency as its format
        // arguments, in that order.
        val routeInfoText = LocalizedStrings.getString(
            R.string.searchFlights_dateSelection_portInformation_text,
            departurePortCode,
            arrivalPortCode,
            currency,
        )

        if (isEnableA) {
            routeInfoTextView.text = routeInfoText
        } else {
            // In the classic layout the same text is rebuilt with the regular caption style,
            // passing the port codes and currency with a bold style.
            val routeInfoSpannableText = TextSpans.buildStyledText(
                context = requireContext(),
                mainText = routeInfoText,
                mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                styleSpans = listOf(
                    departurePortCode to R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase,
                    arrivalPortCode to R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase,
                    currency to R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase
                )
            )
            defaultRouteInfoTextView.text = routeInfoSpannableText
        }

    }

    fun showRoundTripTooltip(showTooltip: Boolean) {
        // Shown only in the classic layout, anchored above the approve button, with 30000 passed
        // as its display duration.
        if (showTooltip && !pelteNoVariant) {
            TooltipHelper.showTooltip(
                view = approveButton,
                tooltipText = LocalizedStrings.getString(R.string.searchFlights_dateSelection_roundTripconfirm_changeDateSelection_text),
                styleIdRes = R.style.PGSTooltip_Gray,
                gravity = Tooltip.TooltipPosition.TOP,
                showDuration = 30000.toLong()
            )

        }
    }


    override fun onDestroy() {
        // The view model's cache is cleared before the superclass teardown runs.
        viewModel.clearCache()
        super.onDestroy()
    }

    companion object {
        /**
         * Creates the fragment without setting any arguments here; uiModel is still looked up
         * later through ExtraDelegate.
         */
        fun newInstance(): VellaLixCalendarFragment {
            return VellaLixCalendarFragment()
        }

        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * Opens the modal host activity as the cheapest-fare calendar, putting uiModel under the
         * same key the fragment reads it from and returns its result under, with a fixed request
         * code for matching the result.
         */
        fun buildModalRequest(uiModel: FlightDateSelectionUiModel) = PgsNavigationEvent(
            activityClass = PgsContentModalActivity::class.java,
            contentModalType = ContentModalType.CHEAPEST_FARE_CALENDAR,
            bundle = Bundle().apply { putParcelable(KEY_UI_MODEL, uiModel) },
            requestCode = 65463
        )
    }
}
