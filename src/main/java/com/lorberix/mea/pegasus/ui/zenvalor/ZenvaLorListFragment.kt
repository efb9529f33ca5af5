/*
 * Shows a swipeable pager of barcode pages with a flight header, a toolbar share action, a
 * share-options sheet, a wallet-save sheet and a saved-barcode banner. Its inputs come from the
 * arguments bundle that createNavigationEvent builds. onCreate hands the navigation flow to
 * SsrFlowManager, and onViewCreated seeds the view model with the UI model and toolbar before it
 * starts collecting save events. renderPage reads viewModel.uiState on each recomposition, so
 * handlers only change view model state and the screen redraws from it. Setting the screenshot
 * state to false starts a capture, and captureAndShare sets it back to true.
 */
package com.lorberix.mea.pegasus.ui.zenvalor

import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle as collectWithLifecycle
import app.util4.orZero
import app.util4.withAlpha
import app.flow2.ScreenshotCapturer
import app.flow2.ScreenshotSharer
import app.googlewallet.GoogleWalletHelper
import app.localization.LocalizedStrings
import app.boardingpass.showBoardingPass as ZenvaLorHeader
import app.boardingpass.AutoDeleteSheet as ZenvaLorInfoBanner
import app.boardingpass.StoredBarcodesSection as ZenvaLorInfoText
import app.boardingpass.PagerContent as ZenvaLorPager
import app.boardingpass.WalletBottomSheet as SaveToGoogleWalletBottomSheet
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.remoteconfig.RemoteConfig2 as RemoteConfig
import app.reservation.SsrFlowManager
import scaffold.ComposeScreenProperties
import scaffold.ScaffoldModel
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.ShareOption
import app.share2.ShareOptionsBottomSheetParams
import app.share2.ShareOptionsList
import app.theme.ColorPalette
import app.theme.Dimens
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.toolbar.Toolbar as PgsToolbar
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import zenvalor.GoogleWalletViewModel
import zenvalor.ZenvaLorListUiModel as ZenvaLorListUIModel
import javax.inject.Inject
import kotlin.math.min
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.delay

/**
 * Keeps no UI flags of its own: every handler reads viewModel.uiState.value when it runs, so it
 * acts on the state of that moment.
 */
@AndroidEntryPoint
class ZenvaLorListFragment : Hilt_ZenvaLorListFragment() {

    /**
     * Filled in by Hilt; it is used only when saveInProgress emits true.
     */
    @Inject
    lateinit var googleWalletHelper: GoogleWalletHelper

    /**
     * The ScreenshotCapturer object serves as the sharer, resolved on the first capture.
     */
    private val screenshotSharer: ScreenshotSharer by lazy { ScreenshotCapturer }

    /**
     * Scoped to this fragment by viewModels().
     */
    override val viewModel: GoogleWalletViewModel by viewModels()

    /**
     * The lambda re-reads arguments on every access rather than caching. The bundle must hold a
     * ZenvaLorListUIModel under KEY_UI_MODEL, as createNavigationEvent puts it; if the arguments
     * or the key are missing, the cast throws.
     */
    private val uiModel: ZenvaLorListUIModel by ReadOnlyProperty<Fragment, ZenvaLorListUIModel> { _, _ ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as ZenvaLorListUIModel
    }

    /**
     * -1 means no flow was given. A null flow from createNavigationEvent has no Int mapping, so
     * getInt returns the -1 default.
     */
    private val navigationFlow: Int by lazy { arguments?.getInt("KEY_NAVIGATION_FLOW", -1) ?: -1 }

    // Drawn under the status bar; the scaffold's insets pad the toolbar below it.
    override val config: ComposeScreenProperties = ComposeScreenProperties(
        edgeToEdgeEnabled = true,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flow is pushed to SsrFlowManager only when the caller supplied one.
        if (navigationFlow != -1) {
            SsrFlowManager.getInstance().setNavigationFlow(navigationFlow)
        }
    }

