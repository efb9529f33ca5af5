/*
 * Shows a flight's details as a Compose page inside a fragment, built from a UI model passed in
 * the fragment arguments and a view model whose uiState drives every section. The companion builds
 * the navigation event that carries the model in a bundle, and onViewCreated hands that model to
 * the view model. renderPage shows any bottom sheets and forwards the state fields to
 * renderFlightDetails. That method picks a skeleton, error or success layout and fades the banner
 * as the card scrolls away. The card's measured height flows back from the success layout into
 * rememberCardVisible, and back presses and resumes are routed to the view model.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.toolbar.Toolbar
import app.flight.banner.BannerImage
import com.renbefen.pegasus.R
import contactperson.FlightDetailsContactPersonOptions as ContactPersonOptions
import dagger.hilt.android.AndroidEntryPoint
import app.flightdetails.card.FlightDetailsCardOptions
import app.flight.details.FlightDetailsHeaderOptions
import flightdetails.infocard.FlightDetailsAnimatedBorderInfoCardOptions as AnimatedBorderInfoCardOptions
import kotlin.properties.ReadOnlyProperty
import app.flight.managebooking.FlightDetailsManageMyBookingItemOptions as ManageMyBookingItemOptions
import app.onboarding.ModalSheet
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.util4.isPositive
import app.flight.passengerinfo.FlightDetailsPassengerInfoOptions
import flightdetails.SaveFlightBottomSheet
import scaffold.ScaffoldModel
import app.theme.ColorPalette
import app.theme.Dimens
import timeline.TimelineModule as FlightInfoModule
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.skeleton.ErrorLayout
import app.skeleton.FlightDetailsUIModel
import app.skeleton.FlightDetailsErrorLayoutOptions
import app.skeleton.FlightDetailsPullToRefreshOptions
import app.skeleton.SkeletonItem
import torrenor.FlightDetailsSuccessLayout
import app.skeleton.FlightDetailsSuccessLayoutOptions
import animation.clearWindowFlags

/**
 * Overrides the scaffold hooks createScaffoldModel, renderPage and isBackHandled from its base
 * class; only the toolbar and the page body are defined here.
 */
@AndroidEntryPoint
class FlightDetailsFragment : Hilt_FlightDetailsFragment() {
    // Reads the UI model passed in the fragment arguments
    internal val uiModel: FlightDetailsUIModel by ReadOnlyProperty<Fragment, FlightDetailsUIModel> { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as FlightDetailsUIModel
    }
    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes but not
     * the fragment itself.
     */
    override val viewModel: FlightDetailsViewModel by viewModels()

    companion object Factory {
        //Extras
        internal const val KEY_UI_MODEL = "KEY_UI_MODEL"

        // Puts uiModel under KEY_UI_MODEL, the key the uiModel delegate reads back. The current
        // activity is finished only when navigationFlow is 4, and FLAG_ACTIVITY_CLEAR_TOP is
        // always set.
        internal fun createScreen(uiModel: FlightDetailsUIModel) = PgsNavigationEvent(
            bundle = bundleOf(
                KEY_UI_MODEL to uiModel
            ),
            contentModalType = ContentModalType.FLIGHT_DETAIL,
            finishCurrentActivity = uiModel.navigationFlow == 4,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
        )

        // Returns an instance with no arguments, so a bundle holding KEY_UI_MODEL must be attached
        // before onViewCreated reads uiModel. Otherwise the cast there throws.
        fun createFragment(): FlightDetailsFragment {
            return FlightDetailsFragment()
        }
    }

