/*
 * Builds a flight destination search screen: a departure text field, with an optional
 * direct-flights checkbox and a country list, sits above a content area. That content area shows
 * grouped arrival ports, a prompt to pick a starting point, or the departure port list.
 * DestinationSearch owns one LazyListState and keeps the selected country and the list position in
 * step both ways: picking a country animates the list to its group, and manual scrolling reports
 * the country of the first visible group. A flag marks programmatic scrolls so the scroll-follow
 * effect stays quiet during them. isListAtTop, fed by drag pre-scrolls and a snapshotFlow, decides
 * whether the departure field stays visible while the arrival list is in use.
 */
package country.selection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import checkbox.PgsCheckbox
import com.renbefen.pegasus.R
import app.talsalio.TalsaLioUiState
import kotlinx.coroutines.launch
import app.port.model.PortListNoAvailablePortUIModel
import app.port.model.PortContentUIModel
import app.ports.PortList
import app.ports.NoFlightView
import animation.formatWithPreviewFallback
import app.textfield.TextFieldContent
import app.textfield.PgsTextFieldModel
import app.textfield.TextFieldState
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isZero

@Composable
fun DestinationSearch(
    state: TalsaLioUiState,
    departureFieldStateHolder: TextFieldState,
    modifier: Modifier = Modifier,
    onInputFocusChanged: (Boolean) -> Unit = {},
    onCountrySelected: (String) -> Unit = {},
    onDeparturePortSelected: (PortContentUIModel) -> Unit = {},
    onArrivalPortSelected: (PortContentUIModel) -> Unit = {},
    onDirectFlightsFilterChange: (Boolean) -> Unit = {},
) {
    // Shared by the arrival list in DestinationContent, the effects below and the
    // country-selection callback, so all of them read and move the same scroll position.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Whether the list is scrolled to its very top; the departure field is shown again then
    var isListAtTop by remember { mutableStateOf(true) }

    // Track animation state using a Boolean flag
    var isAnimatedScrollInProgress by remember { mutableStateOf(false) }

    // Wrapped in derivedStateOf so this value, which keys the scroll-follow effect, changes only
    // when the first visible index changes.
    val firstVisibleIndex by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    // Scroll back to the top and select the first country when the departure port changes
    LaunchedEffect(state.selectedDeparturePort) {
        // A null departure port restarts the effect but leaves the list position and the selected
        // country untouched.
        if (state.selectedDeparturePort == null) return@LaunchedEffect
        // Raised before the animation so the scroll-follow effect ignores the indexes passed on
        // the way up. The finally lowers it even when the effect is cancelled, for example by
        // another port change mid-scroll, so manual scrolling keeps updating the country
        // afterwards.
        isAnimatedScrollInProgress = true
        try {
            listState.animateScrollToItem(0)
        } finally {
            isAnimatedScrollInProgress = false
        }
        // Reached only after the animation finishes, because animateScrollToItem suspends until
        // done and a cancellation skips this line. An empty countryNames selects nothing.
        state.countryNames.firstOrNull()?.let(onCountrySelected)
    }

    // Follow manual scrolling with the selected country
    LaunchedEffect(firstVisibleIndex) {
        // This uses the same condition as isInputFocused, so it acts only while the arrival list
        // is shown. For example, if a drag leaves group index 3 first among groups [A, B, C, D], D
        // is selected, while an animated jump to index 5 selects nothing on the way.
        if (!isAnimatedScrollInProgress && (state.isInitializationError || state.selectedDeparturePort != null)) {
            // This maps the first visible list index straight to a group in sortedCountryArrivals,
            // so it assumes one list item per group. The pair's first component is the country
            // name. An index past the end yields null, and then nothing is selected.
            val countryName = state.sortedCountryArrivals.getOrNull(listState.firstVisibleItemIndex)?.first
            // Skipping the current country avoids firing the callback again for every index change
            // that stays within one country.
            if (countryName != null && countryName != state.selectedCountry) {
                onCountrySelected(countryName)
            }
        }
    }

    // Reaching the top by any scroll, including flings and programmatic scrolls, shows the field again
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the Boolean changes and is collected for as long as this
        // listState is kept. This effect only ever sets the flag to true; moving away from the top
        // is recorded by the drag handler below.
        snapshotFlow {
            listState.firstVisibleItemIndex.isZero() && listState.firstVisibleItemScrollOffset.isZero()
        }.collect { atTop -> if (atTop) isListAtTop = true }
    }

    // NestedScrollConnection to track manual scrolls
    val nestedScrollConnection = remember {
        // It returns Offset.Zero, so it consumes nothing and the list still receives the whole
        // scroll; it only observes.
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Here only drag gestures refresh isListAtTop; returning to the top by other
                // scrolls is picked up by the effect above. The
                // check runs before this drag step is applied, so it reflects the position before
                // the step.
                if (source == NestedScrollSource.Drag) {
                    // Example: at the top, the first upward drag step still sees index 0 and
                    // offset 0, so the field stays. The next step sees an offset above 0, so
                    // isListAtTop becomes false and the field hides.
                    isListAtTop =
                        listState.firstVisibleItemIndex.isZero() &&
                        listState.firstVisibleItemScrollOffset.isZero()
                }
                return Offset.Zero
            }
        }
    }

    Column(modifier = modifier) {
        // This does not read real keyboard focus: it is true on an initialization error or once a
        // departure port is chosen. It decides the field's visibility, whether the country list
        // shows and which content branch runs.
        val isInputFocused = state.isInitializationError || state.selectedDeparturePort != null

        DepartureField(
            isInputFocused = isInputFocused,
            isListAtTop = isListAtTop,
            departureFieldStateHolder = departureFieldStateHolder,
            onInputFocusChanged = onInputFocusChanged,
            state = state,
            onCountrySelected = { country ->
                onCountrySelected(country)

                coroutineScope.launch {
                    // Animate scroll programmatically
                    val index = state.getCountryIndex(country)
                    // A negative index means the country has no group in the list, so no
                    // scroll happens.
                    if (index >= 0) {
                        // The callback already ran before this coroutine started, so the new
                        // country is selected at once. The flag keeps the scroll-follow effect
                        // from replacing it with countries passed during the animation.
                        isAnimatedScrollInProgress = true
                        try {
                            listState.animateScrollToItem(index)
                        } finally {
                            isAnimatedScrollInProgress = false
                        }
                    }
                }
            },
            onDirectFlightsFilterChange = onDirectFlightsFilterChange,
            modifier = Modifier.fillMaxWidth().background(ColorPalette.background),
        )

        // Receives the shared listState and nestedScrollConnection, so only the arrival-port
        // branch feeds isListAtTop and the scroll-follow effect.
        DestinationContent(
            hasFocusOrQuery = isInputFocused,
            state = state,
            listState = listState,
            nestedScrollConnection = nestedScrollConnection,
            showSelectStartingPoint = state.selectedDeparturePort == null && !state.isReadyForArrivalSelection,
            onArrivalPortSelected = { port ->
                keyboardController?.hide()
                focusManager.clearFocus()

                onArrivalPortSelected(port)
            },
            onDeparturePortSelected = { port ->
                keyboardController?.hide()
                focusManager.clearFocus()

                onDeparturePortSelected(port)
            }
        )
    }
}