    /**
     * Order matters: the UI state and toolbar must exist before save events are collected.
     * createTopBarState needs the context and the arguments, so it runs here and not at
     * construction.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initializeUiState(uiModel, createTopBarState())
        observeSaveWalletEvents()
    }

    /**
     * Used as the pager's pageCount lambda, so the page count follows the current list size.
     */
    private fun getCarouselPageCount(): Int = viewModel.uiState.value.zenvaLorDetailsList.size

    /**
     * Dismissing the share sheet does the same as its close icon: it only calls
     * hideLoadingOverlay.
     */
    private fun onSheetDismissed() {
        viewModel.hideLoadingOverlay()
    }

    /**
     * Returns false so the touch is never consumed and still reaches the pager and scrolling. Any
     * touch while the saved tooltip shows clears the UI flags.
     */
    private fun onBarcodeTouched(event: MotionEvent): Boolean {
        if (viewModel.uiState.value.showBarcodeSavedTooltip) {
            viewModel.resetUiFlags()
        }
        return false
    }

    /**
     * Returns the delta unchanged, so the scrollable reports it all as consumed. The alpha comes
     * from the verticalScroll offset, not from the delta.
     */
    private fun onScrollDelta(scrollState: ScrollState, delta: Float) =
        delta.also { updateStatusBarAlpha(scrollPosition = scrollState.value) }

    /**
     * getOrNull turns a page index outside the list into a null item for addToWallet.
     */
    private fun onSaveToWalletConfirmed(pagerState: PagerState) {
        val barcodeCarouselItem = viewModel.uiState.value.zenvaLorDetailsList.getOrNull(pagerState.currentPage)
        viewModel.addToWallet(barcodeCarouselItem)
    }

    private fun onInfoClicked() {
        viewModel.resetUiFlags()
    }

    /**
     * Both share paths hide the overlay before acting.
     */
    private fun onShareBySms() {
        viewModel.hideLoadingOverlay()
        viewModel.shareBarcode()
    }

    private fun onShareByOs(onClickSecondaryButton: () -> Unit) {
        viewModel.hideLoadingOverlay()
        onClickSecondaryButton()
    }

    /**
     * The first match wins. shouldShowShareOptions already requires more-options and share to be
     * available, so the second branch runs only when more-options is allowed and no channel is.
     * Example: more-options true, share false gives updateScreenshotState(false), and the
     * LaunchedEffect in renderPage then captures. If all three are false, nothing happens.
     */
    private fun onShareClicked(shouldShowShareOptions: Boolean) {
        when {
            shouldShowShareOptions -> viewModel.showWalletIconDialog()
            RemoteConfig.isValroNixMoreOptionsAllowed -> viewModel.updateScreenshotState(false)
            isShareAvailable() -> viewModel.shareBarcode()
        }
    }

    /**
     * The top bar shows the toolbarModel that onViewCreated stored through initializeUiState.
     */
    override fun createScaffoldModel() = ScaffoldModel(
        topBar = {
            PgsToolbar(viewModel.uiState.value.toolbarModel)
        },
        containerColor = ColorPalette.backgroundDark,
    )

    /**
     * A channel counts only if both remote config and the UI model allow it. Email and SMS pick
     * the combined label; one of them picks its own label; neither gives null, which goes through
     * orZero. The first option always calls onShareBySms; the second runs the caller's callback.
     */
    fun createShareOptions(onClickSecondaryButton: () -> Unit): ShareOptionsBottomSheetParams {
        val remoteConfig = RemoteConfig
        val isSmsShareAvailable = remoteConfig.isBarcodeSmsAllowed && uiModel.barcodeSmsAllowed
        val isEmailShareAvailable = remoteConfig.isBarcodeEmailAllowed && uiModel.barcodeEmailAllowed
        val shareTextResId = when {
            isEmailShareAvailable && isSmsShareAvailable -> R.string.checkin_boardingPass_share_emailSms_button
            isSmsShareAvailable -> R.string.checkin_boardingPass_share_sms_button
            isEmailShareAvailable -> R.string.checkin_boardingPass_share_email_button
            else -> null
        }
        return ShareOptionsBottomSheetParams(
            listOf(
                ShareOption(shareTextResId.orZero(), R.drawable.v2_ic_line_x_small_sms) { onShareBySms() },
                ShareOption(
                    R.string.checkin_boardingPass_share_osSupportedShare_button,
                    R.drawable.v2_ic_line_x_small_more,
                ) { onShareByOs(onClickSecondaryButton) },
            ),
        )
    }