    /**
     * The toolbar fills the topBar slot and the lavender container colour sits behind the page
     * content.
     */
    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                renderComposeToolbar()
            },
            containerColor = ColorPalette.lavender
        )
    }

    @Composable
    fun renderComposeToolbar() {
        // Collects uiState itself, so the toolbar recomposes on state changes apart from the page
        // body.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        ToolbarModel(
            title = viewModel.toolbarTitle,
            backgroundColor = ColorPalette.transparent.toArgb(),
            toolbarPrimaryActionType = uiState
                .takeIf { it.uiModel.navigationFlow == 0 }?.let {
                    // Built only when the state's navigationFlow is 0. In any other flow takeIf
                    // yields null, and the toolbar gets no primary action.
                    ActionButtonWithIcon(
                        actionIcon = R.drawable.v2_ic_line_x_small_list,
                        onClick = viewModel::allTripsButtonClicked
                    )
                }
        ).let { Toolbar(it) }
    }

    /**
     * Derives layout sizes from the screen width and the bottom padding, then chooses which body
     * to draw. A refresh wins over an error, and an error wins over the success layout.
     */
    @Composable
    fun renderFlightDetails(
        headerCounter: Int,
        flightInformationBannerUrl: String,
        paddingValue: Dp,
        tabList: List<String>,
        pullToRefreshOptions: FlightDetailsPullToRefreshOptions,
        modifier: Modifier = Modifier,
        isRefreshing: Boolean = false,
        flightDetailsErrorLayoutOptions: FlightDetailsErrorLayoutOptions? = null,
        flightDetailsCardOptions: FlightDetailsCardOptions? = null,
        bottomFlightDetailsItemOptionsList: List<ManageMyBookingItemOptions>? = null,
        bottomFlightDetailsMyBookingItemOptionsList: List<ManageMyBookingItemOptions>? = null,
        flightDetailsHeaderOptions: FlightDetailsHeaderOptions? = null,
        timelineModuleOptionsList: List<FlightInfoModule>? = null,
        animatedBorderInfoCardOptions: AnimatedBorderInfoCardOptions? = null,
        flightDetailsPassengerInfoOptions: FlightDetailsPassengerInfoOptions? = null,
        contactPersonOptions: ContactPersonOptions? = null,
    ) {
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        // The banner is 68% of the screen width. For example, a 360dp-wide screen gives a banner
        // of 244.8dp.
        val bannerUrlHeight by rememberUpdatedState((configuration.screenWidthDp * 0.68f).dp)
        val lazyState = rememberLazyListState()
        // Card height in pixels, written by the success layout's positioning callback. It stays 0
        // until the card is first measured.
        var flightDetailsCardHeight by remember { mutableIntStateOf(0) }
        val isCardVisible by rememberCardVisible(lazyState, flightDetailsCardHeight)

        // Banner alpha animates to 1 while the card is not reported visible and to 0 once it is.
        // The same flag shows the sticky card.
        val alpha by animateFloatAsState(targetValue = if (!isCardVisible) 1f else 0f, label = "")
        // The banner height less the padding and Dimens.space80. With a 244.8dp banner and 56dp of
        // padding, this is 188.8dp minus space80.
        val infoScreenSpace =
            bannerUrlHeight - paddingValue - Dimens.space80
        // Pixel form of infoScreenSpace. It is negated below as the scroll offset, so the target
        // item lands that many pixels below the list's top edge rather than under the banner area.
        val screenSpaceBottomNavigation =
            with(density) {
                infoScreenSpace.toPx().toInt()
            }
        // Holds a list index to scroll to, or null when no scroll is pending.
        val passengerCount = viewModel.scrollPosition.collectAsStateWithLifecycle()

        Box(modifier = modifier) {
            // The banner is hidden only when there is an error and no card options. Its third
            // argument tells it whether an error is present.
            if (flightDetailsErrorLayoutOptions == null || flightDetailsCardOptions != null) {
                BannerImage(
                    flightInformationBannerUrl,
                    Modifier.height(bannerUrlHeight).alpha(alpha),
                    flightDetailsErrorLayoutOptions != null
                )
            }

            when {
                isRefreshing -> SkeletonItem(
                    Modifier.padding(top = paddingValue),
                    flightDetailsCardOptions,
                    paddingValue.value,
                    bannerUrlHeight.value
                )

                // The tab list is passed as errorList, and the error header sits at the
                // infoScreenSpace offset.
                flightDetailsErrorLayoutOptions != null -> ErrorLayout(
                    headerTopPadding = infoScreenSpace.value,
                    errorLayoutOptions = flightDetailsErrorLayoutOptions,
                    modifier = Modifier.padding(top = paddingValue),
                    headerIndex = headerCounter,
                    errorList = tabList,
                    flightDetailsHeaderOptions = flightDetailsHeaderOptions,
                    availableFlightOptions = flightDetailsCardOptions
                )

                else -> {
                    // Keyed on the pending index, so the effect restarts whenever it changes and
                    // does nothing for null.
                    LaunchedEffect(passengerCount.value) {
                        passengerCount.value?.let { position ->
                            lazyState.scrollToItem(
                                position,
                                -screenSpaceBottomNavigation
                            )
                            // scrollToItem suspends until the jump is done, so the view model is
                            // told only after the scroll completes. It is not told if the effect
                            // is cancelled first.
                            viewModel.onScrolledToPosition()
                        }
                    }
                    // The height callback is remembered so its identity stays stable across
                    // recompositions. Each height it writes re-keys rememberCardVisible.
                    FlightDetailsSuccessLayout(
                        FlightDetailsSuccessLayoutOptions(
                            flightInformationBannerUrl = flightInformationBannerUrl,
                            flightInformationBannerImageHeight = bannerUrlHeight,
                            activeFlightIndex = headerCounter,
                            contentTopPadding = paddingValue,
                            lazyListState = lazyState,
                            tabList = tabList,
                            showStickyCard = isCardVisible,
                            pullToRefreshOptions = pullToRefreshOptions,
                            flightDetailsCardOptions = flightDetailsCardOptions,
                            actionCardParams = bottomFlightDetailsItemOptionsList,
                            bottomActionCardParams = bottomFlightDetailsMyBookingItemOptionsList,
                            flightDetailsHeaderOptions = flightDetailsHeaderOptions,
                            timelineModuleOptionsList = timelineModuleOptionsList,
                            infoCardOptions = animatedBorderInfoCardOptions,
                            passengerInfoOptions = flightDetailsPassengerInfoOptions,
                            contactPersonOptions = contactPersonOptions,
                            flightCardHeightOnGloballyPositioned = remember {
                                { cardHeight: Int ->
                                    flightDetailsCardHeight = cardHeight
                                }
                            }
                        ),
                        Modifier
                    )
                }
            }
        }
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        // Read with the lifecycle, so collection pauses while the fragment is below the started
        // state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Each sheet is composed only while its options are non-null, so both can be shown at the
        // same time.
        uiState.saveFlightBottomSheetOptions?.let {
            SaveFlightBottomSheet(options = it)
        }

        uiState.onboardingBottomSheetOptions?.let {
            ModalSheet(
                options = it
            )
        }

        // The scaffold's bottom padding is passed as paddingValue. It becomes the top padding of
        // the skeleton, error and success layouts and feeds the banner-space sums.
        renderFlightDetails(
            headerCounter = uiState.activeFlightIndex,
            flightInformationBannerUrl = uiState.flightInformationBannerUrl,
            paddingValue = innerPadding.calculateBottomPadding(),
            tabList = viewModel.tabList,
            pullToRefreshOptions = uiState.pullToRefreshOptions,
            modifier = Modifier.fillMaxWidth(),
            isRefreshing = uiState.pullToRefreshOptions.isRefreshing,
            flightDetailsErrorLayoutOptions = uiState.errorLayoutOptions,
            flightDetailsCardOptions = uiState.flightDetailsCardOptions,
            bottomFlightDetailsItemOptionsList = uiState.actionCardParams,
            bottomFlightDetailsMyBookingItemOptionsList = uiState.bottomActionCardParams,
            timelineModuleOptionsList = uiState.timelineModuleOptionsList,
            flightDetailsHeaderOptions = uiState.flightDetailsHeaderOptions,
            animatedBorderInfoCardOptions = uiState.infoCardOptions,
            flightDetailsPassengerInfoOptions = uiState.passengerInfoOptions,
            contactPersonOptions = uiState.contactPersonOptions
        )
    }

    override fun isBackHandled(): Boolean {
        // The view model decides whether it consumes back. If it does, true stops the base class
        // from running its default back handling.
        return if (viewModel.shouldHandleBackPress()) {
            viewModel.handleBackPress()
            true
        } else {
            super.isBackHandled()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated.
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window flags are cleared before the view model is initialised.
        clearWindowFlags()
        // First read of uiModel, which throws if the arguments lack KEY_UI_MODEL or hold another
        // type.
        viewModel.initialize(uiModel = uiModel)
    }

    // True when at most 120dp of the flight details card is still visible and the list is scrolled past its first item
    @Composable
    fun rememberCardVisible(
        lazyListState: LazyListState,
        heightInfoCard: Int,
    ): State<Boolean> {
        val density = LocalDensity.current
        // Keyed on the card height because the derived block captures it. A new height builds a
        // new derived state instead of reusing a stale value.
        return remember(lazyListState, heightInfoCard) {
            // derivedStateOf notifies readers only when the boolean flips, not on every scroll
            // frame.
            derivedStateOf {
                val visibleItem =
                    lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "FLIGHT_DETAILS_CARD_LIST_ITEM_KEY" }
                // When the card is not among the visible items, the offset defaults to minus its
                // height. visibilityHeight then becomes 0, which counts as scrolled off.
                val offset = visibleItem?.offset ?: -heightInfoCard
                // Pixels of the card still on screen. For example, a 600px card at offset -500
                // leaves 100px, which is 50dp at density 2 and passes the 120dp test, while offset
                // 0 leaves 300dp and fails it.
                val visibilityHeight = offset + heightInfoCard
                density.run {
                    visibilityHeight.toDp()
                } <= 120.dp && lazyListState.firstVisibleItemIndex.isPositive()
            }
        }
    }
}