/**
 * Renders the departure text field, then the direct-flights checkbox and country list while
 * isInputFocused holds. The country list sits outside the animated block, so it stays on screen
 * when the field above it slides away.
 */
@Composable
fun DepartureField(
    isInputFocused: Boolean,
    isListAtTop: Boolean,
    departureFieldStateHolder: TextFieldState,
    onInputFocusChanged: (Boolean) -> Unit,
    state: TalsaLioUiState,
    onCountrySelected: (String) -> Unit,
    onDirectFlightsFilterChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The field hides only when focused and not at the top. Unfocused shows it whatever the
        // scroll; focused and at the top shows it; focused and scrolled down hides it.
        AnimatedVisibility(
            visible = !isInputFocused || isListAtTop,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            Column(modifier = Modifier) {
                TextFieldContent(
                    fieldStateHolder = departureFieldStateHolder,
                    modifier = Modifier.fillMaxWidth().padding(
                        start = Dimens.space16,
                        top = Dimens.space16,
                        end = Dimens.space16
                    ),
                    model = PgsTextFieldModel(
                        label = formatWithPreviewFallback(R.string.searchFlights_from_label),
                        placeholderResId = R.string.searchFlights_toPort_hint_label,
                        onFocusChanged = onInputFocusChanged,
                        trailingIconResId = R.drawable.ic_filled_medium_cross,
                        cursorColor = ColorPalette.blue,
                    )
                )

                // The checked value comes only from state, so a tap reports through
                // onDirectFlightsFilterChange and shows as checked only once the caller updates
                // showDirectFlightsOnly.
                if (isInputFocused && state.hasDirectArrivalPorts) {
                    // Show directFlight Filter
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PgsCheckbox(
                            checked = state.showDirectFlightsOnly,
                            modifier = Modifier.padding(
                                start = Dimens.space16,
                                top = Dimens.CheckboxPaddingTop,
                                end = Dimens.space8,
                                bottom = Dimens.CheckboxPaddingBottom
                            ),
                            onCheckedChange = onDirectFlightsFilterChange
                        )
                        Text(
                            text = formatWithPreviewFallback(R.string.flight_destinations_Onlydirect_text),
                            modifier = Modifier.padding(top = Dimens.space8),
                            style = AppTypography.Body
                        )
                    }
                }
            }
        }

        // Country list is shown while the input is focused
        if (isInputFocused) {
            // It lies outside AnimatedVisibility, so country selection stays reachable while the
            // field above is hidden by scrolling.
            countryList(
                state = state,
                onCountrySelected = onCountrySelected
            )
        }
    }
}

