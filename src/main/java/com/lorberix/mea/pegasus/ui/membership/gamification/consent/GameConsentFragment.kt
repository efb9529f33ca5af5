/*
 * Shows a consent page inside the modal content activity and opens a game once the view model
 * signals that it may. The companion builds the navigation event that starts the activity with a
 * GameConsentModel in its bundle. The filled button calls onAllowAndPlay. Each value on closeEvent
 * then runs openGame, which finishes the activity and passes the view model's game data to
 * GamificationNavigator. The exit button, the toolbar cross and back presses all go through
 * quitGame. The showDialog flow decides whether the error sheet is drawn, and the sheet's button
 * clears it through hideDialog.
 */
package com.lorberix.mea.pegasus.ui.membership.gamification.consent

import analytics3.ScreenName
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.GeneralComposeBottomSheetParams
import app.buttons.AppButtons
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import scaffold.ComposeScreenProperties
import scaffold.ScaffoldModel
import dagger.hilt.android.AndroidEntryPoint
import animation.collectInViewLifecycle
import animation.formatWithPreviewFallback
import gameconsent.GameConsentModel
import di.membership.gamification.GameInfoViewModel
import gamification.GamificationNavigator
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import pgs.ui.PgsTextUIModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.toolbar.Toolbar

@AndroidEntryPoint
class GameConsentFragment : Hilt_GameConsentFragment() {

    companion object {
        fun newInstance() = GameConsentFragment()

        /**
         * The model is stored only under the literal "KEY_UI_MODEL", so any code reading it back
         * must use the same string. bundleOf throws IllegalArgumentException if GameConsentModel
         * is not a type a Bundle can hold, such as Parcelable or Serializable.
         */
        fun createNavigationEvent(gameConsentModel: GameConsentModel) = PgsNavigationEvent(
            activityClass = PgsContentModalActivity::class.java,
            bundle = bundleOf("KEY_UI_MODEL" to gameConsentModel),
            contentModalType = ContentModalType.GAME_CONSENT
        )
    }

    override val config = ComposeScreenProperties()

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * while the fragment does.
     */
    override val viewModel: GameInfoViewModel by viewModels()

    /**
     * The toolbar's cross uses quitGame, the same exit path as the text button and back press, so
     * every way out notifies the view model before the activity finishes.
     */
    override fun createScaffoldModel() = ScaffoldModel(
        containerColor = ColorPalette.aqua,
        topBar = {
            Toolbar(
                model = ToolbarModel(
                    title = R.string.pegasusPlus_gamification_emailConsentModal_title.formatWithPreviewFallback(),
                    backgroundColor = ColorPalette.aqua.toArgb(),
                    false,
                    toolbarPrimaryActionType = ActionButtonWithIcon(
                        actionIcon = R.drawable.v2_ic_line_x_small_cross,
                        tint = R.color.grey_base,
                        onClick = ::quitGame
                    )
                ),
                modifier = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Only on API levels below 30 (Build.VERSION_CODES.R) is the toolbar pushed
                    // down by space26; on 30 and above it gets an unpadded Modifier.
                    Modifier.padding(top = Dimens.space26)
                } else {
                    Modifier
                }
            )
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored: any emission on closeEvent, while the view lifecycle is
        // collecting, leads to openGame.
        collectInViewLifecycle(viewModel.closeEvent) {
            openGame()
        }
    }

    /**
     * Back presses are routed into quitGame, and returning true reports the press as handled to
     * the base class.
     */
    override fun isBackHandled(): Boolean {
        quitGame()
        return true
    }

