/*
 * Builds a localized acceptance sentence whose three embedded labels are bold, clickable spans,
 * each sending a resolved URL string to onUrlClick. CaptionTermsLinks reuses it with the caption
 * style, and TermsLinksPanel wraps it in a full-width surface with an optional upward shadow.
 */
package app.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import animation.directionalShadow
import app.localization.LocalizedStrings
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import io.ShadowDirection
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem

@Composable
fun TermsLinks(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTypography.body(),
    onUrlClick: (String) -> Unit = {  }
) {
    // Each label string is inserted into the acceptance template and also used as a span key, so
    // every clickable region is found by matching that text.
    val uiModel = PgsTextUiModel(
        fullText = LocalizedStrings.getString(
            R.string.payment_acceptance_label,
            LocalizedStrings.getString(R.string.payment_generalRules_label),
            LocalizedStrings.getString(R.string.payment_changeRules_label),
            LocalizedStrings.getString(R.string.payment_termsAndConditions_privacyRule_information_text)
        ),
        textStyle = textStyle.copy(
            textAlign = TextAlign.Start,
        ),
        spannableItemList = listOf(
            SpannableItem(LocalizedStrings.getString(R.string.payment_generalRules_label), SpanStyle(fontWeight = FontWeight.Bold), onClick = { onUrlClick(LocalizedStrings.getString(R.string.general_generalRules_url)) }),
            SpannableItem(LocalizedStrings.getString(R.string.payment_changeRules_label), SpanStyle(fontWeight = FontWeight.Bold), onClick = { onUrlClick(LocalizedStrings.getString(R.string.general_reissueRefundRules_url)) }),
            SpannableItem(LocalizedStrings.getString(R.string.payment_termsAndConditions_privacyRule_information_text), SpanStyle(fontWeight = FontWeight.Bold), onClick = { onUrlClick(LocalizedStrings.getString(R.string.general_privacy_url)) })
        )
    )
    ShowPgsText(modifier = modifier, uiModel = uiModel)
}

@Composable
fun CaptionTermsLinks(
    modifier: Modifier = Modifier,
    onUrlClick: (String) -> Unit
) {
    TermsLinks(modifier = modifier, textStyle = AppTypography.caption(), onUrlClick = onUrlClick)
}

@Composable
fun TermsLinksPanel(
    hasShadow: Boolean = true,
    onUrlClick: (String) -> Unit
) {
    // Modifiers are built in order, and Compose applies them in that order, so the steps below
    // stack in sequence.
    var modifier: Modifier = Modifier.fillMaxWidth()
    if (hasShadow) {
        // The top inset is added before the shadow modifier, so swapping these two lines changes
        // where the shadow is laid out.
        modifier = modifier.padding(top = Dimens.space8)
        modifier = modifier.directionalShadow(direction = ShadowDirection.UP)
    }
    TermsLinks(
        modifier = modifier.background(ColorPalette.surface).padding(Dimens.space16),
        onUrlClick = onUrlClick
    )
}