    /**
     * The alpha rises by 3 per pixel scrolled and caps at 255. Example: position 40 gives 120; 85
     * or more gives 255. The same colour goes to the view model background and to the window
     * status bar.
     */
    fun updateStatusBarAlpha(scrollPosition: Int) {
        val alpha = min(255, scrollPosition * 3)
        val color = ContextCompat.getColor(requireContext(), R.color.base_dark).withAlpha(alpha)

        viewModel.setBackgroundColor(color)

        activity?.window?.statusBarColor = color
    }

    /**
     * Collected in the view lifecycle. A false emission is ignored. On true the stored JWT is
     * passed to savePass, then the flag is reset so a later true starts a new save.
     */
    private fun observeSaveWalletEvents() {
        collectWithLifecycle(viewModel.saveInProgress) { isSaveRequested ->
            if (isSaveRequested) {
                googleWalletHelper.savePass(
                    viewModel.uiState.value.googleWalletJwtToken,
                    requireActivity(),
                    65460,
                )
                viewModel.resetSaveInProgress()
            }
        }
    }

    /**
     * A no-op passed to capture as its callback.
     */
    private fun emptyCallback() = Unit

    fun captureAndShare() {
        // If the capture returns null, the screenshot state is still set back to true.
        val file = screenshotSharer.capture(binding.root, false, ::emptyCallback) ?: run {
            viewModel.updateScreenshotState(true)
            return
        }

        // On both paths the state ends true, so the LaunchedEffect keyed on it does not capture
        // again until something sets it to false.
        screenshotSharer.share(requireContext(), file)
        viewModel.updateScreenshotState(true)
    }

    /**
     * True when at least one of email or SMS is allowed by both the UI model and remote config.
     */
    fun isShareAvailable(): Boolean {
        val remoteConfig = RemoteConfig
        return (uiModel.barcodeEmailAllowed && remoteConfig.isBarcodeEmailAllowed) ||
            (uiModel.barcodeSmsAllowed && remoteConfig.isBarcodeSmsAllowed)
    }