    @Composable
    @Suppress("MagicNumber")
    override fun renderPage(innerPadding: PaddingValues) {
        // collectAsState makes this page recompose whenever showDialog changes, which is how
        // hideDialog in the sheet makes the sheet disappear.
        val isDialogVisible by viewModel.showDialog.collectAsState()
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFD8ECFB),
                            Color(0xFFDDEEFA),
                            Color(0xFFFEFEFF)
                        )
                    )
                )
        ) {
            // The sheet is only in composition while the flag is true, so each time the flag turns
            // true again a fresh sheet state is remembered.
            if (isDialogVisible) ErrorBottomSheet()
            // innerPadding is applied before verticalScroll, so the space reserved by the scaffold
            // stays outside the scrolling area. contentSpacing is applied after it, so it pads the
            // scrolled content itself.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Dimens.contentSpacing),
                verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TopCloud()
                GameNotDisplayedText()
                InformationText()
                Spacer(modifier = Modifier.weight(1f))
                BottomButtons(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    @Composable
    private fun TopCloud() {
        Image(
            painter = painterResource(id = R.drawable.email_consent_top_cloud),
            contentDescription = "",
            modifier = Modifier.padding(Dimens.space26)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillWidth
        )
    }

    @Composable
    private fun GameNotDisplayedText() {
        Text(
            text = R.string.pegasusPlus_gamification_emailConsentModal_gameNotDisplayed_title.formatWithPreviewFallback(),
            style = AppTypography.Title,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The privacy string is resolved twice: once as the format argument placed into the full text,
     * and once as the span text. The bold, clickable span therefore carries exactly the words that
     * appear in the sentence. Tapping it calls onPrivacyClicked.
     */
    @Composable
    private fun InformationText() {
        ShowPgsText(
            uiModel = PgsTextUIModel(
                fullText = R.string.pegasusPlus_gamification_emailConsentModal_informationText.formatWithPreviewFallback(
                    R.string.pegasusPlus_gamification_emailConsentModal_privacyRules_informationText.formatWithPreviewFallback()
                ),
                textStyle = AppTypography.Body.copy(textAlign = TextAlign.Center),
                spannableItemList = listOf(
                    SpannableItem(
                        spanText = R.string.pegasusPlus_gamification_emailConsentModal_privacyRules_informationText.formatWithPreviewFallback(),
                        spanStyle = SpanStyle(fontWeight = FontWeight.Bold),
                        onClick = {
                            viewModel.onPrivacyClicked()
                        }
                    )
                )
            )
        )
    }

    /**
     * The Box layers the bottom cloud image, aligned to the bottom, beneath the button column. The
     * column's space64 top padding sets where the buttons start relative to the image.
     */
    @Composable
    private fun BottomButtons(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
        ) {
            Image(
                painter = painterResource(id = R.drawable.email_consent_bottom_cloud),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier
                    .padding(top = Dimens.space64),
                verticalArrangement = Arrangement.spacedBy(Dimens.ButtonSpacing)
            ) {
                AppButtons.TextButtonWithTextRes(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = ::quitGame,
                    textRes = R.string.pegasusPlus_gamification_emailConsentModal_exit_button
                )
                // This button does not close the screen itself; the screen closes only when the
                // view model later emits on closeEvent.
                AppButtons.FilledButtonWithTextRes(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.onAllowAndPlay() },
                    textRes = R.string.pegasusPlus_gamification_emailConsentModal_giveConsentToplay_button
                )
            }
        }
    }

    /**
     * skipPartiallyExpanded makes the sheet open straight to its full height instead of stopping
     * halfway.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ErrorBottomSheet() {
        // The sheet refuses to be hidden, so only its button closes the error.
        val modalBottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden }
        )
        // onDismissRequest does nothing, so showDialog stays true until the primary button calls
        // hideDialog. With no drag handle and only bottom window insets, the sheet's content
        // starts at its top edge.
        ModalBottomSheet(
            onDismissRequest = {},
            sheetState = modalBottomSheetState,
            dragHandle = null,
            contentWindowInsets = { BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom) }
        ) {
            PgsGeneralComposeBottomSheetContent(
                params = GeneralComposeBottomSheetParams(
                    titleResId = R.string.pegasusPlus_gamification_errorMessageTitle_title,
                    descriptionResId = R.string.pegasusPlus_gamification_errorMessageText_informationText,
                    primaryButtonTextResId = R.string.pegasusPlus_gamification_errorMessageOkay_button,
                    showDragHandle = false,
                    showCloseIcon = false,
                    onPrimaryActionButtonClicked = {
                        viewModel.hideDialog()
                    }
                ),
                modifier = Modifier.padding(
                    start = Dimens.space26,
                    top = Dimens.space26,
                    end = Dimens.space26
                )
            )
        }
    }

    /**
     * finish() only schedules the activity to close, so requireActivity() on the following lines
     * still returns it for the navigator.
     */
    private fun openGame() {
        requireActivity().finish()
        // The consent was just given, so the navigator opens the game the view model fetched.
        val gameInformation = viewModel.getGameInformation()
        // If getGameInformation returns null, or any field is null, orEmpty turns the game id and
        // both URLs into empty strings rather than failing. The id is the toString of
        // nextRandomlyChosenContent. The request id of the view model's UI model is passed on as
        // the source label.
        GamificationNavigator(requireActivity()).launchGame(
            gameId = gameInformation?.nextRandomlyChosenContent?.toString().orEmpty(),
            testUrl = gameInformation?.gameTestUrl.orEmpty(),
            prodUrl = gameInformation?.gameUrl.orEmpty(),
            sourcePageFunctionLabel = viewModel.getUiModel().requestId
        )
    }

    /**
     * The view model is told about the quit before the activity is finished, so its handling
     * starts while the host activity is still running.
     */
    private fun quitGame() {
        viewModel.onQuitGame()
        requireActivity().finish()
    }
}