@Composable
fun DestinationContent(
    hasFocusOrQuery: Boolean,
    state: TalsaLioUiState,
    listState: LazyListState,
    nestedScrollConnection: NestedScrollConnection,
    showSelectStartingPoint: Boolean,
    onArrivalPortSelected: (PortContentUIModel) -> Unit,
    onDeparturePortSelected: (PortContentUIModel) -> Unit,
) {

    // The order of the branches matters: hasFocusOrQuery is tested first, so the arrival list wins
    // whenever it is true, and the starting-point prompt is considered only otherwise.
    when {

        hasFocusOrQuery -> {
            // The grouped arrivals are assumed to be one list item per group, which the
            // scroll-follow index mapping and getCountryIndex rely on. The nestedScroll modifier
            // is what lets drags here update isListAtTop.
            portList(
                sortedGroupedPorts = state.sortedCountryArrivals,
                listState = listState,
                onPortSelected = onArrivalPortSelected,
                modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection)
            )
        }

        // Reached when no departure port is chosen and the state is not ready for arrival
        // selection, so the user is asked to pick a starting point first.
        showSelectStartingPoint -> {
            NoFlightView(
                model = PortListNoAvailablePortUIModel(
                    title = formatWithPreviewFallback(R.string.flight_destinations_flightPreparationArea_selectStartingPoint_title),
                    message = formatWithPreviewFallback(R.string.flight_destinations_flightPreparationArea_selectStartingPoint_message),
                ),
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.space50)
            )
        }

        else -> {
            // This fallback uses its own scroll state rather than listState, so scrolling it moves
            // neither the selected country nor the departure field.
            PortList(
                portList = state.departurePortList,
                modifier = Modifier.fillMaxSize(),
                onPortSelection = onDeparturePortSelected
            )
        }
    }
}