    /**
     * The button is hidden in offline mode, or when more-options is off and no channel is
     * available. shouldShowShareOptions is computed once here and held by onClick, so later remote
     * config changes do not change what a click does.
     */
    fun createTopBarState(): ToolbarModel {
        val remoteConfig = RemoteConfig
        val shouldShowShareOptions = remoteConfig.isValroNixMoreOptionsAllowed && isShareAvailable()
        val shareButton = if (!uiModel.fromOfflineMode && (remoteConfig.isValroNixMoreOptionsAllowed || isShareAvailable())) {
            ActionButtonWithIcon(
                actionIcon = R.drawable.v2_ic_line_x_small_share,
                onClick = { onShareClicked(shouldShowShareOptions) },
            )
        } else {
            null
        }
        return ToolbarModel(
            title = LocalizedStrings.get(R.string.checkin_zenvaLor_screen_title),
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.c_transparent),
            toolbarPrimaryActionType = shareButton,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val scrollState = rememberScrollState()
        val saveWalletSheetState = rememberModalBottomSheetState()
        // The page count is read through a lambda, so it follows the state list.
        val pagerState = rememberPagerState(pageCount = { getCarouselPageCount() })
        // snapshotFlow also emits the first page, so index 0 gets its index set and its bitmap
        // generated without a swipe.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                viewModel.setCurrentIndex(page)
                viewModel.generateBarcodeBitmap(
                    page,
                    resources.getDimensionPixelSize(R.dimen.fragment_mobile_barcode_size),
                )
            }
        }
        // Gives the screen a moment to redraw before the screenshot is taken
        LaunchedEffect(viewModel.isScreenshotCaptured.value) {
            // Only a false state triggers a capture; captureAndShare sets it back to true
            // afterwards.
            if (!viewModel.isScreenshotCaptured.value) {
                delay(20L)
                captureAndShare()
            }
        }
        // The sheet state is created inside the branch, so each time the sheet opens it starts
        // fully expanded again.
        if (viewModel.uiState.value.showShareBottomSheet) {
            ModalBottomSheet(
                onDismissRequest = { onSheetDismissed() },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                dragHandle = null,
                contentWindowInsets = { BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom) },
            ) {
                PgsGeneralComposeBottomSheetContent(
                    GeneralComposeBottomSheetParams(
                        titleResId = R.string.checkin_boardingPass_share_title,
                        titleTextPadding = PaddingValues(horizontal = Dimens.spaceMedium),
                        onCloseIconClicked = viewModel::hideLoadingOverlay,
                    ),
                    Modifier.background(ColorPalette.backgroundLight),
                ) {
                    // The OS share option sets the screenshot state to false, which starts the
                    // delayed capture above.
                    ShareOptionsList(
                        createShareOptions { viewModel.updateScreenshotState(false) },
                        Modifier.padding(
                            start = Dimens.spaceMedium,
                            top = Dimens.spaceLarge,
                            end = Dimens.spaceMedium,
                            bottom = Dimens.spaceXLarge,
                        ),
                    )
                }
            }
        }

        // Sees every touch over the content so the tooltip can be cleared, and passes each touch
        // on.
        Box(
            modifier = Modifier.pointerInteropFilter { event -> onBarcodeTouched(event) },
        ) {
            // Only the bottom inset pads the column. The top inset goes to the header so the
            // edge-to-edge content can sit under the toolbar. The scrollable only feeds deltas to
            // onScrollDelta, while verticalScroll holds the offset that onScrollDelta reads.
            Column(
                modifier = Modifier
                    .padding(bottom = innerPadding.calculateBottomPadding())
                    .scrollable(
                        state = rememberScrollableState { delta -> onScrollDelta(scrollState, delta) },
                        orientation = Orientation.Vertical,
                    )
                    .verticalScroll(scrollState),
            ) {
                ZenvaLorHeader(
                    viewModel.uiState.value.zenvaLorFlightInformation,
                    innerPadding.calculateTopPadding(),
                    RemoteConfig.isBoardingPassInfoUpdateMessage,
                )
                ZenvaLorPager(
                    viewModel.uiState.value.zenvaLorDetailsList,
                    pagerState,
                    viewModel.uiState.value.fromOfflineMode,
                )
                ZenvaLorInfoText()
            }
            // Confirming saves the item on the pager's current page; the sheet state is remembered
            // above so it survives while the flag toggles.
            if (viewModel.uiState.value.showSaveWalletDialog) {
                SaveToGoogleWalletBottomSheet(
                    { onSaveToWalletConfirmed(pagerState) },
                    viewModel::clearSaveError,
                    saveWalletSheetState,
                )
            }
            // Clicking the bottom banner clears the UI flags, which also hides it.
            if (viewModel.uiState.value.showBarcodeSavedTooltip) {
                ZenvaLorInfoBanner(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(Dimens.spaceMedium),
                    { onInfoClicked() },
                )
            }
        }
    }

    companion object {
        /**
         * The keys match those read by uiModel and navigationFlow. A null navigationFlow is stored
         * as null and reads back as -1.
         */
        fun createNavigationEvent(
            uiModel: ZenvaLorListUIModel,
            navigationFlow: Int? = null,
            finishCurrentActivity: Boolean = false,
        ): PgsNavigationEvent = PgsNavigationEvent(
            contentModalType = ContentModalType.MOBILE_BARCODE_LIST,
            bundle = bundleOf(
                "KEY_UI_MODEL" to uiModel,
                "KEY_NAVIGATION_FLOW" to navigationFlow,
            ),
            finishCurrentActivity = finishCurrentActivity,
        )

        /**
         * Sets no arguments, so KEY_UI_MODEL has to be supplied before uiModel is read in
         * onViewCreated.
         */
        fun newInstance(): ZenvaLorListFragment = ZenvaLorListFragment()
    }
}
