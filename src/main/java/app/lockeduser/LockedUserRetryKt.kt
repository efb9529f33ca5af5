/*
 * Builds a card-shaped dialog that tells a user their verification is blocked, shows a countdown
 * sentence and offers a resend button. LockedUserRetryDialog only wraps LockedUserRetryContent in
 * a sky-coloured rounded card. The content reads icons, texts, block details and callbacks from
 * LockedUserRetryParams, and the values that change (time text, button enablement) from
 * LockedUserRetryUIState. BlockReasonContent picks the explanatory sentence from the block reason.
 * Recomposing with a new state is what updates the time text and the button.
 */
package app.lockeduser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import animation.debounceClickable
import animation.formatWithPreviewFallback
import app.buttons.PgsButtonModel
import app.buttons.AppButtons
import app.expandable.options.PgsIcon
import app.util4.orZero
import app.model3.VerificationBlockDetails
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.cards.PgsCard as AppCard
import app.ui.cards.PgsCardOptions as AppCardOptions
import pgs.ui.SpannableItem
import pgs.ui.PgsTextUIModel
import pgs.ui.ShowPgsText
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum.CODE_SEND_LIMIT_REACHED
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum.INVALID_CODE_LIMIT_REACHED
import com.renbefen.pegasus.R

@Composable
fun LockedUserRetryDialog(
    state: LockedUserRetryUIState,
    lockedUserRetryParams: LockedUserRetryParams,
) {
    AppCard(
        options = AppCardOptions(
            backgroundColor = ColorPalette.sky,
            cornerRadius = dimensionResource(id = R.dimen.default_corner_radius),
        ),
    ) {
        // The medium padding is passed as the content's modifier and ends up on the inner Column
        // only, so the close icon in the surrounding Box is not inset by it.
        LockedUserRetryContent(
            modifier = Modifier.padding(Dimens.medium),
            state = state,
            lockedUserRetryParams = lockedUserRetryParams,
        )
    }
}

@Composable
private fun LockedUserRetryContent(
    modifier: Modifier = Modifier,
    state: LockedUserRetryUIState,
    lockedUserRetryParams: LockedUserRetryParams,
) {
    // The Box lets the optional close icon overlay the centred column, pinned to the top-end
    // corner, without taking vertical space from it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The icon and its click handler are only composed when showCloseButton is true; with the
        // default false the dialog has no close icon of its own.
        if (lockedUserRetryParams.showCloseButton) {
            PgsIcon(
                iconId = lockedUserRetryParams.closeIcon,
                modifier = Modifier
                    .padding(top = Dimens.small, end = Dimens.small)
                    .size(Dimens.medium)
                    .align(Alignment.TopEnd)
                    .debounceClickable(onClick = lockedUserRetryParams.onClickCloseButton),
                options = lockedUserRetryParams.closeIconOptions,
            )
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PgsIcon(
                iconId = lockedUserRetryParams.icon,
                modifier = Modifier
                    .padding(top = Dimens.large)
                    .size(Dimens.iconSizeLarge),
            )

            Text(
                modifier = Modifier.padding(top = Dimens.large),
                text = formatWithPreviewFallback(lockedUserRetryParams.titleResId),
                style = AppTypography.title.copy(textAlign = TextAlign.Center),
            )

            BlockReasonContent(
                modifier = Modifier.padding(top = Dimens.small),
                blockDetails = lockedUserRetryParams.blockDetails,
                params = lockedUserRetryParams,
            )
            // state.timeTitle is both the format argument of counterResId and the span text, so
            // the time inserted into the sentence is the part drawn in bold; a null timeTitle
            // becomes an empty string in both places.
            ShowPgsText(
                modifier = Modifier
                    .padding(top = Dimens.medium),
                uiModel = PgsTextUIModel(
                    fullText = formatWithPreviewFallback(lockedUserRetryParams.counterResId,
                        state.timeTitle.orEmpty(),
                    ),
                    textStyle = AppTypography.body.copy(textAlign = TextAlign.Center),
                    spannableItemList = listOf(
                        SpannableItem(
                            spanText = state.timeTitle.orEmpty(),
                            spanStyle = AppTypography.bodyBold.toSpanStyle(),
                        ),
                    ),
                ),
            )

            // The button is always shown; state.isResendButtonEnabled is passed as the isEnabled
            // of the filled button model, and onClickResendButton is its click handler.
            AppButtons.FilledButtonWithTextRes(
                modifier = Modifier
                    .padding(top = Dimens.extraLarge)
                    .fillMaxWidth(),
                model = PgsButtonModel.Filled(
                    isEnabled = state.isResendButtonEnabled,
                ),
                onClick = lockedUserRetryParams.onClickResendButton,
                textRes = lockedUserRetryParams.buttonResId,
            )
        }
    }
}

@Composable
private fun BlockReasonContent(
    modifier: Modifier = Modifier,
    blockDetails: VerificationBlockDetails,
    params: LockedUserRetryParams,
) {
    // A null reason is handled like CODE_SEND_LIMIT_REACHED, so missing reason data still shows
    // the send-limit sentence.
    when (blockDetails.reason) {
        CODE_SEND_LIMIT_REACHED, null -> {
            // The send-limit sentence is the resource string alone, with no format arguments.
            Text(
                modifier = Modifier.padding(top = Dimens.small),
                text = formatWithPreviewFallback(params.sendCodeLimitReachedResId),
                style = AppTypography.body.copy(textAlign = TextAlign.Center),
            )
        }

        INVALID_CODE_LIMIT_REACHED -> {
            // The count is turned into a string twice with the same expression so the format
            // argument and the span text match; for example a lockCount of 3 fills the sentence
            // with "3" and that "3" is emphasised.
            val emphasis = AppTypography.bodyBold.toSpanStyle()

            ShowPgsText(
                modifier = modifier,
                uiModel = PgsTextUIModel(
                    fullText = formatWithPreviewFallback(params.invalidCodeLimitReachedResId,
                        blockDetails.lockCount.orZero().toString(),
                    ),
                    textStyle = AppTypography.body.copy(textAlign = TextAlign.Center),
                    spannableItemList = listOf(
                        SpannableItem(
                            spanText = blockDetails.lockCount.orZero().toString(),
                            spanStyle = emphasis,
                        ),
                    ),
                ),
            )
        }
    }
}
